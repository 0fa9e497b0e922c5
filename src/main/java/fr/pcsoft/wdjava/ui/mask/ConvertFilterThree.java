/*
 * Input filter that sends the typed text to StringUtils.convert with two character tables in
 * reverse order, the second before the first. The tables are built once, when the class loads, by
 * toChars and then decode.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.codepage.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextFieldState;

class ConvertFilterThree implements InputFilter {

    /**
     * Built in the static initializer, where decode rewrites in place the array from toChars.
     */
    private static final String[] strings = {decode(toChars("")),
            decode(toChars(""))};

    final MaskFilter owner;

    ConvertFilterThree(MaskFilter maskfilter) {
        owner = maskfilter;
    }

    /**
     * Each char is XORed with a fixed key chosen by its index modulo 5, so the five keys repeat in
     * a cycle. The result is an interned string.
     */
    private static String decode(char[] achar) {
        int length = achar.length;
        for (int i = 0; length > i; i++) {
            char c = achar[i];
            int j;
            switch (i % 5) {
                case 0:
                    j = 36;
                    break;
                case 1:
                    j = 119;
                    break;
                case 2:
                    j = 68;
                    break;
                case 3:
                    j = 24;
                    break;
                default:
                    j = 82;
            }
            achar[i] = (char) (j ^ c);
        }
        return (new String(achar)).intern();
    }

    /**
     * Only a one-char array gets this XOR; longer ones come back unchanged.
     */
    private static char[] toChars(String string) {
        char[] achar = string.toCharArray();
        if (achar.length == 1) {
            achar[0] ^= 0x52;
        }
        return achar;
    }

    @Override
    public String filter(String string, int i, TextFieldState champ) {
        return StringUtils.convert(string, strings[1], strings[0]);
    }

}
