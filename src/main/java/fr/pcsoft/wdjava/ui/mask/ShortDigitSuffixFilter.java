/*
 * Appends a suffix from StringUtils.computeSuffix, built on the displayed text plus the digit,
 * when a single ASCII digit is typed while exactly 7 characters are displayed.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextFieldState;

/**
 * Ajout d'un suffixe calculé lors de la saisie d'un chiffre après 7 caractères affichés.
 */
class ShortDigitSuffixFilter implements InputFilter {

	final  MaskFilter owner;

    ShortDigitSuffixFilter(MaskFilter owner)
    {
    	this.owner = owner;
    }

    @Override
    public String filter(String src, int start, TextFieldState originalTextState) {
    	if (src.length()==1)
    	{
    		char c = src.charAt(0);
    		if(Character.isDigit(c))
    		{
	    		String sTexteAffiche = originalTextState.getTexteAffiche();
	    		// The range check narrows Character.isDigit to '0' through '9'. The caret then
	    		// goes to 8–9, right after the digit at index 7.
	    		if (sTexteAffiche.length() == 7 && c > '/' && c < ':')
	    		{
	    			src += fr.pcsoft.wdjava.core.codepage.StringUtils.computeSuffix(sTexteAffiche + src);
	    			MaskFilter.cursorPositions[0] = 8;
	    	    	MaskFilter.cursorPositions[1] = 9;
	    		}
	    	}
    	}
        return src;
    }
}
