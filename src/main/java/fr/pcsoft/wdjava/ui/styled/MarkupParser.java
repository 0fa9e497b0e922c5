package fr.pcsoft.wdjava.ui.styled;

import fr.pcsoft.wdjava.core.ConversionUtils;
import fr.pcsoft.wdjava.core.codepage.StringUtils;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.color.ColorConverter;
import fr.pcsoft.wdjava.ui.color.ColorScheme;

/**
 * <p>
 * L'interpr&eacute;teur de balises de d&eacute;coration textuelle.
 * </p>
 */
public class MarkupParser {

	/**
	 * Caract&egrave;re d'&eacute;chappement (ESCAPE).<br>
	 *
	 */
	static final char escapeChar = 27;

	/** Message de trace pour un code de couleur non reconnu */
	private static final String colorDebugMessage = decode("");

	/**
	 * Début des balises de description de police et de style
	 */
	private static final char styleTagCode = 'P';
	public static final String encodedConstantS = decode("");
	public static final String encodedConstantG = decode("");
	public static final String encodedConstantN = decode("");
	private static final String keywordA = decode("");
	public static final String encodedConstantB = decode("");
	public static final String encodedConstantD = decode("");
	public static final String encodedConstantO = decode("");
	public static final String encodedConstantF = decode("");
	private static final String keywordB = decode("");
	public static final String encodedConstantC = decode("");
	public static final String encodedConstantA = decode("");
	public static final String encodedConstantL = decode("");
	public static final String encodedConstantM = decode("");
	public static final String encodedConstantQ = decode("");
	public static final String encodedConstantV = decode("");
	/**
	 * Code sp&eacute;cifiant la couleur du texte.
	 */
	private static final char foregroundCode = 'T';
	/**
	 * Code sp&eacute;cifiant la couleur de fond.
	 */
	private static final char backgroundCode = 'F';
	/**
	 * Code sp&eacute;cifiant une taille de police.
	 */
	private static final char fontSizeCode = 'T';
	/**
	 * Code indiquant le nom de la police &agrave; utiliser.<BR>
	 * Le nom lui-m&ecirc;me suivant.
	 */
	private static final char fontNameCode = 'C';
	/**
	 * <p>
	 * Code indiquant le d&eacute;but (+) ou l'arr&ecirc;t (-) du style BOLD
	 * (gras)
	 * </p>
	 */
	private static final char boldCode = 'B';
	/**
	 * <p>
	 * Code indiquant le d&eacute;but (+) ou l'arr&ecirc;t (-) du style ITALIC
	 * (italique)
	 * </p>
	 */
	private static final char italicCode = 'I';
	/**
	 * <p>
	 * Code indiquant le d&eacute;but (+) ou l'arr&ecirc;t (-) du style
	 * SOULIGN&Eacute; (underline)
	 * </p>
	 */
	private static final char underlineCode = 'S';
	/**
	 * Arrêt d'un attribut.
	 */
	private static final char signOff = '-';
	/**
	 * Activation d'un attribut.
	 */
	private static final char signOn = '+';

	/**
	 * Conversion d'une couleur native en code de balise markup
	 * 
	 * @param iColor
	 *            valeur de la couleur à convertir
	 * 
	 * @return le code associ&eacute;
	 */
	public static final char colorToCode(final int iColor) {
		switch (iColor) {
		case 0xFFFFFF:
			return 'W';
		case 0xFF000000:
		case 0xFFFFFFFF:
			return 'T';
		case 0x000000:
			return 'N';
		case 0x0000FF:
			return 'R';
		case 0x00FF00:
			return 'V';
		case 0xFF0000:
			return 'B';
		case 0xFFFF00:
			return 'C';
		case 0xFF00FF:
			return 'M';
		case 0x00FFFF:
			return 'J';
		case 0xC0C0C0:
			return 'G';
		case 0x808080:
			return 'g';
		case 0x008000:
			return 'v';
		case 0x800000:
			return 'b';
		case 0x000080:
			return 'r';
		case 0x800080:
			return 'm';
		case 0x008080:
			return 'j';
		case 0x808000:
			return 'c';
		}
		return 0x04; // couleur sans code associé
	}

