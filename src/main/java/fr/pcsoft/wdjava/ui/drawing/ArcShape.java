package fr.pcsoft.wdjava.ui.drawing;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class ArcShape extends MatrixShape {
	Length startX;
	Length endX;
	Length startY;
	Length endY;

	private static final String[] messages = {
			decodeChars(toKeyChars("")),
			decodeChars(toKeyChars(""))};

	private static String decodeChars(char[] encoded) {
		int count = encoded.length;

		for (int i = 0; count > i; ++i) {
			char value = encoded[i];
			int key;
			switch (i % 0x5) {
				case 0:
					key = 75;
					break;
				case 0x1:
					key = 95;
					break;
				case 0x2:
					key = 110;
					break;
				case 0x3:
					key = 85;
					break;
				default:
					key = 92;
					break;
			}

			encoded[i] = (char) ((key ^ value));
		}

		return new String(encoded).intern();
	}

	private static char[] toKeyChars(String string) {
		char[] array = string.toCharArray();
		if (array.length == 1)
			array[0] = (char) (array[0] ^ 0x5c);
		return array;
	}

	@Override
	public void setLengthAttribute(ShapeAttribute p, Length l) throws ShapeException {
		switch (p) {
			case ry:
				this.endX = l;
				if (endX.getValue() < 0) {
					throw new ShapeException(messages[1]);
				}
				break;
			case cy:
				this.endY = l;
				break;
			case rx:
				this.startX = l;
				if (startX.getValue() < 0) {
					throw new ShapeException(messages[1]);
				}
				break;
			case cx:
				this.startY = l;
				break;
			default:
				DebugLog.logMessage(messages[0] + p.name());
				break;
		}
	}

	@Override
	public void reset() {
		super.reset();
		if (endY != null) {
			endY.clear();
			endY = null;
		}
		if (startY != null) {
			startY.clear();
			startY = null;
		}
		if (endX != null) {
			endX.clear();
			endX = null;
		}
		if (startX != null) {
			startX.clear();
			startX = null;
		}
	}
}
