/*
 * Keeps only the digits of the input and groups them in pairs joined by dots, with a lone leading
 * digit when the count is odd; an empty input comes back unchanged, and src must be non-null.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextFieldState;

/**
 * Regroupement des chiffres saisis par paires séparées par des points.
 */
class DigitGroupFormatter implements InputFilter {
	final  MaskFilter owner;

    DigitGroupFormatter(MaskFilter owner)
    {
    	this.owner = owner;
    }

    @Override
    public String filter(String src,int start,TextFieldState originalTextState)
    {
    	String sRet = src;
    	if (!src.equals("") )
    	{
    		StringBuffer Resultat = new StringBuffer();
    		int len = src.length();
    		int i;
    		int nIndice;
    		int j ;
    		char c;
    		StringBuffer sb = new StringBuffer();
    		// Non-digits are dropped first, so an input such as "ab" yields an empty result.
    		for (nIndice = 0; nIndice < len; nIndice++ )
    		{
    			c = src.charAt(nIndice);
    			if( Character.isDigit(c))
    				sb.append(c);
    		}

    		nIndice = sb.length();
    		j = 0;
    		// With an odd count such as "12345", "1" and a dot are written first and pairing
    		// starts at index 1, giving "1.23.45".
    		if (nIndice%2 != 0)
    		{
    			Resultat.append(sb.charAt(0));
    			nIndice = sb.length();
    			if (nIndice> 1)
    				Resultat.append('.');
    			j = 1;
    		}
    		// Starting at j always leaves an even number of digits, so i + 1 stays in range.
    		for (i = j; i < nIndice; i = i + 2)
    		{
    			Resultat.append(sb.charAt(i));
    			Resultat.append(sb.charAt(i + 1));
    			if (i + 2 < nIndice)
    				Resultat.append('.');
    		}
    		sRet=Resultat.toString();
    	}
    	return sRet;
    }
}
