package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;

import fr.pcsoft.wdjava.core.ConversionUtils;
import fr.pcsoft.wdjava.core.codepage.StreamUtils;
import fr.pcsoft.wdjava.core.codepage.StringUtils;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.dessin.stroke.LineCap;
import fr.pcsoft.wdjava.ui.dessin.stroke.LineJoin;

/**
 * Analyseur SAX construisant une {@link VectorImage} : éléments, attributs de géométrie, données de chemin,
 * transformations et propriétés de style (attributs et attribut de style).
 */
public class XmlParser extends DefaultHandler2 {
	private static final int UNDEFINED_VALUE = Integer.MIN_VALUE;
	private static final String FUNCTION_PREFIX;
	private static final String NULL_VALUE_KEYWORD;
	private static final String NAMESPACE_URI;
	private static final String TEXT_ELEMENT;
	private static final String TEXT_ALT_ELEMENT;
	private static final String DEFAULT_PAINT_KEYWORD;
	private static final String IGNORED_VALUE_KEYWORD;
	private static final String ELEMENT_NAMESPACE;
	private static final String COLOR_FUNCTION_PREFIX;
	private static final String[] STRINGS;
	static{
		String[] strings = new String[99];
		FUNCTION_PREFIX = decodeArray(toKeyChars(""));
		NULL_VALUE_KEYWORD = decodeArray(toKeyChars(""));
		NAMESPACE_URI = decodeArray(toKeyChars(""));
		TEXT_ELEMENT = decodeArray(toKeyChars(""));
		TEXT_ALT_ELEMENT = decodeArray(toKeyChars(""));
		DEFAULT_PAINT_KEYWORD = decodeArray(toKeyChars(""));
		IGNORED_VALUE_KEYWORD = decodeArray(toKeyChars(""));
		ELEMENT_NAMESPACE = decodeArray(toKeyChars(""));
		COLOR_FUNCTION_PREFIX = decodeArray(toKeyChars(""));
		strings[0] = decodeArray(toKeyChars(""));
		strings[1] = decodeArray(toKeyChars(""));
		strings[2] = decodeArray(toKeyChars(""));
		strings[3] = decodeArray(toKeyChars(""));
		strings[4] = decodeArray(toKeyChars(""));
		strings[5] = decodeArray(toKeyChars(""));
		strings[6] = decodeArray(toKeyChars(""));
		strings[7] = decodeArray(toKeyChars(""));
		strings[8] = decodeArray(toKeyChars(""));
		strings[9] = decodeArray(toKeyChars(""));
		strings[10] = decodeArray(toKeyChars(""));
		strings[11] = decodeArray(toKeyChars(""));
		strings[12] = decodeArray(toKeyChars(""));
		strings[13] = decodeArray(toKeyChars(""));
		strings[14] = decodeArray(toKeyChars(""));
		strings[15] = decodeArray(toKeyChars(""));
		strings[16] = decodeArray(toKeyChars(""));
		strings[17] = decodeArray(toKeyChars(""));
		strings[18] = decodeArray(toKeyChars(""));
		strings[19] = decodeArray(toKeyChars(""));
		strings[20] = decodeArray(toKeyChars(""));
		strings[21] = decodeArray(toKeyChars(""));
		strings[22] = decodeArray(toKeyChars(""));
		strings[23] = decodeArray(toKeyChars(""));
		strings[24] = decodeArray(toKeyChars(""));
		strings[25] = decodeArray(toKeyChars(""));
		strings[26] = decodeArray(toKeyChars(""));
		strings[27] = decodeArray(toKeyChars(""));
		strings[28] = decodeArray(toKeyChars(""));
		strings[29] = decodeArray(toKeyChars(""));
		strings[30] = decodeArray(toKeyChars(""));
		strings[31] = decodeArray(toKeyChars(""));
		strings[32] = decodeArray(toKeyChars(""));
		strings[33] = decodeArray(toKeyChars(""));
		strings[34] = decodeArray(toKeyChars(""));
		strings[35] = decodeArray(toKeyChars(""));
		strings[36] = decodeArray(toKeyChars(""));
		strings[37] = decodeArray(toKeyChars(""));
		strings[38] = decodeArray(toKeyChars(""));
		strings[39] = decodeArray(toKeyChars(""));
		strings[40] = decodeArray(toKeyChars(""));
		strings[41] = decodeArray(toKeyChars(""));
		strings[42] = decodeArray(toKeyChars(""));
		strings[43] = decodeArray(toKeyChars(""));
		strings[44] = decodeArray(toKeyChars(""));
		strings[45] = decodeArray(toKeyChars(""));
		strings[46] = decodeArray(toKeyChars(""));
		strings[47] = decodeArray(toKeyChars(""));
		strings[48] = decodeArray(toKeyChars(""));
		strings[49] = decodeArray(toKeyChars(""));
		strings[50] = decodeArray(toKeyChars(""));
		strings[51] = decodeArray(toKeyChars(""));
		strings[52] = decodeArray(toKeyChars(""));
		strings[53] = decodeArray(toKeyChars(""));
		strings[54] = decodeArray(toKeyChars(""));
		strings[55] = decodeArray(toKeyChars(""));
		strings[56] = decodeArray(toKeyChars(""));
		strings[57] = decodeArray(toKeyChars(""));
		strings[58] = decodeArray(toKeyChars(""));
		strings[59] = decodeArray(toKeyChars(""));
		strings[60] = decodeArray(toKeyChars(""));
		strings[61] = decodeArray(toKeyChars(""));
		strings[62] = decodeArray(toKeyChars(""));
		strings[63] = decodeArray(toKeyChars(""));
		strings[64] = decodeArray(toKeyChars(""));
		strings[65] = decodeArray(toKeyChars(""));
		strings[66] = decodeArray(toKeyChars(""));
		strings[67] = decodeArray(toKeyChars(""));
		strings[68] = decodeArray(toKeyChars(""));
		strings[69] = decodeArray(toKeyChars(""));
		strings[70] = decodeArray(toKeyChars(""));
		strings[71] = decodeArray(toKeyChars(""));
		strings[72] = decodeArray(toKeyChars(""));
		strings[73] = decodeArray(toKeyChars(""));
		strings[74] = decodeArray(toKeyChars(""));
		strings[75] = decodeArray(toKeyChars(""));
		strings[76] = decodeArray(toKeyChars(""));
		strings[77] = decodeArray(toKeyChars(""));
		strings[78] = decodeArray(toKeyChars(""));
		strings[79] = decodeArray(toKeyChars(""));
		strings[80] = decodeArray(toKeyChars(""));
		strings[81] = decodeArray(toKeyChars(""));
		strings[82] = decodeArray(toKeyChars(""));
		strings[83] = decodeArray(toKeyChars(""));
		strings[84] = decodeArray(toKeyChars(""));
		strings[85] = decodeArray(toKeyChars(""));
		strings[86] = decodeArray(toKeyChars(""));
		strings[87] = decodeArray(toKeyChars(""));
		strings[88] = decodeArray(toKeyChars(""));
		strings[89] = decodeArray(toKeyChars(""));
		strings[90] = decodeArray(toKeyChars(""));
		strings[91] = decodeArray(toKeyChars(""));
		strings[92] = decodeArray(toKeyChars(""));
		strings[93] = decodeArray(toKeyChars(""));
		strings[94] = decodeArray(toKeyChars(""));
		strings[95] = decodeArray(toKeyChars(""));
		strings[96] = decodeArray(toKeyChars(""));
		strings[97] = decodeArray(toKeyChars(""));
		strings[98] = decodeArray(toKeyChars(""));
		STRINGS = strings;
	}
	private VectorImage document = null;
	private ShapeNode currentNode = null;
	private SvgScanner scanner = null;
	private boolean inText = false;
	private String currentElement = null;
	private StringBuilder textBuffer = null;
	private boolean skipping = false;
	private int skipDepth = 0;
	private boolean stopAtRoot = false;

	/**
	 * Construit l'analyseur.
	 */
	XmlParser() {
	}