	/**
	 * <p>
	 * Conversion d'un code de balise markup en couleur native.
	 * </p>
	 * 
	 * @param cColor
	 *            le code &agrave; convertir
	 * 
	 * @return la couleur convertie
	 */
	public static final int codeToColor(final char cColor) {
		switch (cColor) {
		case 'W':
			return ColorConverter.toAndroidColor(0xFFFFFF);
		case 'T':
			return ColorConverter.toAndroidColor(0xFFFFFFFF);
		case 'N':
			return ColorConverter.toAndroidColor(0x000000);
		case 'R':
			return ColorConverter.toAndroidColor(0x0000FF);
		case 'V':
			return ColorConverter.toAndroidColor(0x00FF00);
		case 'B':
			return ColorConverter.toAndroidColor(0xFF0000);
		case 'C':
			return ColorConverter.toAndroidColor(0xFFFF00);
		case 'M':
			return ColorConverter.toAndroidColor(0xFF00FF);
		case 'J':
			return ColorConverter.toAndroidColor(0x00FFFF);
		case 'G':
			return ColorConverter.toAndroidColor(0xC0C0C0);
		case 'g':
			return ColorConverter.toAndroidColor(0x808080);
		case 'v':
			return ColorConverter.toAndroidColor(0x008000);
		case 'b':
			return ColorConverter.toAndroidColor(0x800000);
		case 'r':
			return ColorConverter.toAndroidColor(0x000080);
		case 'm':
			return ColorConverter.toAndroidColor(0x800080);
		case 'j':
			return ColorConverter.toAndroidColor(0x008080);
		case 'c':
			return ColorConverter.toAndroidColor(0x808000);
		default:
			DebugLog.log(colorDebugMessage);
			return ColorScheme.getInstance().getDefaultColor();
		}
	}

	/**
	 * Interprétation d'une balise destinée à spécifier un style
	 * 
	 * @param oText
	 *            le texte en partie balisée
	 * @param iTagStart
	 *            position du caractère suivant le 'P' de la balise.
	 * @param oSink
	 *            récepteur du texte brut et des attributs
	 * 
	 * @return la position du dernier caractère de la balise
	 * 
	 * @throws MarkupException
	 *             le format de la valeur indiquée est incorrecte.
	 * @throws IndexOutOfBoundsException
	 *             position incorrecte
	 */
	private static final int parseTagAt(final String oText, final int iTagStart, final StyleSink oSink) throws MarkupException {
		int iStart = iTagStart;
		int iEnd = iTagStart;
		switch (oText.charAt(iStart)) {
			case fontNameCode:
				++iStart;
			case '(': {
				// pour une balise PC, le nom se termine par une virgule
				// et la balise par la parenthèse fermante qui suit
				iEnd = oText.indexOf(iStart != iTagStart ? ',' : ')', iStart);
				if (iEnd > iStart && oText.indexOf(')', iEnd) > 0) {
					oSink.applyStyle(SpanAttribute.FONT_NAME, oText.substring(iStart + 1, iEnd));
					if (iStart != iTagStart) {
						iEnd = oText.indexOf(')', iEnd);
					}
					return iEnd;
				}
				break;
			}
			case boldCode:
			case italicCode: {
				iEnd = iStart + 1;
				final char cChar = oText.charAt(iEnd);
				if (cChar == signOn) {
					oSink.applyStyle(
						oText.charAt(iStart) == boldCode ? SpanAttribute.BOLD : SpanAttribute.ITALIC,
						true);
					return iEnd;
				} else if (cChar == signOff) {
					oSink.applyStyle(
						oText.charAt(iStart) == boldCode ? SpanAttribute.BOLD : SpanAttribute.ITALIC,
						false);
					return iEnd;
				}
				break;
			}
			case fontSizeCode: {
				iEnd = iStart + 1;
				iEnd = oText.indexOf(fontSizeCode, iEnd);
				if (iStart + 1 > 0) {
					double dValue = ConversionUtils.toDouble(oText.substring(iStart + 1, iEnd));
					oSink.applyStyle(SpanAttribute.FONT_SIZE, dValue);
					return iEnd;
				}
				break;
			}
			case underlineCode: {
				iEnd = iStart + 1;
				final char cChar = oText.charAt(iEnd);
				if (cChar == signOn) {
					oSink.applyStyle(SpanAttribute.UNDERLINE, true);
					return iEnd;
				} else if (cChar == signOff) {
					oSink.applyStyle(SpanAttribute.UNDERLINE, false);
					return iEnd;
				}
				break;
			}
		}
		throw new MarkupException(null);
	}

	/**
	 * Construction du texte affich&eacute; &agrave; partir du texte balis&eacute;, balises
	 * exclues du résultat.
	 * 
	 * @param oText Le texte brut constitu&eacute; des balises et du texte envoy&eacute; &agrave;
	 *            l'utilisateur.
	 * 
	 * @return le texte dépourvu de ses balises.
	 */
	public static final String toPlainText(final String oText) {
		if (hasMarkup(oText)) {
			final PlainTextSink plainText = new PlainTextSink(null);
			parseInto(oText, plainText);
			return plainText.toString();
		}
		return oText;
	}

