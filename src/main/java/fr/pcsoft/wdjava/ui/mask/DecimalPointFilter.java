/*
 * Input filter that blocks a doubled decimal point. When a single '.' is typed with no selection,
 * the caret at the end of the text, and the text already ending in '.', the key becomes an empty
 * string. Every other input is returned unchanged.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextFieldState;

class DecimalPointFilter implements InputFilter {

    final MaskFilter owner;

    DecimalPointFilter(MaskFilter maskfilter) {
        owner = maskfilter;
    }

    @Override
    public String filter(String string, int i, TextFieldState champ) {
        String s = string;
        if (string.length() == 1) {
            char c = string.charAt(0);
            if (Character.isDigit(c) || c == '.') {
                String displayed = champ.getTexteAffiche();
                int length = displayed.length();
                // refuse un second point saisi juste après un point en fin de texte
                if (c == '.' && length > 0 && displayed.charAt(length - 1) == '.'
                        && champ.getDebutSelection() == champ.getFinSelection() && champ.getFinSelection() == length) {
                    s = "";
                }
            }
        }
        return s;
    }

}