	/**
	 * Parse une graisse de police : mots-clés reconnus ou valeur numérique multiple de 100 entre 100 et 900.
	 *
	 * @param value
	 *            valeur brute de l'attribut.
	 * @return graisse numérique.
	 * @throws ShapeException
	 *             en cas de valeur invalide.
	 */
	private int parseFontWeight(String value) throws ShapeException {
		if (value.equals(STRINGS[19])) {
			return GraphicsState.WEIGHT_NORMAL;
		} else if (value.equals(STRINGS[16])) {
			return GraphicsState.WEIGHT_BOLD;
		} else if (value.equals(STRINGS[17])) {
			return 1;
		} else if (value.equals(STRINGS[18])) {
			return -1;
		} else {
			int iWeight = ConversionUtils.toInt(value);
			if (iWeight < 100 || iWeight > 900 || (iWeight % 100) != 0) {
				throw new ShapeException(STRINGS[20] + value);
			}
			return iWeight;
		}
	}

	/**
	 * Vérifie qu'un nœud est du type demandé et le retourne.
	 *
	 * @param <T>
	 *            type attendu.
	 * @param targetType
	 *            classe cible.
	 * @param node
	 *            nœud à contrôler.
	 * @return le nœud converti.
	 * @throws ShapeException
	 *             si le nœud n'est pas du type attendu.
	 */
	private static final <T extends ShapeNode> T castNode(Class<T> targetType,  ShapeNode node) throws ShapeException {
		if (!targetType.isInstance(node)) {
			throw new ShapeException(StringUtils.format(STRINGS[26], new String[] {
					node.getClass().getName()
			}));
		}
		return targetType.cast(node);
	}

	/**
	 * Ajoute au chemin un arc elliptique (approximé par courbes de Bézier) entre deux points.
	 *
	 * @param startX
	 *            abscisse de départ.
	 * @param startY
	 *            ordonnée de départ.
	 * @param radiusX
	 *            rayon X.
	 * @param radiusY
	 *            rayon Y.
	 * @param xAxisRotation
	 *            rotation de l'axe X en degrés.
	 * @param largeArc
	 *            drapeau grand arc.
	 * @param sweep
	 *            sens du balayage.
	 * @param endX
	 *            abscisse finale.
	 * @param endY
	 *            ordonnée finale.
	 * @param path
	 *            chemin de sortie.
	 */
	private static void addArcToPath(float startX, float startY, float radiusX, float radiusY, float xAxisRotation,
			boolean largeArc, boolean sweep, float endX, float endY, Path path) {
		if (startX == endX && startY == endY) {
			return;
		}
		if (radiusX == 0 || radiusY == 0) {
			path.lineTo(endX, endY);
			return;
		}
		// 1. Point de départ dans le repère de l'ellipse
		float radX = Math.abs(radiusX);
		float radY = Math.abs(radiusY);
		float rotation = (float) Math.toRadians(xAxisRotation % 360.0);
		double cosR = Math.cos(rotation);
		double sinR = Math.sin(rotation);

		double x1 = (startX - endX) / 2.0;
		double y1 = (startY - endY) / 2.0;
		double x1r = cosR * x1 + sinR * y1;
		double y1r = -sinR * x1 + cosR * y1;

		// Agrandir les rayons s'ils sont trop petits pour relier les deux points
		double radiiCheck = (x1r * x1r) / (radX * radX) + (y1r * y1r) / (radY * radY);
		if (radiiCheck > 1.0) {
			radX *= (float) Math.sqrt(radiiCheck);
			radY *= (float) Math.sqrt(radiiCheck);
		}

		double denom = (radX * radX * y1r * y1r) + (radY * radY * x1r * x1r);
		double sq = ((radX * radX * radY * radY) - denom) / denom;
		if (sq < 0) {
			sq = 0;
		}

		// 2. Calculer le centre
		sq = (largeArc == sweep ? -1.0 : 1.0) * Math.sqrt(sq);
		double cxPrime = sq * ((radX * y1r) / radY);
		double cyPrime = sq * -((radY * x1r) / radX);
		double cx = cxPrime * cosR - cyPrime * sinR + ((startX + endX) / 2.0);
		double cy = cxPrime * sinR + cyPrime * cosR + ((startY + endY) / 2.0);

		// 3. Calculer l'angle de début et l'angle balayé
		double ux = (x1r - cxPrime) / radX;
		double uy = (y1r - cyPrime) / radY;
		double vx = (-x1r - cxPrime) / radX;
		double vy = (-y1r - cyPrime) / radY;

		double angle = Math.toDegrees((uy < 0 ? -1.0 : 1.0) * Math.acos(ux / Math.sqrt(ux * ux + uy * uy)));
		double sweepAngle = Math.toDegrees((ux * vy - uy * vx < 0 ? -1.0 : 1.0) * Math.acos((ux * vx + uy * vy)
			/ Math.sqrt((ux * ux + uy * uy) * (vx * vx + vy * vy))));
		if (!sweep && sweepAngle > 0) {
			sweepAngle -= 360;
		} else if (sweep && sweepAngle < 0) {
			sweepAngle += 360;
		}
		angle = angle % 360;
		sweepAngle = sweepAngle % 360;

		// 4. Générer les courbes sur le cercle unité
		float[] points = arcToCubics(angle, sweepAngle);

		// 5. Mise à l'échelle, rotation et translation vers l'ellipse réelle
		Matrix matrix = new Matrix();
		matrix.postScale(radX, radY);
		matrix.postRotate(xAxisRotation);
		matrix.postTranslate((float) cx, (float) cy);
		matrix.mapPoints(points);
		points[points.length - 2] = endX;
		points[points.length - 1] = endY;

		for (int i = 0; i < points.length; i += 6) {
			path.cubicTo(points[i], points[i + 1], points[i + 2], points[i + 3], points[i + 4], points[i + 5]);
		}
	}

	/**
	 * Applique à un élément une liste de longueurs pour un attribut.
	 *
	 * @param attribute
	 *            attribut cible.
	 * @param element
	 *            élément cible.
	 * @param value
	 *            liste de longueurs.
	 * @throws ShapeException
	 *             en cas de valeur vide ou invalide.
	 */
	private final void applyLengthList(ShapeAttribute attribute,  ShapeElement element, String value)
			throws ShapeException {
		if (StringUtils.isEmpty(value)) {
			throw new ShapeException(STRINGS[31]);
		}
		SvgScanner valueScanner = newScanner(value);
		try {
			valueScanner.skipSpaces();
			while (!valueScanner.isAtEnd()) {
				Length length = valueScanner.readLength();
				if (length == null) {
					throw new ShapeException(STRINGS[32]);
				}
				element.setLengthAttribute(attribute, length);
				valueScanner.skipSeparator();
			}
		} finally {
			valueScanner.release();
		}
	}

	/**
	 * Supprime les espaces superflus des textes, en conservant un espace séparateur entre les fragments voisins.
	 *
	 * @param node
	 *            nœud courant.
	 * @param stripLeadingSpace
	 *            supprimer tout espace en début de texte.
	 * @param stripTrailingSpace
	 *            supprimer tout espace en fin de texte.
	 */
	private void trimText(ShapeNode node, boolean stripLeadingSpace, boolean stripTrailingSpace) {
		if (node instanceof TextContainer) {
			TextContainer container = (TextContainer) node;
			int childCount = container.getChildCount();
			int childIndex = 0;
			for (ShapeNodeBase child : container.getChildren()) {
				trimText(child, childIndex == 0, childIndex >= (childCount - 1));
				childIndex++;
			}
		} else if (node instanceof TextContent) {
			TextContent textNode = (TextContent) node;
			String content = textNode.getText();
			if (!StringUtils.isEmpty(content)) {
				int contentLength = content.length();
				char[] characters = content.toCharArray();
				int startIndex = 0;
				int length = contentLength;
				// get the start index
				for (; startIndex < contentLength; startIndex++) {
					if (characters[startIndex] > 0x20) {
						break;
					}
				}
				// get the length
				for (length = contentLength - startIndex; length > 0; length--) {
					if (characters[(startIndex + length) - 1] > 0x20) {
						break;
					}
				}
				if (length == 0) {
					// Texte fait uniquement d'espaces : un seul espace est gardé entre deux fragments
					if (!stripLeadingSpace && !stripTrailingSpace) {
						characters[0] = ' ';
						startIndex = 0;
						length = 1;
					}
				} else {
					if (startIndex > 0 && !stripLeadingSpace) {
						characters[--startIndex] = ' ';
						length++;
					}
					if ((startIndex + length) < content.length() && !stripTrailingSpace) {
						characters[startIndex + length] = ' ';
						length++;
					}
				}
				textNode.setText(new String(characters, startIndex, length));
			}
		}
	}

