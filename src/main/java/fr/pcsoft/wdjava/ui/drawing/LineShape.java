/*
 * Holds the two endpoints of a line as four lengths, which setLengthAttribute fills one attribute
 * at a time and reset releases; any other attribute is only logged and is not rejected.
 */
package fr.pcsoft.wdjava.ui.drawing;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class LineShape extends TransformableElement {
	Length startX;
	Length endX;
	Length startY;
	Length endY;

	/**
	 * Built once when the class loads, and used as the prefix of the log line for an unsupported
	 * attribute.
	 */
	private static final String message = decodeChars(toKeyChars(""));

	/**
	 * XORs each character in place with one of five keys, picked by its index modulo five, then
	 * interns the result.
	 */
	private static String decodeChars(char[] encoded) {
		int count = encoded.length;

		for (int i = 0; count > i; ++i) {
			char value = encoded[i];
			int key;
			switch (i % 0x5) {
				case 0:
					key = 31;
					break;
				case 0x1:
					key = 92;
					break;
				case 0x2:
					key = 94;
					break;
				case 0x3:
					key = 7;
					break;
				default:
					key = 20;
					break;
			}

			encoded[i] = (char) ((key ^ value));
		}

		return new String(encoded).intern();
	}

	/**
	 * Only a one-character array gets an extra XOR before decodeChars runs; empty and longer
	 * arrays pass through unchanged.
	 */
	private static char[] toKeyChars(String string) {
		char[] array = string.toCharArray();
		if (array.length == 1)
			array[0] = (char) (array[0] ^ 0x14);
		return array;
	}

	@Override
	public void setLengthAttribute(ShapeAttribute p, Length l) throws ShapeException {
		switch (p) {
			case x1:
				this.startX = l;
				break;
			case y1:
				this.startY = l;
				break;
			case x2:
				this.endX = l;
				break;
			case y2:
				this.endY = l;
				break;
			default:
				DebugLog.logMessage(message + p.name());
				break;
		}
	}

	@Override
	public void reset() {
		// Each endpoint is cleared before its reference is dropped, so a reused shape starts with
		// no coordinates.
		super.reset();
		if (endY != null) {
			endY.clear();
			endY = null;
		}
		if (startX != null) {
			startX.clear();
			startX = null;
		}
		if (startY != null) {
			startY.clear();
			startY = null;
		}
		if (endX != null) {
			endX.clear();
			endX = null;
		}
	}
}
