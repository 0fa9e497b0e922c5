/*
 * Upper-cases the input and, when a single digit or space is typed, adds a space after every
 * fourth character. The input must not be null, since it is upper-cased before any check.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.codepage.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextFieldState;

/**
 * Met la saisie en majuscules et insère un espace tous les quatre caractères.
 */
class UpperCaseSpacingFormatter implements InputFilter {
	final MaskFilter owner;
	
	UpperCaseSpacingFormatter(MaskFilter maskfilter) {
		owner=maskfilter;
	}

	@Override
	public String filter(String input, int position, TextFieldState field) {
		String upper = input.toUpperCase();
		if(upper.length()==1){
			char c=upper.charAt(0);
			if(Character.isDigit(c) || c==' '){
				String displayed=field.getTexteAffiche();
				String compact=StringUtils.replace(displayed," ","");
				// Spaces are ignored when counting: "ABCD EFG" counts 7, and 7 % 4 == 3, so typing
				// "1" yields "1 " and the caret moves two places past the old end. Spaces are
				// added only while fewer than 42 characters are shown.
				if(compact.length()%4==3 && compact.length()<42){
					upper+=" ";
					MaskFilter.cursorPositions[0]=displayed.length()+2;
					MaskFilter.cursorPositions[1]=displayed.length()+2;
				}
			}
		}
		return upper;
	}

}