	/**
	 * Applique les attributs d'un élément (identifiant, style, géométrie, transformations, etc.).
	 *
	 * @param ele
	 *            élément cible.
	 * @param attrs
	 *            ensemble d'attributs lu par SAX.
	 * @throws ShapeException
	 *             en cas d'attribut invalide.
	 */
	private final void applyAttributes(ShapeNodeBase ele, Attributes attrs) throws ShapeException {
		String styleAttributeValue = null;
		// On parcourt la liste des attributs
		for (int i = 0, ln = attrs.getLength(); i < ln; i++) {
			String attrName = attrs.getLocalName(i);
			ShapeAttribute attr = ShapeAttribute.getAttributeByName(attrName);
			String value = attrs.getValue(i).trim();
			switch (attr) {
				case id:
					castNode(ShapeElement.class, ele).setId(value);
					break;
				case color:
				case opacity:
				case fill:
				case fill_opacity:
				case stroke_width:
				case stroke_linecap:
				case stroke_linejoin:
				case stroke_miterlimit:
				case stroke_dasharray:
				case stroke_dashoffset:
				case stroke_opacity:
				case stroke:
				case font:
				case font_family:
				case font_size:
				case font_style:
				case font_weight:
				case text_anchor:
				case display:
				case visibility:
				case stop_color:
				case stop_opacity:
					applyStyleProperty(castNode(ShapeElement.class, ele).ensureGraphicsState(), attr, value);
					break;
				case style:
					// Traité après les autres attributs
					styleAttributeValue = value;
					break;
				case transform:
					castNode(MatrixTransform.class, ele).setMatrix(parseTransform(value));
					break;
				case gradientTransform:
					castNode(SvgGradientTransformTarget.class, ele).setTransform(parseTransform(value));
					break;
				case points:
					parsePoints(castNode(ShapeElement.class, ele), value);
					break;
				case href:
					// Pris en compte seulement dans l'espace de noms attendu
					if (NAMESPACE_URI.equals(attrs.getURI(i))) {
						castNode(ShapeElement.class, ele).setStringAttribute(attr, value);
					}
					break;
				case offset:
					castNode(ShapeElement.class, ele).setFloatAttribute(attr, parseOpacity(value));
					break;
				case pathLength:
					castNode(ShapeElement.class, ele).setFloatAttribute(attr, parseFloat(value));
					break;
				case gradientUnits:
				case spreadMethod:
					castNode(ShapeElement.class, ele).setStringAttribute(attr, value);
					break;
				case x:
				case y:
				case dx:
				case dy:
					// Un conteneur de texte accepte une liste de longueurs
					if (ele instanceof TextContainer) {
						applyLengthList(attr, castNode(ShapeElement.class, ele), value);
					} else {
						castNode(ShapeElement.class, ele).setLengthAttribute(attr, parseLengthStrict(value));
					}
					break;
				case width:
				case height:
				case rx:
				case ry:
				case cx:
				case cy:
				case r:
				case x1:
				case y1:
				case x2:
				case y2:
				case fx:
				case fy:
					castNode(ShapeElement.class, ele).setLengthAttribute(attr, parseLengthStrict(value));
					break;
				case viewBox:
					castNode(ShapeElement.class, ele).setRectAttribute(attr, parseRect(value));
					break;
				case d:
					castNode(ShapeElement.class, ele).setPathAttribute(attr, parsePathData(value));
					break;
				case preserveAspectRatio:
					castNode(ShapeElement.class, ele).setStringAttribute(attr, value);
					break;
				case clip_path:
				case mask:
					DebugLog.log(STRINGS[83] + attrName + STRINGS[82]);
					break;
				default:
					break;
			}
		}
		if (styleAttributeValue != null) {
			parseStyleAttribute(castNode(ShapeElement.class, ele).ensureGraphicsState(), styleAttributeValue);
		}
	}

	/**
	 * Applique une propriété de style sur l'état graphique d'un élément.
	 *
	 * @param gs
	 *            état graphique cible.
	 * @param prop
	 *            propriété.
	 * @param value
	 *            valeur associée.
	 * @throws ShapeException
	 *             en cas de valeur invalide pour cette propriété.
	 */
	private final void applyStyleProperty(GraphicsState gs,  ShapeAttribute prop, String value)
			throws ShapeException {
		if (StringUtils.isEmpty(value) || value.equals(IGNORED_VALUE_KEYWORD)) {
			return;
		}
		switch (prop) {
			case color:
				gs.setColor(parseColor(value));
				break;
			case opacity:
				gs.setOpacity(parseFloat(value));
				break;
			case fill:
				gs.setFillPaint(parseColor(value));
				break;
			case fill_opacity:
				gs.setFillOpacity(parseFloat(value));
				break;
			case stroke_width:
				gs.setStrokeWidth(parseLengthStrict(value));
				break;
			case stroke_linecap:
				gs.setCap(parseLineCap(value));
				break;
			case stroke_linejoin:
				gs.setJoin(parseLineJoin(value));
				break;
			case stroke_miterlimit:
				gs.setMiterLimit(parseFloat(value));
				break;
			case stroke_dasharray:
				gs.setDashArray(parseDashArray(value));
				break;
			case stroke_dashoffset:
				gs.setDashPhase(parseLengthStrict(value));
				break;
			case stroke_opacity:
				gs.setStrokeOpacity(parseFloat(value));
				break;
			case stroke:
				gs.setStrokePaint(value.equals(DEFAULT_PAINT_KEYWORD) ? PaintSource.DEFAULT_PAINT : parseColor(value));
				break;
			case font:
				parseFontShorthand(gs, value);
				break;
			case font_family:
				gs.setFontFamilies(parseNameList(value));
				break;
			case font_size:
				gs.setFontSize(parseFontSize(value));
				break;
			case font_style:
				gs.setFontStyle(parseFontStyle(value));
				break;
			case font_weight:
				gs.setFontWeight(parseFontWeight(value));
				break;
			case text_anchor:
				gs.setTextAnchor(parseTextAnchor(value));
				break;
			case display:
				gs.setDisplayed(parseDisplay(value));
				break;
			case visibility:
				gs.setVisible(parseVisibility(value));
				break;
			case stop_color:
				gs.setStopColor(value.equals(DEFAULT_PAINT_KEYWORD) ? PaintSource.DEFAULT_PAINT : parseColor(value));
				break;
			case stop_opacity:
				gs.setStopOpacity(parseFloat(value));
				break;
			default:
				// Propriété ignorée
				DebugLog.log(STRINGS[14] + prop.name() + STRINGS[15]);
				break;
		}
	}

	/**
	 * Parse un attribut de style formé de paires {@code propriété:valeur} séparées par {@code ;}.
	 *
	 * @param gs
	 *            état graphique cible.
	 * @param value
	 *            texte du style.
	 * @throws ShapeException
	 *             en cas de valeur invalide dans une propriété.
	 */
	private final void parseStyleAttribute(GraphicsState gs, String value) throws ShapeException {
		value = value.replaceAll(STRINGS[79], "");
		SvgScanner scanner = newScanner(value);
		try {
			while (true) {
				String property = scanner.readUntil(':');
				scanner.skipSpaces();
				if (!scanner.consume(':')) {
					return;
				}
				scanner.skipSpaces();
				String propertyValue = scanner.readUntil(';');
				if (propertyValue == null) {
					return;
				}
				scanner.skipSpaces();
				if (scanner.isAtEnd() || scanner.consume(';')) {
					ShapeAttribute attribute = ShapeAttribute.getAttributeByName(property);
					if (attribute != null) {
						applyStyleProperty(gs, attribute, propertyValue);
					}
					scanner.skipSpaces();
				}
			}
		} finally {
			scanner.release();
		}
	}

