/*
 * Supplies a list resource bundle whose key/value table is built once, when the class loads: each
 * literal goes through toXoredChars and then decode before it is stored, and getContents hands
 * back that same shared table.
 */
package fr.pcsoft.wdjava.core.ressources.messages.en;

import java.util.ListResourceBundle;

public class WDResVar_en extends ListResourceBundle {
	
	/**
	 * Each inner pair is a key followed by its value, and both are transformed by the same
	 * two-step chain.
	 */
	static final Object[][] contents = {
		{ decode(toXoredChars("")), 
			decode(toXoredChars("")) },
		{ decode(toXoredChars("")), 
			decode(toXoredChars("")) },
		{ decode(toXoredChars("")), 
			decode(toXoredChars("")) },
		{ decode(toXoredChars("")), 
			decode(toXoredChars("")) },
		{ decode(toXoredChars("")), 
			decode(toXoredChars("")) }
	};

	// Decodes the characters in place with a repeating 5-value XOR key
	private static String decode(final char[] charArray) {
		int size = charArray.length;
		for(int i = 0; size > i; ++i) 
		{
			final char c = charArray[i];
			charArray[i] = (char)(c ^ (switch(i%5){
			case 0 -> 126; 
			case 1 -> 76; 
			case 2 -> 62; 
			case 3 -> 91; 
			default -> 61;
			}));
		}
		// Interning makes equal decoded strings share one instance across the table.
		return new String(charArray).intern();
	}
	private static char[] toXoredChars(final String string) {
		char[] charArray = string.toCharArray();
		 
		// Only a one-character input is XORed here, so its single character is XORed again by
		// decode; longer or empty inputs reach decode unchanged.
		if(1 == charArray.length) {
			charArray[0] ^= (char)61;
		}
		return charArray;
	}

	/**
	 * Returns the static array itself, so any change a caller makes to it is seen by every later
	 * lookup.
	 */
	@Override
	public Object[][] getContents() {
		return contents;
	}
}
