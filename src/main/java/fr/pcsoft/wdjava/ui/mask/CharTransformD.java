package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextFieldState;

/**
 * Transformation du texte saisi à partir de deux jeux de caractères.
 */
class CharTransformD implements InputFilter {
	private final static String[] strings = {
		decodeChars(stringToChars("")),
		decodeChars(stringToChars(""))
	};

	final  MaskFilter owner;

    CharTransformD(MaskFilter owner)
    {
    	this.owner = owner;
    }
    
    /**
     * Décodage d'une chaîne de caractères selon une méthode de décodage par ou exclusif.
     * <p>
     * 
     * @param pChars La chaîne de caractères à décoder.
     * @return La chaîne de caractères décodée.
     */
	private static String decodeChars(char[] pChars) {
		int nMax = pChars.length;
		
		for(int i=0;i<nMax;i++)
		{
			char c = pChars[i];
			char c2;
			switch (i%5) {
				case 0:
					c2 = 76;
					break;
				case 1:
					c2 = '\u001c';
					break;
				case 2:
					c2 = 98;
					break;
				case 3:
					c2 = '\u0013';
					break;
				default:
					c2 = '\u000b';
					break;
			}
			pChars[i] = (char)(c^c2);
		}
		return (new String(pChars)).intern();
	}
	
	/**
	 * Conversion d'une chaîne de caractères en tableau de caractères pour décodage.
	 * <p>
	 * @param pString La chaîne de caractères à décoder.
	 * @return la chaîne de caractères convertie en un tableau de caractères.
	 */
	private static char[] stringToChars(String pString) {
		char[] tChars = pString.toCharArray();
		if( tChars.length == 1)
			tChars[0] ^= '\u000b'; 
		return tChars;
    }

    @Override
    public String filter(String text, int start, TextFieldState originalTextState) 
    {
    	return fr.pcsoft.wdjava.core.codepage.StringUtils.transformChars(text, strings[1], strings[0]);
    }
}