	/**
	 * Parse un attribut {@code points} (liste de paires de coordonnées).
	 *
	 * @param element
	 *            élément cible.
	 * @param data
	 *            liste de coordonnées.
	 * @throws ShapeException
	 *             en cas de liste incomplète ou invalide.
	 */
	private final void parsePoints(ShapeElement element,  String data) throws ShapeException {
		SvgScanner sc = newScanner(data);
		try {
			sc.skipSpaces();
			while (!sc.isAtEnd()) {
				// get point x
				float x = sc.readFloat();
				if (Float.isNaN(x)) {
					throw new ShapeException(STRINGS[41]);
				}
				sc.skipSeparator();
				// get point y
				float y = sc.readFloat();
				if (Float.isNaN(y)) {
					throw new ShapeException(STRINGS[42]);
				}
				sc.skipSeparator();
				// Add the current point
				element.setFloatAttribute(ShapeAttribute.points, x);
				element.setFloatAttribute(ShapeAttribute.points, y);
			}
		} finally {
			sc.release();
		}
	}

	/**
	 * Approxime un arc du cercle unité par des segments de Bézier cubiques d'au plus 90 degrés.
	 *
	 * @param startDegrees
	 *            angle de départ en degrés.
	 * @param sweepDegrees
	 *            angle balayé en degrés.
	 * @return points de contrôle et d'arrivée, six valeurs par segment.
	 */
	private static float[] arcToCubics(double startDegrees, double sweepDegrees) {
		int cubicCount = (int) Math.ceil(Math.abs(sweepDegrees) / 90.0);
		double startAngle = Math.toRadians(startDegrees);
		float sweepAngle = (float) (Math.toRadians(sweepDegrees) / cubicCount);
		double halfSweep = sweepAngle / 2.0;
		double controlDist = (4.0 / 3.0 * Math.sin(halfSweep)) / (1.0 + Math.cos(halfSweep));
		float[] result = new float[cubicCount * 6];
		for (int j = 0, i = 0; i < cubicCount; i++) {
			double theta = startAngle + (i * sweepAngle);
			double cosTheta = Math.cos(theta);
			double sinTheta = Math.sin(theta);
			result[j++] = (float) (cosTheta - (controlDist * sinTheta));
			result[j++] = (float) (sinTheta + (controlDist * cosTheta));

			theta += sweepAngle;
			double nextCos = Math.cos(theta);
			double nextSin = Math.sin(theta);
			result[j++] = (float) (nextCos + (controlDist * nextSin));
			result[j++] = (float) (nextSin - (controlDist * nextCos));
			result[j++] = (float) nextCos;
			result[j++] = (float) nextSin;
		}
		return result;
	}

	/**
	 * Parse une valeur numérique ou un pourcentage, bornée à 0 au minimum et 1 au maximum.
	 *
	 * @param value
	 *            texte de la valeur.
	 * @return valeur normalisée.
	 * @throws ShapeException
	 *             en cas de valeur vide ou de format numérique invalide.
	 */
	private final float parseOpacity(String value) throws ShapeException {
		if (StringUtils.isEmpty(value)) {
			throw new ShapeException(STRINGS[81]);
		}
		int length = value.length();
		boolean isPercentage = value.charAt(length - 1) == '%';
		String number = isPercentage ? value.substring(0, length - 1) : value;
		try {
			float opacity = Float.parseFloat(number);
			if (isPercentage) {
				opacity = opacity / 100.0F;
			}
			opacity = Math.min(1.0F, opacity);
			opacity = Math.max(opacity, 0.0F);
			return opacity;
		} catch (NumberFormatException e) {
			throw new ShapeException(STRINGS[80]);
		}
	}

	/**
	 * Parse la propriété raccourcie de police (style, taille, hauteur de ligne ignorée, familles).
	 *
	 * @param gs
	 *            état graphique cible.
	 * @param fontValue
	 *            texte de la propriété.
	 * @throws ShapeException
	 *             en cas de définition invalide.
	 */
	private final void parseFontShorthand(GraphicsState gs,  String fontValue)
			throws ShapeException {
		if (STRINGS[55].indexOf("" + fontValue + "") == -1) {
			SvgScanner scanner = newScanner(fontValue);
			int fontStyle = UNDEFINED_VALUE;
			String token = null;
			try {
				while (true) {
					// Word found
					String word = scanner.readUntil('/');
					// Strip ' ' chars
					scanner.skipSpaces();
					if (word == null) {
						throw new ShapeException(STRINGS[53] + fontValue);
					} else if (word.equals(STRINGS[19])) {
						continue;
					} else if (fontStyle == UNDEFINED_VALUE) {
						try {
							fontStyle = parseFontStyle(word);
						} catch (ShapeException e) {
							// Pas un style : le mot est traité plus loin
						}
						if (fontStyle != UNDEFINED_VALUE) {
							continue;
						}
					}
					if (token == null && word.equals(STRINGS[54])) {
						token = word;
						continue;
					}
					// Get the font size
					Length fontSize = parseFontSize(word);
					// Line height: validated then ignored
					if (scanner.consume('/')) {
						scanner.skipSpaces();
						String lineHeightStr = scanner.readUntil(' ');
						if (lineHeightStr == null) {
							throw new ShapeException(STRINGS[52]);
						}
						parseLengthStrict(lineHeightStr);
						scanner.skipSpaces();
					}
					// The remaining text is the list of families
					gs.setFont(parseNameList(scanner.readRemaining()), fontStyle == UNDEFINED_VALUE ? Typeface.NORMAL : fontStyle, fontSize,
							GraphicsState.WEIGHT_NORMAL);
					return;
				}
			} finally {
				scanner.release();
			}
		}
	}

	/**
	 * Retourne l'index de style de police.
	 *
	 * @param word
	 *            valeur textuelle à interpréter.
	 * @return {@link Typeface#NORMAL} ou {@link Typeface#ITALIC} selon le mot-clé.
	 * @throws ShapeException
	 *             en cas de valeur inconnue.
	 */
	private final int parseFontStyle(String word) throws ShapeException {
		if (word.equals(STRINGS[19])) {
			return Typeface.NORMAL;
		} else if (word.equals(STRINGS[43])) {
			return Typeface.ITALIC;
		} else if (word.equals(STRINGS[44])) {
			return Typeface.ITALIC;
		} else {
			throw new ShapeException(STRINGS[45] + word);
		}
	}

	/**
	 * Contrôle une valeur d'affichage parmi les mots-clés reconnus.
	 *
	 * @param value
	 *            texte de la valeur.
	 * @return faux pour le mot-clé de valeur nulle, vrai pour les autres.
	 * @throws ShapeException
	 *             en cas de valeur inconnue.
	 */
	private final boolean parseDisplay(String value) throws ShapeException {
		if (!value.equals(STRINGS[75])
				&& !value.equals(STRINGS[78])
				&& !value.equals(STRINGS[68])
				&& !value.equals(STRINGS[74])
				&& !value.equals(STRINGS[71])
				&& !value.equals(STRINGS[63])
				&& !value.equals(STRINGS[76])
				&& !value.equals(STRINGS[70])
				&& !value.equals(STRINGS[64])
				&& !value.equals(STRINGS[69])
				&& !value.equals(STRINGS[62])
				&& !value.equals(STRINGS[66])
				&& !value.equals(STRINGS[65])
				&& !value.equals(STRINGS[67])
				&& !value.equals(STRINGS[77])
				&& !value.equals(STRINGS[72])
				&& !value.equals(NULL_VALUE_KEYWORD)) {
			throw new ShapeException(STRINGS[73] + value);
		}
		return !value.equals(NULL_VALUE_KEYWORD);
	}

