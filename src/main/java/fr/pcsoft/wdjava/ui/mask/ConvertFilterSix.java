/*
 * Input filter that passes the typed text to StringUtils.convert together with two character
 * tables, the first and then the second. Both are built once, at class load, by toChars followed
 * by decode.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.codepage.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextFieldState;

class ConvertFilterSix implements InputFilter {

    /**
     * The static initializer builds each entry: toChars makes the array and decode rewrites it in
     * place.
     */
    private static final String[] strings = {decode(toChars("")),
            decode(toChars(""))};

    final MaskFilter owner;

    ConvertFilterSix(MaskFilter maskfilter) {
        owner = maskfilter;
    }

    /**
     * XORs each char with one of five fixed keys chosen by its index modulo 5, cycling every five
     * chars. The resulting string is interned.
     */
    private static String decode(char[] achar) {
        int length = achar.length;
        for (int i = 0; length > i; i++) {
            char c = achar[i];
            int j;
            switch (i % 5) {
                case 0:
                    j = 79;
                    break;
                case 1:
                    j = 98;
                    break;
                case 2:
                    j = 113;
                    break;
                case 3:
                    j = 92;
                    break;
                default:
                    j = 20;
            }
            achar[i] = (char) (j ^ c);
        }
        return (new String(achar)).intern();
    }

    /**
     * This extra XOR touches only a one-char array; other arrays are returned untouched.
     */
    private static char[] toChars(String string) {
        char[] achar = string.toCharArray();
        if (achar.length == 1) {
            achar[0] ^= 0x14;
        }
        return achar;
    }

    @Override
    public String filter(String string, int i, TextFieldState champ) {
        return StringUtils.convert(string, strings[0], strings[1]);
    }

}
