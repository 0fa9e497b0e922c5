/*
 * Appends a dot when a digit is typed at the end of the text right after another digit, with no
 * selection and a result under 14 characters. It then moves the caret past the dot.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextFieldState;

/**
 * Ajout d'un <b>.</b> après le chiffre saisi à la suite d'un autre chiffre en fin de texte.
 */
class DotSuffixFilter implements InputFilter {
	final  MaskFilter owner;

    DotSuffixFilter(MaskFilter owner)
    {
    	this.owner = owner;
    }

    @Override
    public String filter(String src, int start, TextFieldState originalTextState) 
    {
    	
        if( src.length()==1 )
        {
        	String texteAffiche = originalTextState.getTexteAffiche();
        	
        	if( originalTextState.getDebutSelection()==originalTextState.getFinSelection() &&
        		start>=1 &&
				start == texteAffiche.length() && 
				Character.isDigit( texteAffiche.charAt(start-1))&& 
				Character.isDigit(src.charAt(0)) && 
				texteAffiche.length()+1 < 14  )
        	{
        		src+=".";
            	// For example, with "1" displayed and the caret at 1, typing "2" gives "12." and
            	// puts the caret at 3.
            	MaskFilter.cursorPositions[0] = originalTextState.getDebutSelection()+2;
            	MaskFilter.cursorPositions[1] = originalTextState.getDebutSelection()+2;
        	}
	    }
        return src;
    }
}