	/**
	 * Parse des données de chemin en {@link Path} Android.
	 *
	 * @param data
	 *            contenu brut du chemin.
	 * @return path android.
	 * @throws ShapeException
	 *             si le chemin ne commence pas par un déplacement.
	 */
	private final Path parsePathData(String data)  throws ShapeException {
		Path path = new Path();
		if (!StringUtils.isEmpty(data)) {
			// Début du sous-chemin courant, pour la fermeture
			float startX = 0.0F;
			float startY = 0.0F;
			// Dernier point de contrôle, reflété par les commandes S et T
			float controlX = 0.0F;
			float controlY = 0.0F;
			SvgScanner sc = newScanner(data);
			try {
				int command = sc.readCommand();
				// The first element should be a moveTo
				if (command != 'M' && command != 'm') {
					throw new ShapeException(STRINGS[84]);
				}
				float lastY = 0.0F;
				float lastX = 0.0F;
				// Commande précédente : S ne reflète pas le contrôle d'un Q ou T, ni T celui d'un C ou S
				int lastCommand = 0;
				parsing: while (true) {
					// strip ' '
					sc.skipSpaces();
					float tmpX;
					float tmpY;
					switch (command) {
						case 'A':
						case 'a': {
							// rx ry x-axis-rotation large-arc-flag sweep-flag x y
							float rx = sc.readFloat();
							sc.skipSeparator();
							float ry = sc.readFloat();
							sc.skipSeparator();
							float axisRotation = sc.readFloat();
							sc.skipSeparator();
							boolean largeArc = (sc.readFlag() != 0);
							sc.skipSeparator();
							boolean sweep = (sc.readFlag() != 0);
							sc.skipSeparator();
							controlX = sc.readFloat();
							sc.skipSeparator();
							controlY = sc.readFloat();
							if (Float.isNaN(controlY) || rx < 0 || ry < 0) {
								DebugLog.log(STRINGS[85]);
								return path;
							}
							if (command == 'a') {
								controlX += lastX;
								controlY += lastY;
							}
							addArcToPath(lastX, lastY, rx, ry, axisRotation, largeArc, sweep, controlX, controlY, path);
							tmpY = controlY;
							tmpX = controlX;
							break;
						}
						case 'C':
						case 'S':
						case 'c':
						case 's': {
							boolean useLastControl = (command == 'S' || command == 's');
							float firstControlX;
							float firstControlY;
							if (useLastControl) {
								// Reflet du point de contrôle précédent par rapport au point courant, ou le point courant
								boolean reflect = "QqTt".indexOf(lastCommand) < 0;
								firstControlY = reflect ? (2.0F * lastY) - controlY : lastY;
								firstControlX = reflect ? (2.0F * lastX) - controlX : lastX;
							} else {
								firstControlX = sc.readFloat();
								sc.skipSeparator();
								firstControlY = sc.readFloat();
								sc.skipSeparator();
							}
							// get second control point
							controlX = sc.readFloat();
							sc.skipSeparator();
							controlY = sc.readFloat();
							sc.skipSeparator();
							// get final point
							tmpX = sc.readFloat();
							sc.skipSeparator();
							tmpY = sc.readFloat();
							if (Float.isNaN(tmpY)) {
								DebugLog.log(STRINGS[85]);
								return path;
							}
							// Relative command: all points are relative to the current point
							if (command == 'c' || command == 's') {
								tmpX += lastX;
								tmpY += lastY;
								if (!useLastControl) {
									firstControlX += lastX;
									firstControlY += lastY;
								}
								controlX += lastX;
								controlY += lastY;
							}
							path.cubicTo(firstControlX, firstControlY, controlX, controlY, tmpX, tmpY);
							break;
						}
						case 'H':
						case 'h':
							controlX = sc.readFloat();
							if (Float.isNaN(controlX)) {
								DebugLog.log(STRINGS[85]);
								return path;
							}
							if (command == 'h') {
								controlX += lastX;
							}
							path.lineTo(controlX, lastY);
							controlY = lastY;
							tmpY = lastY;
							tmpX = controlX;
							break;
						case 'L':
						case 'l':
							controlX = sc.readFloat();
							sc.skipSeparator();
							controlY = sc.readFloat();
							if (Float.isNaN(controlY)) {
								DebugLog.log(STRINGS[85]);
								return path;
							}
							if (command == 'l') {
								controlX += lastX;
								controlY += lastY;
							}
							path.lineTo(controlX, controlY);
							tmpY = controlY;
							tmpX = controlX;
							break;
						case 'M':
						case 'm':
							controlX = sc.readFloat();
							sc.skipSeparator();
							controlY = sc.readFloat();
							if (Float.isNaN(controlY)) {
								DebugLog.log(STRINGS[85]);
								return path;
							}
							// A leading relative moveTo is absolute
							if (command == 'm' && !path.isEmpty()) {
								controlX += lastX;
								controlY += lastY;
							}
							path.moveTo(controlX, controlY);
							// Following coordinates are implicit lineTo
							command = (command == 'm' ? 'l' : 'L');
							startY = controlY;
							startX = controlX;
							tmpY = controlY;
							tmpX = controlX;
							break;
						case 'Q':
						case 'T':
						case 'q':
						case 't': {
							boolean useLastControl = (command == 'T' || command == 't');
							if (useLastControl) {
								// Reflet du point de contrôle précédent par rapport au point courant, ou le point courant
								boolean reflect = "CcSs".indexOf(lastCommand) < 0;
								controlX = reflect ? (2.0F * lastX) - controlX : lastX;
								controlY = reflect ? (2.0F * lastY) - controlY : lastY;
							} else {
								controlX = sc.readFloat();
								sc.skipSeparator();
								controlY = sc.readFloat();
								sc.skipSeparator();
							}
							// get final point
							tmpX = sc.readFloat();
							sc.skipSeparator();
							tmpY = sc.readFloat();
							if (Float.isNaN(tmpY)) {
								DebugLog.log(STRINGS[85]);
								return path;
							}
							// Relative command: all points are relative to the current point
							if (command == 'q' || command == 't') {
								tmpX += lastX;
								tmpY += lastY;
								if (!useLastControl) {
									controlX += lastX;
									controlY += lastY;
								}
							}
							path.quadTo(controlX, controlY, tmpX, tmpY);
							break;
						}
						case 'V':
						case 'v':
							controlY = sc.readFloat();
							if (Float.isNaN(controlY)) {
								DebugLog.log(STRINGS[85]);
								return path;
							}
							if (command == 'v') {
								controlY += lastY;
							}
							path.lineTo(lastX, controlY);
							controlX = lastX;
							tmpY = controlY;
							tmpX = lastX;
							break;
						case 'Z':
						case 'z':
							path.close();
							controlY = startY;
							controlX = startX;
							tmpY = startY;
							tmpX = startX;
							break;
						default:
							// Invalid command in data path
							DebugLog.log(STRINGS[86]);
							break parsing;
					}
					sc.skipSpaces();
					if (sc.isAtEnd()) {
						return path;
					}
					lastCommand = command;
					// Without a new command, the previous one is repeated
					if (sc.hasCommand()) {
						command = sc.readCommand();
					}
					lastY = tmpY;
					lastX = tmpX;
				}
			} finally {
				sc.release();
			}
		}
		return path;
	}

	/**
	 * Parse un entier via {@link Integer#parseInt(String)}.
	 *
	 * @param value
	 *            valeur textuelle.
	 * @return entier.
	 * @throws ShapeException
	 *             si la chaîne est vide ou n'est pas un entier.
	 */
	private final int parseInteger(String value) throws ShapeException {
		if (!StringUtils.isEmpty(value)) {
			try {
				return Integer.parseInt(value);
			} catch (NumberFormatException ignore) {
			}
		}
		throw new ShapeException(STRINGS[22] + value);
	}

	/**
	 * Parse un tableau de longueurs de pointillés.
	 *
	 * @param dashArrayValue
	 *            texte de la propriété.
	 * @return tableau de longueurs, ou null si aucun pointillé ou si la somme des longueurs est nulle.
	 * @throws ShapeException
	 *             en cas de valeur invalide ou négative.
	 */
	private final Length[] parseDashArray(String dashArrayValue) throws ShapeException {
		Length[] dashArray = null;
		if (!dashArrayValue.equals(NULL_VALUE_KEYWORD)) {
			float totalLength = 0;
			SvgScanner scanner = newScanner(dashArrayValue);
			try {
				scanner.skipSpaces();
				if (!scanner.isAtEnd()) {
					Length currentLength = scanner.readLength();
					if (currentLength == null) {
						return dashArray;
					}
					totalLength = currentLength.getValue();
					if (totalLength < 0.0F) {
						throw new ShapeException(STRINGS[23]);
					}
					List<Length> dashList = new LinkedList<Length>();
					dashList.add(currentLength);
					while (!scanner.isAtEnd()) {
						// Strip ',' chars
						scanner.skipSeparator();
						// get next length value
						currentLength = scanner.readLength();
						if (currentLength == null) {
							throw new ShapeException(STRINGS[24] + dashArrayValue);
						}
						float value = currentLength.getValue();
						if (value < 0.0F) {
							throw new ShapeException(STRINGS[23]);
						}
						dashList.add(currentLength);
						totalLength += value;
					}
					// A zero total length means no dash
					if (totalLength != 0.0F) {
						dashArray = dashList.toArray(new Length[dashList.size()]);
					}
				}
			} finally {
				scanner.release();
			}
		}
		return dashArray;
	}

