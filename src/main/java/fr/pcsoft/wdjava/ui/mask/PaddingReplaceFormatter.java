/*
 * Hands each input string to StringUtils.substitute with two fixed tokens, the second token first.
 * The tokens are decoded once, when the class loads. The owner reference is kept but the filter
 * doesn't read it.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.codepage.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextFieldState;

class PaddingReplaceFormatter implements InputFilter {
	final MaskFilter owner;
	/**
	 * TOKENS[0] and TOKENS[1] are built by prepare followed by decode, so a one-character source
	 * goes through both XOR steps.
	 */
	private static final String[] TOKENS;
	
	static {
		TOKENS = new String[2];
		TOKENS[0] = decode(prepare("".toCharArray())).intern();
		TOKENS[1] = decode(prepare("".toCharArray())).intern();
	}

	PaddingReplaceFormatter(MaskFilter maskfilter){
		owner=maskfilter;
	}
	
	/**
	 * Décode la chaîne par un XOR avec une clé de cinq valeurs.
	 */
	private static String decode(char[] ac) {
	  int length = ac.length;
	  for (int index = 0; length > index; index++) {
	    char c = ac[index];
	    int key;
	    switch (index % 5) {
	
	    case 0:
	      key = 26;
	      break;
	
	    case 1:
	      key = 2;
	      break;
	    case 2:
	      key = 26;
	      break;
	
	    case 3:
	      key = 62;
	      break;
	
	    default:
	      key = 80;
	    }
	    // Changes the array in place, so the caller's array then holds the decoded characters.
	    ac[index] = (char) (c ^ (char) key);
	  }
	
	  return new String(ac).intern();
  }
	
	private static char[] prepare(char[] ac) {
    if (ac.length == 1)
      ac[0] = (char) (ac[0] ^ 80);
    return ac;
  }
	
  @Override
  public String filter(String input, int position, TextFieldState field) {
    return StringUtils.substitute(input, TOKENS[1],  TOKENS[0]);
  }

}
