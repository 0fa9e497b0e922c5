/*
 * Input filter that passes the typed text to StringUtils.convert with two character tables, the
 * first and then the second. Both are built once, at class load, through toChars and decode.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.codepage.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextFieldState;

class ConvertFilterTwo implements InputFilter {

    /**
     * The static initializer creates each array with toChars, and decode then rewrites it in
     * place.
     */
    private static final String[] strings = {decode(toChars("")),
            decode(toChars(""))};

    final MaskFilter owner;

    ConvertFilterTwo(MaskFilter maskfilter) {
        owner = maskfilter;
    }

    /**
     * XORs each char with one of five fixed keys selected by its index modulo 5, so the keys cycle
     * every five chars. The mutated array becomes an interned string.
     */
    private static String decode(char[] achar) {
        int length = achar.length;
        for (int i = 0; length > i; i++) {
            char c = achar[i];
            int j;
            switch (i % 5) {
                case 0:
                    j = 6;
                    break;
                case 1:
                    j = 89;
                    break;
                case 2:
                    j = 57;
                    break;
                case 3:
                    j = 96;
                    break;
                default:
                    j = 75;
            }
            achar[i] = (char) (j ^ c);
        }
        return (new String(achar)).intern();
    }

    /**
     * Only an array of exactly one char gets the extra XOR.
     */
    private static char[] toChars(String string) {
        char[] achar = string.toCharArray();
        if (achar.length == 1) {
            achar[0] ^= 0x4b;
        }
        return achar;
    }

    @Override
    public String filter(String string, int i, TextFieldState champ) {
        return StringUtils.convert(string, strings[0], strings[1]);
    }

}