	/**
	 * Parse une liste de noms, entre guillemets ou séparés par des virgules.
	 *
	 * @param value
	 *            liste brute.
	 * @return éléments textuels, ou null si aucun.
	 * @throws ShapeException
	 *             en cas d'erreur de lecture.
	 */
	private final List<String> parseNameList(String value) throws ShapeException {
		SvgScanner scanner = newScanner(value);
		List<String> list = null;
		try {
			while (!scanner.isAtEnd()) {
				String propertyValue = scanner.readQuoted();
				if (propertyValue == null) {
					propertyValue = scanner.readUntil(',');
				}
				if (propertyValue == null) {
					return list;
				}
				if (list == null) {
					list = new LinkedList<>();
				}
				list.add(propertyValue);
				scanner.skipSeparator();
			}
		} finally {
			scanner.release();
		}
		return list;
	}

	/**
	 * Parse une longueur, avec prise en charge de mots-clés de taille prédéfinis.
	 *
	 * @param lengthValue
	 *            texte de la valeur.
	 * @return longueur avec unité.
	 * @throws ShapeException
	 *             si le format est inconnu.
	 */
	private final Length parseFontSize(String lengthValue) throws ShapeException {
		if (lengthValue.equals(STRINGS[98])) {
			return new Length(6.94F, LengthUnit.pt);
		} else if (lengthValue.equals(STRINGS[92])) {
			return new Length(8.33F, LengthUnit.pt);
		} else if (lengthValue.equals(STRINGS[96])) {
			return new Length(10.0F, LengthUnit.pt);
		} else if (lengthValue.equals(STRINGS[95])) {
			return new Length(12.0F, LengthUnit.pt);
		} else if (lengthValue.equals(STRINGS[89])) {
			return new Length(14.4F, LengthUnit.pt);
		} else if (lengthValue.equals(STRINGS[97])) {
			return new Length(17.3F, LengthUnit.pt);
		} else if (lengthValue.equals(STRINGS[91])) {
			return new Length(20.7F, LengthUnit.pt);
		} else if (lengthValue.equals(STRINGS[90])) {
			return new Length(83.33F, LengthUnit.percent);
		} else if (lengthValue.equals(STRINGS[94])) {
			return new Length(120.0F, LengthUnit.percent);
		} else {
			Length len = parseLengthStrict(lengthValue);
			if (len != null) {
				return len;
			} else {
				throw new ShapeException(STRINGS[93] + lengthValue);
			}
		}
	}

	/**
	 * Parse un type de jointure de trait.
	 *
	 * @param value
	 *            texte de la propriété.
	 * @return type de jointure.
	 * @throws ShapeException
	 *             en cas de mot-clé inconnu.
	 */
	private final LineJoin parseLineJoin(String value) throws ShapeException {
		if (STRINGS[49].equals(value)) {
			return LineJoin.MITER;
		} else if (STRINGS[46].equals(value)) {
			return LineJoin.ROUND;
		} else if (STRINGS[48].equals(value)) {
			return LineJoin.BEVEL;
		} else {
			throw new ShapeException(STRINGS[47] + value);
		}
	}

	/**
	 * Parse une valeur de visibilité parmi trois mots-clés.
	 *
	 * @param value
	 *            valeur brute.
	 * @return vrai pour le premier mot-clé, faux pour les deux autres.
	 * @throws ShapeException
	 *             en cas de valeur inconnue.
	 */
	private final boolean parseVisibility(String value) throws ShapeException {
		if (!value.equals(STRINGS[39]) && !value.equals(STRINGS[40]) && !value.equals(STRINGS[37])) {
			throw new ShapeException(STRINGS[38] + value);
		}
		return value.equals(STRINGS[39]);
	}

	/**
	 * Parse un type d'extrémité de trait.
	 *
	 * @param value
	 *            texte de la propriété.
	 * @return type d'extrémité de trait.
	 * @throws ShapeException
	 *             en cas de mot-clé inconnu.
	 */
	private final LineCap parseLineCap(String value) throws ShapeException {
		if (STRINGS[59].equals(value)) {
			return LineCap.BUTT;
		} else if (STRINGS[46].equals(value)) {
			return LineCap.ROUNDED;
		} else if (STRINGS[61].equals(value)) {
			return LineCap.SQUARE;
		} else {
			throw new ShapeException(STRINGS[60] + value);
		}
	}

	/**
	 * Parse une longueur avec son unité éventuelle.
	 *
	 * @param lengthValue
	 *            texte brut.
	 * @return longueur parsée.
	 * @throws ShapeException
	 *             en cas de valeur vide ou de format invalide.
	 */
	private final Length parseLengthStrict(  String lengthValue) throws ShapeException {
		if (StringUtils.isEmpty(lengthValue)) {
			throw new ShapeException(STRINGS[87]);
		}
		SvgScanner scanner = newScanner(lengthValue);
		try {
			Length length = scanner.readLength();
			if (length == null) {
				throw new ShapeException(STRINGS[88] + lengthValue);
			}
			return length;
		} finally {
			scanner.release();
		}
	}

	/**
	 * Parse un ancrage de texte.
	 *
	 * @param value
	 *            valeur brute.
	 * @return 0, 1 ou 2 selon le mot-clé.
	 * @throws ShapeException
	 *             si valeur inconnue.
	 */
	private final int parseTextAnchor(String value) throws ShapeException {
		if (value.equals(STRINGS[34])) {
			return 0;
		} else if (value.equals(STRINGS[36])) {
			return 1;
		} else if (value.equals(STRINGS[35])) {
			return 2;
		} else {
			throw new ShapeException(STRINGS[33] + value);
		}
	}

	/**
	 * Réutilise le scanner interne s'il est libre, sinon en crée un nouveau.
	 *
	 * @param content
	 *            nouvelle chaîne à analyser.
	 * @return scanner prêt à l'emploi.
	 */
	private final SvgScanner newScanner(String content) {
		if (scanner != null && !scanner.isInUse()) {
			scanner.reset(content);
		} else {
			scanner = new SvgScanner(content);
		}
		return scanner;
	}

