/*
 * Upper-cases the input with String.toUpperCase under the default locale; a null input is returned
 * as null.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextFieldState;

class UpperCaseFormatter implements InputFilter {
	final MaskFilter owner;
	
	UpperCaseFormatter(MaskFilter maskfilter){
		owner=maskfilter;
	}

	@Override
	public String filter(String input, int position, TextFieldState field) {
		if(input!=null)
			input=input.toUpperCase();
		return input;
	}

}
