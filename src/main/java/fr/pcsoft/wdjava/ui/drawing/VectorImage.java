/*
 * Top of a parsed vector document. XmlParser builds it from a stream, link attaches each parsed
 * element under its parent, and the single Root child holds the tree. Static entry points open a
 * file, raw resource, byte array or stream, then hand the document to BitmapRenderer to get a
 * Bitmap or a Picture. Each of them resets the document in a finally block after rendering.
 * Name-based entry points prefer a registered resource id and fall back to a file path. Load and
 * parse failures are logged and come back as null.
 */
package fr.pcsoft.wdjava.ui.drawing;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.RectF;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.ResourceLocator;
import fr.pcsoft.wdjava.file.FileUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class VectorImage implements ShapeNode {
	public static final int STATE_DEFAULT = 1;
	private Root root = null;
	private String name = null;
	private String path = null;
	private String label = null;

	/**
	 * By index, these are the messages for: a bad parent in link, the root-already-set assertion,
	 * a non-Root child of the document, a missing file, setParent, a parse failure and a missing
	 * resource.
	 */
	private static final String[] errorMessages = {
			decodeChars(toKeyChars("")),
			decodeChars(toKeyChars("")),
			decodeChars(toKeyChars("")),
			decodeChars(toKeyChars("")),
			decodeChars(toKeyChars("")),
			decodeChars(toKeyChars("")),
			decodeChars(toKeyChars(""))};

	VectorImage() {
	}

	/**
	 * XORs each character in place with a key chosen by its index modulo five, then interns the
	 * result.
	 */
	private static String decodeChars(char[] encoded) {
		int count = encoded.length;

		for (int i = 0; count > i; ++i) {
			char value = encoded[i];
			int key;
			switch (i % 0x5) {
				case 0:
					key = 96;
					break;
				case 0x1:
					key = 32;
					break;
				case 0x2:
					key = 114;
					break;
				case 0x3:
					key = 47;
					break;
				default:
					key = 58;
					break;
			}

			encoded[i] = (char) ((key ^ value));
		}

		return new String(encoded).intern();
	}

	/**
	 * Only a one-character array gets an extra XOR before decoding.
	 */
	private static char[] toKeyChars(String string) {
		char[] array = string.toCharArray();
		if (array.length == 1)
			array[0] = (char) (array[0] ^ 0x3a);
		return array;
	}

	@Override
	public VectorImage getDocument() {
		return this;
	}

	@Override
	public ShapeNode getParent() {
		return null;
	}

	/**
	 * Directly under the document only a Root is allowed: an assertion checks that no root is set
	 * yet, then the child becomes the root. Under a container, the child is added first and then
	 * told its parent. Any other kind of parent throws.
	 */
	final void link(ShapeNode parent, ShapeElement child) throws ShapeException {
		if (parent == this) {
			if (child instanceof Root) {
				DebugLog.assertTrue(this.root == null, errorMessages[1]);
				this.root = (Root) child;
			} else {
				throw new ShapeException(errorMessages[2]);
			}
		} else if (parent instanceof ContainerElement) {
			ContainerElement node = (ContainerElement) parent;
			node.addChild(child);
			child.setParent(node);
		} else {
			throw new ShapeException(errorMessages[0]);
		}

	}

	/**
	 * Only a missing file is caught here; the result is null when the file can't be opened or its
	 * content fails to parse.
	 */
	public final static VectorImage load(File file) {
		try {

			return parseStream(new BufferedInputStream(new FileInputStream(file)), 0);
		} catch (FileNotFoundException e) {
			DebugLog.logException(errorMessages[3], e);
		}

		return null;
	}

	public final static VectorPicture decodePictureResource(int resource) {
		// loadResource may return null, in which case toPicture returns null and the finally block
		// skips the reset.
		VectorImage loaded = loadResource(resource);
		try {
			return toPicture(loaded);
		} finally {
			if (loaded != null)
				loaded.reset();
		}
	}

	public final static Bitmap decodeBitmapBytes(byte[] value, int width, int height) {
		// The reset in finally runs after decodeBitmap returns, so the Bitmap is fully rendered
		// before the tree is cleared.
		VectorImage loaded = parseStream(new ByteArrayInputStream(value), 0);
		try {
			return decodeBitmap(loaded, width, height);
		} finally {
			if (loaded != null)
				loaded.reset();
		}
	}

	public final static Bitmap decodeBitmapNamed(String name, int width, int height) {
		// A positive registered id wins; zero or a negative value means the name is not
		// registered, so it is then treated as a file path.
		int resId = ResourceLocator.getRegisteredId(name);
		if (resId > 0) {
			return decodeBitmapResource(resId, width, height);
		}

		VectorImage loaded = load(FileUtils.getFile(name));
		try {
			return decodeBitmap(loaded, width, height);
		} finally {
			if (loaded != null)
				loaded.reset();
		}
	}

	public final static Bitmap decodeBitmapStream(InputStream value, int width, int height) {
		VectorImage loaded = parseStream(value, 0);
		try {
			return decodeBitmap(loaded, width, height);
		} finally {
			if (loaded != null)
				loaded.reset();
		}
	}

	public final static VectorPicture decodePictureStream(InputStream value) {
		VectorImage loaded = parseStream(value, 0);
		try {
			return toPicture(loaded);
		} finally {
			if (loaded != null)
				loaded.reset();
		}
	}

	public final static VectorPicture decodePictureBytes(byte[] value) {
		VectorImage loaded = parseStream(new ByteArrayInputStream(value), 0);
		try {
			return toPicture(loaded);
		} finally {
			if (loaded != null)
				loaded.reset();
		}
	}

	/**
	 * Returns null when nothing was parsed or when the renderer produced no Picture.
	 */
	private final static VectorPicture toPicture(VectorImage value) {
		if (value != null) {
			Picture pic = BitmapRenderer.renderPicture(value);
			if (pic != null)

				return new VectorPicture(pic);
		}

		return null;
	}

	private final static Bitmap decodeBitmap(VectorImage value, int w, int h) {
		if (value != null) {
			return BitmapRenderer.renderBitmap(value, w, h);
		}

		return null;
	}

	public final static VectorPicture loadPicture(String name) {
		int resId = ResourceLocator.getRegisteredId(name);
		if (resId > 0) {
			return decodePictureResource(resId);
		}

		VectorImage loaded = load(FileUtils.getFile(name));
		try {
			return toPicture(loaded);
		} finally {
			if (loaded != null) {
				loaded.reset();
			}
		}
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getName() {
		return name != null ? name : "";//$NON-NLS-1$
	}

	public final void setPath(String value) {
		this.path = value;
	}

	public final String getPath() {
		return path != null ? path : ""; //$NON-NLS-1$
	}

	public final void setLabel(String value) {
		this.label = value;
	}

	public final String getLabel() {
		return label;
	}

	/**
	 * The options are passed to the parser unchanged, and every call in this class passes 0. Only
	 * ShapeException is caught and logged. The parser is reset whether or not parsing succeeds.
	 */
	public final static VectorImage parseStream(InputStream in, int options) {
		XmlParser parser = new XmlParser();
		try {
			return parser.parseDocument(in, options);
		} catch (ShapeException e) {
			DebugLog.logException(errorMessages[5], e);
		} finally {
			parser.reset();
		}
		return null;
	}

	/**
	 * For a path longer than one character, the first character is stripped and the whole tree is
	 * searched from the root for that id; null or shorter paths give null.
	 */
	final ShapeNodeBase findChild(String relPath) {
		if (relPath != null && relPath.length() > 1 && relPath.startsWith("")) { //$NON-NLS-1$
			return findNode(null, relPath.substring(1));
		}
		return null;
	}

	/**
	 * Depth-first search: the starting container itself is tested first, then each element child
	 * in order, descending into containers. The first match wins, so when ids are duplicated the
	 * earliest one in document order is returned. Children that are not elements are skipped. A
	 * null parent needs a root to be set.
	 */
	private ShapeElement findNode(ContainerElement parent, String id) {
		ContainerElement current = parent != null ? parent : root;
		ShapeElement child = current;
		if (id.equals(child.getId())) {
			return child;
		}
		for (ShapeNodeBase node : current.getChildren()) {
			if (node instanceof ShapeElement) {
				child = (ShapeElement) node;
				if (id.equals(child.getId())) {
					return child;
				}
				if (child instanceof ContainerElement) {
					child = findNode((ContainerElement) child, id);
					if (child != null) {
						return child;
					}
				}
			}
		}
		return null;
	}

	final public Root getRoot() {
		return root;
	}

	/**
	 * A Resources.NotFoundException from openRawResource is logged and turned into null.
	 */
	public final static VectorImage loadResource(int resId) {
		try {
			return parseStream(WDAppManager.getResources().openRawResource(resId), 0);
		} catch (Resources.NotFoundException e) {
			DebugLog.logException(errorMessages[6], e);
		}
		return null;
	}

	/**
	 * Uses the root's view box first, then computeBounds, and then a 512 by 512 default; with no
	 * root at all the box is empty.
	 */
	public final RectF getBounds(float dpi) {
		RectF res = null;

		if (root != null) {
			res = root.getViewBox();
			if (res == null) {
				res = computeBounds(dpi);
				if (res == null) {
					res = new RectF(0, 0, 0x200, 0x200);
				}
			}
		} else {
			res = new RectF(0, 0, 0, 0);
		}

		return res;
	}

	public final static Bitmap decodeBitmapResource(int resId, int w, int h) {
		// Returns null when the resource can't be loaded or parsed; otherwise the image is reset
		// once rendering finishes.
		Bitmap res = null;
		VectorImage img = VectorImage.loadResource(resId);
		if (img != null) {
			try {
				res = decodeBitmap(img, w, h);
			} finally {
				img.reset();
			}
		}
		return res;
	}

	/**
	 * A percent width is taken of the view-box width, and any other width is converted to pixels
	 * at dpi; for example, 50 percent of a box 200 wide gives 100. With no height, the box's
	 * aspect ratio is kept: a 200 by 100 box and a width of 100 give a height of 50. With no box
	 * the result is square. With no width the view box itself is returned, or null if there is
	 * none.
	 */
	public final RectF computeBounds(float dpi) {
		if (root != null) {
			Length w = root.width;
			Length h = root.height;
			RectF b = root.getViewBox();
			if (w != null) {
				float ww = w.getUnit() == LengthUnit.percent && b != null ? (w.getValue() * b.width()) / 100
						: w.toPixels(dpi);
				// without a height the aspect ratio of the view box is kept
				float hh = h != null ? h.getUnit() == LengthUnit.percent && b != null ? (h.getValue() * b.height())
						/ 100 : h.toPixels(dpi)
						: b != null ? (b.height() * ww) / b.width() : ww;
				return new RectF(0, 0, ww, hh);
			} else if (b != null) {
				return b;
			}
		}
		return null;
	}

	@Override
	public void setParent(ContainerElement parent) throws ShapeException {
		// The document is always the top of the tree, so giving it a parent throws.
		throw new ShapeException(errorMessages[4]);

	}

	@Override
	public void reset() {
		if (root != null) {
			root.reset();
			root = null;
		}
		name = null;
		path = null;
		label = null;
	}
}
