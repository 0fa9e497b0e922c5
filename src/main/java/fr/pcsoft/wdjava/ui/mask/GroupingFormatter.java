/*
 * Puts a space before every third character of the input string it receives, so "1234567" becomes
 * "123 456 7". Empty input gives an empty string.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextFieldState;

/**
 * Insère un espace tous les trois caractères.
 */
class GroupingFormatter implements InputFilter {
	final MaskFilter owner;

	GroupingFormatter(MaskFilter maskfilter) {
		owner = maskfilter;
	}

	@Override
	public String filter(String input, int position, TextFieldState field) {
		int length = input.length();
		StringBuffer stringbuffer = new StringBuffer(length + 2);
		int count = 0;
		for (int index = 0; index < length; index++) {
			char c = input.charAt(index);
			if (count > 0 && count % 3 == 0)
				stringbuffer.append(' ');
			stringbuffer.append(c);
			count++;
		}

		return stringbuffer.toString();
	}

}
