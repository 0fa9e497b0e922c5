package fr.pcsoft.wdjava.ui.drawing;

/**
 * Reads the values of attributes and style properties: numbers, lengths, flags, path commands, names and quoted
 * texts. The parser reuses a scanner that has been released.
 */
final class SvgScanner {
	private static final String PATH_COMMANDS = "MmZzLlHhVvCcSsQqTtAa";

	private String text;
	private int position;
	private boolean inUse;

	SvgScanner(String text) {
		reset(text);
	}

	boolean isInUse() {
		return inUse;
	}

	void reset(String text) {
		this.text = text;
		position = 0;
		inUse = true;
	}

	void release() {
		inUse = false;
	}

	boolean isAtEnd() {
		return position >= text.length();
	}

	void skipSpaces() {
		while (!isAtEnd() && isSpace(text.charAt(position))) {
			position++;
		}
	}

	/** Skips spaces, a comma and spaces; @return whether there was a comma. */
	boolean skipSeparator() {
		skipSpaces();
		boolean comma = consume(',');
		skipSpaces();
		return comma;
	}

	boolean consume(char c) {
		if (!isAtEnd() && text.charAt(position) == c) {
			position++;
			return true;
		}
		return false;
	}

	/** @return the number at the current position, NaN if there is none. */
	float readFloat() {
		int end = numberEnd();
		if (end == position) {
			return Float.NaN;
		}
		float value = Float.parseFloat(text.substring(position, end));
		position = end;
		return value;
	}

	/** @return the number after a separator, NaN (nothing read) if there is none. */
	float readNextFloat() {
		int start = position;
		skipSeparator();
		float value = readFloat();
		if (Float.isNaN(value)) {
			position = start;
		}
		return value;
	}

	/** @return the integer at the current position, Integer.MIN_VALUE if there is none. */
	int readInt() {
		int end = position;
		if (end < text.length() && (text.charAt(end) == '+' || text.charAt(end) == '-')) {
			end++;
		}
		int digits = end;
		while (end < text.length() && isDigit(text.charAt(end))) {
			end++;
		}
		if (end == digits) {
			return Integer.MIN_VALUE;
		}
		try {
			int value = Integer.parseInt(text.substring(position, end));
			position = end;
			return value;
		} catch (NumberFormatException e) {
			return Integer.MIN_VALUE;
		}
	}

	/** @return an arc flag, 0 or 1; -1 if the next character is neither. */
	int readFlag() {
		if (consume('0')) {
			return 0;
		}
		return consume('1') ? 1 : -1;
	}

	/** @return the next character, taken as a path command; -1 at the end. */
	int readCommand() {
		skipSpaces();
		return isAtEnd() ? -1 : text.charAt(position++);
	}

	/** @return whether the next character is a path command letter. */
	boolean hasCommand() {
		return !isAtEnd() && PATH_COMMANDS.indexOf(text.charAt(position)) >= 0;
	}

	/** @return the length (a number and its unit, px when it has none) at the current position, null if none. */
	Length readLength() {
		float value = readFloat();
		if (Float.isNaN(value)) {
			return null;
		}
		LengthUnit unit = LengthUnit.px;
		if (consume('%')) {
			unit = LengthUnit.percent;
		} else if (position + 2 <= text.length()) {
			String name = text.substring(position, position + 2);
			for (LengthUnit u : LengthUnit.values()) {
				if (u.name().equals(name)) {
					unit = u;
					position += 2;
					break;
				}
			}
		}
		return new Length(value, unit);
	}

	/** @return the next token, ended by a space or by the given character; null if there is none. */
	String readUntil(char c) {
		int start = position;
		while (!isAtEnd() && text.charAt(position) != c && !isSpace(text.charAt(position))) {
			position++;
		}
		return position > start ? text.substring(start, position) : null;
	}

	/** @return the text between the quotes (double or single) at the current position, null if there is none. */
	String readQuoted() {
		if (isAtEnd() || (text.charAt(position) != '"' && text.charAt(position) != '\'')) {
			return null;
		}
		int end = text.indexOf(text.charAt(position), position + 1);
		if (end < 0) {
			return null;
		}
		String value = text.substring(position + 1, end);
		position = end + 1;
		return value;
	}

	String readRemaining() {
		String rest = text.substring(position);
		position = text.length();
		return rest;
	}

	/** @return the name of the function ("name(") at the current position, read past its parenthesis; null if none. */
	String readFunctionName() {
		int start = position;
		while (!isAtEnd() && (Character.isLetter(text.charAt(position)) || text.charAt(position) == '-')) {
			position++;
		}
		int end = position;
		skipSpaces();
		if (end > start && consume('(')) {
			return text.substring(start, end);
		}
		position = start;
		return null;
	}

	/** @return the end of the number (sign, digits, decimals, exponent) at the current position; the position if none. */
	private int numberEnd() {
		int length = text.length();
		int i = position;
		if (i < length && (text.charAt(i) == '+' || text.charAt(i) == '-')) {
			i++;
		}
		int digits = 0;
		for (; i < length && isDigit(text.charAt(i)); i++) {
			digits++;
		}
		if (i < length && text.charAt(i) == '.') {
			for (i++; i < length && isDigit(text.charAt(i)); i++) {
				digits++;
			}
		}
		if (digits == 0) {
			return position;
		}
		if (i < length && (text.charAt(i) == 'e' || text.charAt(i) == 'E')) {
			int j = i + 1;
			if (j < length && (text.charAt(j) == '+' || text.charAt(j) == '-')) {
				j++;
			}
			if (j < length && isDigit(text.charAt(j))) {
				for (; j < length && isDigit(text.charAt(j)); j++) {
				}
				i = j;
			}
		}
		return i;
	}

	private static boolean isDigit(char c) {
		return c >= '0' && c <= '9';
	}

	private static boolean isSpace(char c) {
		return c == ' ' || c == '\t' || c == '\n' || c == '\r';
	}
}
