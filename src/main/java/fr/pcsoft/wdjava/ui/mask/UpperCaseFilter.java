/*
 * Uppercases typed text after passing it through StringUtils.normalize; null passes through
 * unchanged, and toUpperCase uses the default locale.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextFieldState;

/**
 * Gestion de la mise en <b>Majuscules</b> du texte saisi.
 */
class UpperCaseFilter implements InputFilter {

	final  MaskFilter owner;

    UpperCaseFilter(MaskFilter owner)
    {
    	this.owner = owner;
    }

    @Override
    public String filter(String text, int start, TextFieldState originalTextState) 
    {
        return text!=null?fr.pcsoft.wdjava.core.codepage.StringUtils.normalize(text).toUpperCase():text;
    }
}
