package fr.pcsoft.wdjava.core.codepage;

import java.text.Normalizer;

/**
 * String helpers of the runtime.
 */
public class StringUtils {

	/**
	 * @return true if the string is null or has no character.
	 */
	public static final boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Replaces every occurrence of a text (taken literally) by another.
	 * 
	 * @return The string with the replacements; unchanged if the searched text is empty.
	 */
	public static final String replace(String s, String search, String replacement) {
		if (isEmpty(s) || isEmpty(search)) {
			return s;
		}
		return s.replace(search, replacement == null ? "" : replacement);
	}

	/**
	 * Removes the accents and other combining marks of a string (ex: "Fenêtre" gives "Fenetre").
	 */
	public static final String normalize(String s) {
		if (isEmpty(s)) {
			return s;
		}
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
	}

	/** Option of replace: the searched text is found whatever its case. */
	public static final int IGNORE_CASE = 16;

	/**
	 * Replaces every occurrence of a text by another; with {@link #IGNORE_CASE} among the options, whatever its case.
	 */
	public static final String replace(String s, String search, String replacement, int options) {
		if ((options & IGNORE_CASE) == 0) {
			return replace(s, search, replacement);
		}
		if (isEmpty(s) || isEmpty(search)) {
			return s;
		}
		return java.util.regex.Pattern.compile(java.util.regex.Pattern.quote(search),
				java.util.regex.Pattern.CASE_INSENSITIVE | java.util.regex.Pattern.UNICODE_CASE).matcher(s)
				.replaceAll(java.util.regex.Matcher.quoteReplacement(replacement == null ? "" : replacement));
	}

	/** Same as {@link #replace(String, String, String)}. */
	public static final String replaceAll(String s, String search, String replacement) {
		return replace(s, search, replacement);
	}

	/** Same as {@link #replace(String, String, String)}. */
	public static final String substitute(String s, String search, String replacement) {
		return replace(s, search, replacement);
	}

	/**
	 * Translates characters: each character of s found at position i in from becomes the character at i in to (it is
	 * kept when to is shorter).
	 */
	public static final String convert(String s, String from, String to) {
		if (isEmpty(s) || isEmpty(from)) {
			return s;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			int index = from.indexOf(c);
			sb.append(index >= 0 && to != null && index < to.length() ? to.charAt(index) : c);
		}
		return sb.toString();
	}

	/** Same as {@link #convert(String, String, String)}. */
	public static final String transformChars(String s, String from, String to) {
		return convert(s, from, to);
	}

	/**
	 * The key digit that, written after the digits of s, makes the number pass the Luhn test (as the French company
	 * numbers SIREN and SIRET); characters that are not digits are ignored.
	 */
	public static final String computeSuffix(String s) {
		int sum = 0;
		boolean doubled = true;
		for (int i = s.length() - 1; i >= 0; i--) {
			int d = Character.digit(s.charAt(i), 10);
			if (d < 0) {
				continue;
			}
			if (doubled) {
				d *= 2;
				if (d > 9) {
					d -= 9;
				}
			}
			sum += d;
			doubled = !doubled;
		}
		return String.valueOf((10 - sum % 10) % 10);
	}

	/** Same as {@link #computeSuffix(String)}. */
	public static final String computeCheckDigit(String s) {
		return computeSuffix(s);
	}

	/** The string with its first character in upper case. */
	public static final String capitalize(String s) {
		if (isEmpty(s)) {
			return s;
		}
		return Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}

	/** The string completed on the right with the fill text, up to the length (unchanged if the fill is empty). */
	public static final String pad(String s, int length, String fill) {
		if (isEmpty(fill)) {
			return s;
		}
		StringBuilder sb = new StringBuilder(s);
		while (sb.length() < length) {
			sb.append(fill);
		}
		sb.setLength(Math.max(length, s.length()));
		return sb.toString();
	}

	/** The text with each marker %1, %2... replaced by the argument of that rank (a marker with no argument stays). */
	public static final String format(String s, String[] args) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("%(\\d+)").matcher(s);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			int rank = Integer.parseInt(m.group(1));
			String value = rank >= 1 && rank <= args.length ? args[rank - 1] : m.group();
			m.appendReplacement(sb, java.util.regex.Matcher.quoteReplacement(value));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/** The items of a comma-separated list. */
	public static final String[] splitList(String s) {
		return s.split(",", -1);
	}

	/** The string in lower case (null stays null). */
	public static final String toLowerCase(String s) {
		return s == null ? null : s.toLowerCase(java.util.Locale.ROOT);
	}

	/**
	 * The regular expression of a wildcard pattern: '*' stands for any characters, '?' for one, the rest is literal.
	 * 
	 * @param whole true to match the whole text (the expression is anchored at both ends).
	 */
	public static final String wildcardToRegex(String pattern, boolean whole) {
		StringBuilder sb = new StringBuilder(whole ? "^" : "");
		int start = 0;
		for (int i = 0; i < pattern.length(); i++) {
			char c = pattern.charAt(i);
			if (c == '*' || c == '?') {
				if (i > start) {
					sb.append(java.util.regex.Pattern.quote(pattern.substring(start, i)));
				}
				sb.append(c == '*' ? ".*" : ".");
				start = i + 1;
			}
		}
		if (start < pattern.length()) {
			sb.append(java.util.regex.Pattern.quote(pattern.substring(start)));
		}
		return sb.append(whole ? "$" : "").toString();
	}
}