	/**
	 * Parse une suite de transformations en matrice cumulée.
	 *
	 * @param transformValue
	 *            valeur brute de la transformation.
	 * @return la matrice cumulée.
	 * @throws ShapeException
	 *             en cas de transformation inconnue ou mal formée.
	 */
	private  Matrix parseTransform(String transformValue) throws ShapeException {
		Matrix matrix = new Matrix();
		SvgScanner sc = newScanner(transformValue);
		try {
			sc.skipSpaces();
			while (!sc.isAtEnd()) {
				String command = sc.readFunctionName();
				if (command == null) {
					throw new ShapeException(STRINGS[8]);
				}
				if (command.equals(STRINGS[2])) {
					// a c e
					// b d f
					// 0 0 1
					sc.skipSpaces();
					float a = sc.readFloat();
					sc.skipSeparator();
					float b = sc.readFloat();
					sc.skipSeparator();
					float c = sc.readFloat();
					sc.skipSeparator();
					float d = sc.readFloat();
					sc.skipSeparator();
					float e = sc.readFloat();
					sc.skipSeparator();
					float f = sc.readFloat();
					// close
					sc.skipSpaces();
					if (Float.isNaN(f) || !sc.consume(')')) {
						throw new ShapeException(STRINGS[6]);
					}
					// Add the new matrix to the current one
					Matrix m = new Matrix();
					m.setValues(new float[] {
							a,
							c,
							e,
							b,
							d,
							f,
							0.0F,
							0.0F,
							1.0F
					});
					matrix.preConcat(m);
				} else if (command.equals(STRINGS[7])) {
					sc.skipSpaces();
					// get x
					float x = sc.readFloat();
					// get y
					float y = sc.readNextFloat();
					// close
					sc.skipSpaces();
					if (Float.isNaN(x) || !sc.consume(')')) {
						throw new ShapeException(STRINGS[13]);
					} else if (Float.isNaN(y)) {
						y = 0.0F;
					}
					matrix.preTranslate(x, y);
				} else if (command.equals(STRINGS[10])) {
					sc.skipSpaces();
					// get x
					float x = sc.readFloat();
					// get y
					float y = sc.readNextFloat();
					// close
					sc.skipSpaces();
					if (Float.isNaN(x) || !sc.consume(')')) {
						throw new ShapeException(STRINGS[5]);
					} else if (Float.isNaN(y)) {
						// If y is not specified, apply the same scale
						y = x;
					}
					matrix.preScale(x, y);
				} else if (command.equals(STRINGS[11])) {
					sc.skipSpaces();
					float angle = sc.readFloat();
					// get center x
					float x = sc.readNextFloat();
					// get center y
					float y = sc.readNextFloat();
					// close
					sc.skipSpaces();
					if (Float.isNaN(angle) || !sc.consume(')')) {
						throw new ShapeException(STRINGS[3]);
					} else if (Float.isNaN(x)) {
						// If the center is not specified, simply rotate
						matrix.preRotate(angle);
					} else if (Float.isNaN(y)) {
						throw new ShapeException(STRINGS[3]);
					} else {
						// rotate around (x,y)
						matrix.preRotate(angle, x, y);
					}
				} else if (command.equals(STRINGS[4])) {
					sc.skipSpaces();
					float angle = sc.readFloat();
					// close
					sc.skipSpaces();
					if (Float.isNaN(angle) || !sc.consume(')')) {
						throw new ShapeException(STRINGS[0]);
					}
					matrix.preSkew((float) Math.tan(Math.toRadians(angle)), 0.0F);
				} else if (command.equals(STRINGS[12])) {
					sc.skipSpaces();
					float angle = sc.readFloat();
					// close
					sc.skipSpaces();
					if (Float.isNaN(angle) || !sc.consume(')')) {
						throw new ShapeException(STRINGS[9]);
					}
					matrix.preSkew(0.0F, (float) Math.tan(Math.toRadians(angle)));
				} else if (command != null) {
					throw new ShapeException(STRINGS[1]);
				}
				// strip ' '
				sc.skipSpaces();
			}
		} finally {
			sc.release();
		}
		return matrix;
	}

	/**
	 * Parse une couleur ou une peinture : référence avec repli éventuel, mot-clé de valeur nulle, mot-clé de
	 * peinture par défaut, notation hexadécimale, fonction de couleur à trois composantes ou couleur système.
	 *
	 * @param colorValue
	 *            texte de la couleur.
	 * @return peinture équivalente, ou null.
	 * @throws ShapeException
	 *             si la couleur ne peut pas être décodée.
	 */
	private final PaintSource parseColor(String colorValue) throws ShapeException {
		if (colorValue.startsWith(FUNCTION_PREFIX)) {
			int parenthesis = colorValue.indexOf(')');
			if (parenthesis == -1) {
				throw new ShapeException("");
			}
			String url = colorValue.substring(FUNCTION_PREFIX.length(), parenthesis).trim();
			parenthesis++;
			String fallbackValue = colorValue.substring(parenthesis).trim();
			PaintSource fallbackColor = fallbackValue.length() > 0 ? parseColor(fallbackValue) : null;
			return new SvgUrlPaint(url, fallbackColor);
		} else if (colorValue.equals(NULL_VALUE_KEYWORD)) {
			return null;
		} else if (colorValue.equals(DEFAULT_PAINT_KEYWORD)) {
			return PaintSource.DEFAULT_PAINT;
		} else if (colorValue.charAt(0) == '#') {
			String hexStr = colorValue.substring(1);
			try {
				int length = hexStr.length();
				if (length == 6) {
					return ColorPaint.of(Integer.parseInt(hexStr, 16));
				}
				if (length == 3) {
					int colorCode = Integer.parseInt(hexStr, 16);
					// Each hex digit is doubled
					return ColorPaint.of(colorCode & 0xF | ((colorCode & 0xF00) << 8 | (colorCode & 0xF00) << 12
							| (colorCode & 0xF0) << 8 | (colorCode & 0xF0) << 4 | (colorCode & 0xF) << 4));
				}
			} catch (NumberFormatException ignore) {
			}
			throw new ShapeException(STRINGS[28] + hexStr);
		} else if (colorValue.toLowerCase().startsWith(COLOR_FUNCTION_PREFIX)) {
			SvgScanner scanner = newScanner(colorValue.substring(COLOR_FUNCTION_PREFIX.length()));
			try {
				// Strip ' ' chars
				scanner.skipSpaces();
				// Index of the current component, from the most significant
				int startBit = 2;
				int colorCode = 0;
				while (startBit >= 0) {
					if (startBit < 2) {
						// Separator between components
						if (!scanner.skipSeparator()) {
							throw new ShapeException(STRINGS[27]);
						}
					}
					int value = scanner.readInt();
					if (value == UNDEFINED_VALUE) {
						throw new ShapeException(STRINGS[30]);
					}
					// Check if percent
					if (scanner.consume('%')) {
						value = Math.max(0, Math.min(100, value));
						value = (value * 255) / 100;
					} else {
						value = Math.max(0, Math.min(255, value));
					}
					colorCode |= (value << (startBit * 8));
					startBit--;
				}
				// Strip ' ' chars
				scanner.skipSpaces();
				if (!scanner.consume(')')) {
					throw new ShapeException(STRINGS[30]);
				}
				return ColorPaint.of(colorCode);
			} finally {
				scanner.release();
			}
		} else {
			// Check for a system color
			SvgSystemColor sysColor = SvgSystemColor.getSystemColorByName(colorValue);
			if (sysColor == null) {
				throw new ShapeException(STRINGS[29]);
			}
			return ColorPaint.of(sysColor.getColor());
		}
	}

	/**
	 * Parse un rectangle au format {@code x y largeur hauteur}.
	 *
	 * @param rectValue
	 *            texte du rectangle.
	 * @return {@link RectF} correspondant.
	 * @throws ShapeException
	 *             si une composante manque ou si la taille est négative.
	 */
	private final RectF parseRect(String rectValue)  throws ShapeException {
		SvgScanner scanner = newScanner(rectValue);
		try {
			scanner.skipSpaces();
			float left = scanner.readFloat();
			scanner.skipSeparator();
			float top = scanner.readFloat();
			scanner.skipSeparator();
			float width = scanner.readFloat();
			scanner.skipSeparator();
			float height = scanner.readFloat();
			if (Float.isNaN(left) || Float.isNaN(top) || Float.isNaN(width) || Float.isNaN(height)) {
				throw new ShapeException(STRINGS[50]);
			} else if (width < 0.0F || height < 0.0F) {
				throw new ShapeException(STRINGS[51]);
			}
			return new RectF(left, top, width + left, height + top);
		} finally {
			scanner.release();
		}
	}

	/**
	 * Parse un flottant via {@link Float#parseFloat(String)}.
	 *
	 * @param value
	 *            valeur textuelle.
	 * @return flottant.
	 * @throws ShapeException
	 *             si la chaîne est vide ou n'est pas un flottant.
	 */
	private final float parseFloat(String value) throws ShapeException {
		if (!StringUtils.isEmpty(value)) {
			try {
				return Float.parseFloat(value);
			} catch (NumberFormatException ignore) {
			}
		}
		throw new ShapeException(STRINGS[56] + value);
	}

