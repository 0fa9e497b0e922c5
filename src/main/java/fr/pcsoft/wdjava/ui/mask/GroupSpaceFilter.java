package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.codepage.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextFieldState;

class GroupSpaceFilter implements InputFilter {

    final MaskFilter owner;

    GroupSpaceFilter(MaskFilter maskfilter) {
        owner = maskfilter;
    }

    @Override
    public String filter(String string1, int i, TextFieldState champ) {
        String s = string1.toUpperCase();
        if (s.length() == 1) {
            char c = s.charAt(0);
            if (Character.isDigit(c) || c == 32) {
                String s1 = champ.getTexteAffiche();
                String s2 = StringUtils.replace(s1, " ", "");
                if (s2.length() == 4 || s2.length() == 9 || s2.length() == 20) {
                    s = s + " ";
                    MaskFilter.cursorPositions[0] = s1.length() + 2;
                    MaskFilter.cursorPositions[1] = s1.length() + 2;
                }
            }
        }
        return s;
    }

}
