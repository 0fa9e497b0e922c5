package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextFieldState;

/**
 * Gestion de la mise en <b>minuscules</b> du texte saisi.
 */
class LowerCaseFilter implements InputFilter {

	final  MaskFilter owner;

    LowerCaseFilter(MaskFilter owner)
    {
    	this.owner = owner;
    }

    @Override
    public String filter(String text, int start, TextFieldState originalTextState) 
    {
        return text!=null?text.toLowerCase():text;
    }
}