	/**
	 * Convertit une chaîne en tableau de caractères ; pour une chaîne d'un seul caractère, ce caractère est
	 * combiné par XOR avec 0x61.
	 *
	 * @param str (String) la chaîne codée.
	 * @return (char[]) les caractères, modifiables.
	 */
	private static char[] toKeyChars( String str){
		char[] chars = str.toCharArray();
		if( chars.length == 1){
			chars[0] = (char) (chars[0] ^ 'a');
		}
		return chars;
	}
	/**
	 * Décode les caractères par XOR avec une clé cyclique de cinq valeurs.
	 *
	 * @param encryptedChar (char[]) les caractères codés, décodés sur place.
	 * @return (String) la chaîne décodée, internée.
	 */
	private static String decodeArray(char[] encryptedChar){
		int len = encryptedChar.length;
		for (int i = 0; len > i; i++) {
			char key;
			switch (i % 5) {
				case 0:
					key = '}';
					break;
				case 1:
					key = '\f';
					break;
				case 2:
					key = '9';
					break;
				case 3:
					key = '\u0013';
					break;
				default:
					key = 'a';
					break;
			}
			encryptedChar[i] = (char) (encryptedChar[i] ^ key);
		}
		return new String(encryptedChar).intern();
	}

	/**
	 * Parse un document à partir d'un flux d'entrée. Le flux est fermé en fin d'analyse.
	 *
	 * @param input
	 *            le flux d'entrée à analyser.
	 * @param options
	 *            si le bit 1 est positionné, l'analyse s'arrête dès que la racine du document est disponible.
	 * @return le document analysé.
	 * @throws ShapeException
	 *             en cas d'erreur de lecture ou de syntaxe.
	 */
	public final VectorImage parseDocument(InputStream input, int options) throws ShapeException {
		try {
			stopAtRoot = (options & 1) > 0;
			// On crée un lecteur SAX
			XMLReader xmlReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			// Pas de résolution des entités externes
			xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			xmlReader.setContentHandler(this);
			xmlReader.setProperty(STRINGS[58], this);
			xmlReader.parse(new InputSource(input));
			return document;
		} catch(XmlException e){
			// Arrêt anticipé de l'analyse : retourne l'image construite
			if (document == null) {
				throw new ShapeException(STRINGS[57]);
			}
			return document;
		} catch (Exception e) {
			throw new ShapeException(e.getMessage());
		}finally {
			// On ferme le flux en entrée
			StreamUtils.closeQuietly(input);
		}
	}

	/**
	 * Réinitialise l'état interne du parser (document, nœud courant, scanner, texte en cours).
	 */
	public void reset() {
		document = null;
		currentNode = null;
		scanner = null;
		currentElement = null;
		textBuffer = null;
	}

	/**
	 * Accumule le texte de l'élément textuel en cours, ou l'ajoute au conteneur de texte courant.
	 *
	 * @param ch
	 *            caractères reçus par SAX.
	 * @param start
	 *            début relatif.
	 * @param length
	 *            nombre de caractères disponibles.
	 * @throws SAXException
	 *             en cas d'erreur de traitement.
	 */
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		if (!skipping) {
			if (inText) {
				if (textBuffer == null) {
					textBuffer = new StringBuilder(length);
				}
				textBuffer.append(ch, start, length);
			} else if (currentNode instanceof TextContainer) {
				TextContainer element = (TextContainer) currentNode;
				ShapeNodeBase lastNode = element.getLastChild();
				if (lastNode instanceof TextContent) {
					((TextContent) lastNode).appendText(new String(ch, start, length));
				} else {
					element.addChild(new TextContent(new String(ch, start, length)));
				}
			}
		}
	}

	/**
	 * Clôt l'élément courant : enregistre le texte collecté, nettoie les textes et remonte au parent.
	 *
	 * @param uri
	 *            namespace.
	 * @param localName
	 *            nom de l'élément fermant.
	 * @param qName
	 *            nom qualifié.
	 * @throws SAXException
	 *             en cas d'erreur de structure ou d'arrêt anticipé.
	 */
	@Override
	public void endElement(  String uri, String localName,  String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		if (skipping) {
			skipDepth--;
			if (skipDepth <= 0) {
				skipping = false;
			}
		} else if (StringUtils.isEmpty(uri) || uri.equals(ELEMENT_NAMESPACE)) {
			if (inText && textBuffer != null && localName.equals(TEXT_ELEMENT)) {
				inText = false;
				if (currentElement.equals(TEXT_ELEMENT)) {
					document.setName(textBuffer.toString());
				} else if (currentElement.equals(TEXT_ALT_ELEMENT)) {
					document.setPath(textBuffer.toString());
				}
				textBuffer = null;
			}
			else
				if (inText && textBuffer != null && localName.equals(TEXT_ALT_ELEMENT)) {
				inText = false;
				if (currentElement.equals(TEXT_ELEMENT)) {
					document.setName(textBuffer.toString());
				} else if (currentElement.equals(TEXT_ALT_ELEMENT)) {
					document.setPath(textBuffer.toString());
				}
				textBuffer = null;
			} else {
				SvgElementName elementName = SvgElementName.getElementByName(localName);
				// On nettoie les textes
				if (elementName == SvgElementName.text) {
					this.trimText(currentNode, false, false);
				}
				// On passe au nœud parent
				if (elementName.isContainer()) {
					currentNode = currentNode.getParent();
				}
				// Arrêt anticipé dès que la racine est disponible
				if (this.stopAtRoot && this.document.getRoot() != null) {
					throw new XmlException();
				}
			}
		}
	}

	/**
	 * Initialise le document avant lecture.
	 *
	 * @throws SAXException
	 *             en cas de problème d'environnement.
	 */
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		DebugLog.check(document == null, STRINGS[25]);
		document = new VectorImage();
		currentNode = document;
		inText = false;
		currentElement = null;
		textBuffer = null;
		skipping = false;
		skipDepth = 0;
	}

	/**
	 * Débute un élément : crée le nœud correspondant, l'ajoute au parent et applique ses attributs. Les
	 * éléments non pris en charge sont ignorés avec leur contenu.
	 *
	 * @param uri
	 *            namespace URI.
	 * @param localName
	 *            nom local.
	 * @param qName
	 *            nom qualifié.
	 * @param attrs
	 *            attributs attachés à l'élément.
	 * @throws SAXException
	 *             en cas d'attribut invalide.
	 */
	@Override
	public void startElement(  String uri,   String localName,  String qName, Attributes attrs)
			throws SAXException {
		super.startElement(uri, localName, qName, attrs);
		if (skipping) {
			skipDepth++;
			return;
		} else if (StringUtils.isEmpty(uri) || uri.equals(ELEMENT_NAMESPACE)) {
			if (localName.equals(TEXT_ELEMENT) || localName.equals(TEXT_ALT_ELEMENT)) {
				inText = true;
				currentElement = localName;
				textBuffer = new StringBuilder();
				return;
			}
			ShapeElement node = null;
			// On crée un nouvel élément
			switch (SvgElementName.getElementByName(localName)) {
				case svg:
					node = new Root();
					break;
				case g:
				case symbol:
					node = new SvgGroupElement();
					break;
				case path:
					node = new PathShape();
					break;
				case polyline:
					node = new PolylineShape();
					break;
				case polygon:
					node = new PolygonShape();
					break;
				case rect:
					node = new RectShape();
					break;
				case line:
					node = new LineShape();
					break;
				case ellipse:
					node = new EllipseShape();
					break;
				case circle:
					node = new CircleShape();
					break;
				case image:
					node = new SvgImageElement();
					break;
				case use:
					node = new ReferenceElement();
					break;
				case stop:
					node = new SvgStopElement();
					break;
				case text:
					node = new SvgTextElement();
					break;
				case tspan:
					node = new SvgTspanElement();
					break;
				case linearGradient:
					node = new SvgLinearGradientElement();
					break;
				case radialGradient:
					node = new SvgRadialGradientElement();
					break;
				case unknown:
					// Élément ignoré avec tout son contenu
					DebugLog.log(STRINGS[21] + localName);
					skipping = true;
					skipDepth = 1;
					break;
				default:
					break;
			}
			if (node != null) {
				// ajoute l'élément dans le parent et applique ses attributs
				document.link(currentNode, node);
				applyAttributes(node, attrs);
				// Un conteneur devient le nœud courant
				if (node instanceof ShapeContainer) {
					currentNode = node;
				}
			}
		}
	}
}
