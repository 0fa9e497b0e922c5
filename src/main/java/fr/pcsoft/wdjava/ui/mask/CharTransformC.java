package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextFieldState;

/**
 * Transformation du texte saisi à partir de deux jeux de caractères.
 */
class CharTransformC implements InputFilter {
	private final static String[] strings = {
		decodeChars(stringToChars("")),
		decodeChars(stringToChars(""))
	};

	final  MaskFilter owner;

    CharTransformC(MaskFilter owner)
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
					c2 = 117;
					break;
				case 1:
					c2 = 97;
					break;
				case 2:
					c2 = 62;
					break;
				case 3:
					c2 = '\u001e';
					break;
				default:
					c2 = ':';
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
			tChars[0] ^= ':'; 
		return tChars;
    }

    @Override
    public String filter(String text, int start, TextFieldState originalTextState) 
    {
    	return fr.pcsoft.wdjava.core.codepage.StringUtils.transformChars(text, strings[0], strings[1]);
    }
}
