/*
 * Input filter that completes an entry with a check digit. When a single digit is typed while
 * exactly seven characters are displayed, it appends StringUtils.computeCheckDigit of the eight
 * digits and sets the shared static MaskFilter.cursorPositions pair to 8 and 9. Any other input is
 * returned unchanged.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.codepage.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextFieldState;

class CheckDigitFilter implements InputFilter {

    final MaskFilter owner;

    CheckDigitFilter(MaskFilter maskfilter) {
        owner = maskfilter;
    }

    @Override
    public String filter(String string, int i, TextFieldState champ) {
        String s = string;
        if (string.length() == 1) {
            char c = string.charAt(0);
            if (Character.isDigit(c)) {
                String displayed = champ.getTexteAffiche();
                if (displayed.length() == 7 && c > 47 && c < 58) {
                    s = s + StringUtils.computeCheckDigit(displayed + s);
                    MaskFilter.cursorPositions[0] = 8;
                    MaskFilter.cursorPositions[1] = 9;
                }
            }
        }
        return s;
    }

}
