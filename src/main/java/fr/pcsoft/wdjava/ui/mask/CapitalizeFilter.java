package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextFieldState;

/**
 * Gestion de la mise en <b>Majuscule</b> au début de la zone de saisie.
 */
class CapitalizeFilter implements InputFilter {

	final  MaskFilter owner;

    CapitalizeFilter(MaskFilter owner)
    {
    	this.owner = owner;
    }

    @Override
    public String filter(String text, int start, TextFieldState originalTextState) 
    {
        return( start == 0 && text!=null && !text.equals("") )?(Character.toUpperCase(text.charAt(0))+text.substring(1)):text;
    }
}
