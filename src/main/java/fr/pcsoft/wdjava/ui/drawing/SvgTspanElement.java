/*
 * A tspan records the text element at the top of its chain. On setParent it takes its parent if
 * that is a text element, and otherwise the element the parent already holds, so a span nested at
 * any depth points to the same text element, provided each parent was given its own parent first.
 * A parent that is not a text container raises ShapeException, and reset drops the link.
 */
package fr.pcsoft.wdjava.ui.drawing;

final class SvgTspanElement extends TextContainer implements HasTextElement {
	/**
	 * Null until setParent or setElement runs, and again after reset.
	 */
	private TextElement element = null;

	private static final String message = decodeChars(toKeyChars(""));

	/**
	 * Uses the same five-key cycling XOR as the shape classes, with this class's own key; the
	 * array is changed in place and the result is interned.
	 */
	private static String decodeChars(char[] encoded) {
		int count = encoded.length;

		for (int i = 0; count > i; ++i) {
			char value = encoded[i];
			int key;
			switch (i % 0x5) {
				case 0:
					key = 69;
					break;
				case 0x1:
					key = 9;
					break;
				case 0x2:
					key = 3;
					break;
				case 0x3:
					key = 24;
					break;
				default:
					key = 114;
					break;
			}

			encoded[i] = (char) ((key ^ value));
		}

		return new String(encoded).intern();
	}

	private static char[] toKeyChars(String string) {
		char[] array = string.toCharArray();
		if (array.length == 1)
			array[0] = (char) (array[0] ^ 0x72);
		return array;
	}

	@Override
	public void setParent(ContainerElement node) throws ShapeException {
		super.setParent(node);
		// the element comes from the node itself or is inherited from it
		if (node instanceof TextContainer) {
			if (node instanceof TextElement) {
				setElement((TextElement) node);
			} else {
				// Copies whatever the parent span holds, so it is null if that span was not linked
				// first.
				setElement(((HasTextElement) node).getElement());
			}
		} else {
			throw new ShapeException(message);
		}
	}

	@Override
	public void setElement(TextElement value) {
		this.element = value;
	}

	@Override
	public void reset() {
		super.reset();
		element = null;
	}

	@Override
	public TextElement getElement() {
		return element;
	}
}
