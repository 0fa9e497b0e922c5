/*
 * Filters one typed character at a time for a code made of dash-separated groups. It counts the
 * groups already shown, drops characters that would overfill a group and adds the dash when a
 * group fills. After the third group it appends a modulo-11 key. The caret target goes to the
 * shared static MaskFilter.cursorPositions. Longer input, and characters other than digits or
 * dashes, are returned unchanged.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.codepage.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextFieldState;

/**
 * Saisie d'un code en groupes séparés par des tirets, le troisième groupe étant suivi d'une clé de contrôle
 * modulo 11.
 */
class ChecksumFormatter implements InputFilter {
	final MaskFilter owner;

	ChecksumFormatter(MaskFilter maskfilter) {
		owner = maskfilter;
	}

	@Override
	public String filter(String input, int position, TextFieldState field) {
		if (input.length() == 1) {
			char c = input.charAt(0);
			if (Character.isDigit(c) || c == '-') {
				String displayed = field.getTexteAffiche();
				// The limit -1 keeps a trailing empty group, so "1234-" splits into ["1234", ""]
				// and the typed character starts group 1.
				String[] groups = displayed.split("-", -1);
				int groupIndex = groups.length - 1;
				int groupLength = groups[groupIndex].length();
				switch (groupIndex) {
				case 1:
					// Groups 0 and 1 together hold at most 8 characters; at 7, a typed digit fills
					// them and gets its dash.
					if (groupLength == 8 - groups[0].length() && c != '-') {
						input = "";
						break;
					}
					if (Character.isDigit(c) && groupLength == 7 - groups[0].length()) {
						input += "-";
						// Both cursor entries are moved past the typed digit and the added dash.
						MaskFilter.cursorPositions[0] = displayed.length() + 2;
						MaskFilter.cursorPositions[1] = displayed.length() + 2;
					}
					break;

				case 0:
					if (groupLength == 5 && c != '-') {
						input = "";
						break;
					}
					if (Character.isDigit(c) && groupLength == 4) {
						input += "-";
						MaskFilter.cursorPositions[0] = displayed.length() + 2;
						MaskFilter.cursorPositions[1] = displayed.length() + 2;
					}
					break;

				case 2:
					if (groupLength == 9 - (groups[0].length() + groups[1].length()) && c != '-') {
						input = "";
						break;
					}
					if (Character.isDigit(c)
							&& groupLength == 8 - (groups[0].length() + groups[1].length())) {
						String withDash = input
								+ "-";
						// Rebuilds the text as it will be with the digit inserted at position,
						// then strips the dashes and weights the digits 10, 9, 8 and so on; for
						// 000000001 the sum is 2, so the key is 11 - 2 = 9.
						StringBuffer digits = new StringBuffer(displayed.substring(
								0, position));
						digits.append(withDash);
						digits.append(displayed.substring(position));
						digits = new StringBuffer(StringUtils.replace(digits
								.toString(), "-", ""));
						int digitCount = digits.length();
						int checksum = 0;
						for (int d = 0; d < digitCount; d++)
							checksum += Character.digit(digits.charAt(d), 10)
							* (10 - d);
						// Clé modulo 11 : un reste nul donne la clé 0
						checksum = 11 - checksum % 11;
						// A key of 11 is written as 0, and a key of 10 leaves only the dash.
						String result = checksum != 11 ? checksum != 10 ? withDash + checksum : withDash
								+ "" : withDash + "0";
								MaskFilter.cursorPositions[0] = displayed.length()
								+ result.length();
								MaskFilter.cursorPositions[1] = displayed.length()
								+ result.length();
								input = result;
					}
					break;

				case 3:
					// In the fourth group, a typed dash is dropped and digits pass.
					if (!Character.isDigit(c) && c != 'X')
						input = "";
					break;
				}
			}
		}
		return input;
	}
}