	/**
	 * Interprétation du texte balisé en vue de transmettre au récepteur les
	 * segments de texte et les attributs de style qui les précèdent
	 * 
	 * @param oText le texte brut constitué des balises et du texte envoyé à
	 *            l'utilisateur.
	 * @param oSink récepteur du texte brut et des attributs
	 */
	static final void parseInto(final String oText, final StyleSink oSink) {
		if (!StringUtils.isEmpty(oText)) {
			final int iLen = oText.length();
			int iStart = 0;
			int iEscape = oText.indexOf(escapeChar);
			while (iStart < iLen) {
				if (iEscape < 0 || iEscape == iLen - 1) {
					// pas de caractère d'échappement
					// ou caractère d'échappement en dernière position : le reste est ajouté tel quel
					oSink.appendText(oText.substring(iStart));
					break;
				}
				try {
					if (iEscape > iStart) {
						oSink.appendText(oText.substring(iStart, iEscape));
					}
					iStart = parseColorTagAt(oText, iEscape, oSink) + 1;
					iEscape = oText.indexOf(escapeChar, iStart);
				} catch (MarkupException e) {
					iStart = iEscape;
					iEscape = oText.indexOf(escapeChar, iEscape + 1);
				}
			}
		}
	}

	/**
	 * Interprétation d'une balise destinée à spécifier une couleur, ou un
	 * style pour les balises commençant par 'P'
	 * 
	 * @param oText
	 *            le texte en partie balisé
	 * @param iTagStart
	 *            position du caract&egrave;re échappement
	 * @param oSink
	 *            récepteur du texte brut et des attributs
	 * 
	 * @return la position du dernier caractère de la balise
	 * 
	 * @throws MarkupException
	 *             le format de la valeur indiquée est incorrecte.
	 */
	private static final int parseColorTagAt(final String oText, final int iTagStart, final StyleSink oSink) throws MarkupException {
		final int iStart = iTagStart;
		int iEnd = iTagStart;
		try {
			SpanAttribute oSpanStyle = null;
			switch (oText.charAt(iStart + 1)) {
			case styleTagCode:
				return parseTagAt(oText, iStart + 2, oSink);
			case backgroundCode:
				oSpanStyle = SpanAttribute.BACKGROUND;
			case foregroundCode:
				oSpanStyle = oSpanStyle == null ? SpanAttribute.FOREGROUND : oSpanStyle;
				iEnd = iStart + 2;
				if (oText.indexOf(keywordA, iEnd) != iEnd && oText.indexOf(keywordB, iEnd) != iEnd) {
					oSink.applyStyle(oSpanStyle, codeToColor(oText.charAt(iEnd)));
					return iEnd;
				}
				// couleur exprimée par trois composantes entre parenthèses
				iEnd = iStart + 6;
				iEnd = oText.indexOf(')', iEnd);
				if (iEnd > iStart + 2) {
					final String[] aTriplet = StringUtils.splitList(oText.substring(iStart + 6, iEnd));
					if (aTriplet.length == 3) {
						oSink.applyStyle(
							oSpanStyle,
							0xFF000000
									| (ConversionUtils.toInt(aTriplet[0]) & 0xFF) << 16
									| (ConversionUtils.toInt(aTriplet[1]) & 0xFF) << 8
									| (ConversionUtils.toInt(aTriplet[2]) & 0xFF) << 0);
						return iEnd;
					}
				}
			}
		} catch (IndexOutOfBoundsException e) {
			// balise incomplète
		}
		throw new MarkupException(null);
	}

	/**
	 * Indique si la chaine fournie en param&egrave;tre contient des balisages.
	 * 
	 * @param oText
	 *            la chaine &agrave; analyser
	 * 
	 * @return true si balises de description contenues.
	 */
	public static final boolean hasMarkup(final String oText) {
		return oText.indexOf(escapeChar) >= 0;
	}

	private static String decode(String sEncoded) {
		char[] aChars = toXorChars(sEncoded);
		int iLength = aChars.length;
		for (int i = 0; iLength > i; i++) {
			aChars[i] ^= ((i % 5) == 0) ? 0x73 : (((i % 5) == 1) ? 0x7D : ((i % 5) == 2) ? 0x76 : (((i % 5) == 3) ? 0x21 : 0x52));
		}
		return new String(aChars).intern();
	}

	private static char[] toXorChars(String sEncoded) {
		char[] aChars = sEncoded.toCharArray();
		if (aChars.length == 1) {
			aChars[0] ^= 0x52;
		}
		return aChars;
	}
}
