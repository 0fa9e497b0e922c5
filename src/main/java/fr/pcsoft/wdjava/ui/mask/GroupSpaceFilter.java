/*
 * Input filter that upper-cases the typed text. For a single digit or space, it appends a space
 * when the displayed text, without its spaces, holds 4, 9 or 20 characters, and moves the shared
 * MaskFilter.cursorPositions past the pair. Example: displayed "1234" plus a typed '5' returns "5
 * " with the caret at 6.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.codepage.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextFieldState;

class GroupSpaceFilter implements InputFilter {

    final MaskFilter owner;

    GroupSpaceFilter(MaskFilter maskfilter) {
        owner = maskfilter;
    }

    @Override
    public String filter(String input, int i, TextFieldState champ) {
        String s = input.toUpperCase();
        if (s.length() == 1) {
            char c = s.charAt(0);
            if (Character.isDigit(c) || c == 32) {
                String displayed = champ.getTexteAffiche();
                String compact = StringUtils.replace(displayed, " ", "");
                if (compact.length() == 4 || compact.length() == 9 || compact.length() == 20) {
                    s = s + " ";
                    MaskFilter.cursorPositions[0] = displayed.length() + 2;
                    MaskFilter.cursorPositions[1] = displayed.length() + 2;
                }
            }
        }
        return s;
    }

}
