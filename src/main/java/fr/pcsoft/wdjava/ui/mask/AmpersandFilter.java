/*
 * Input filter that passes the typed text to StringUtils.replace to turn ampersands into the digit
 * 1; a null input comes back as null.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.codepage.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextFieldState;

class AmpersandFilter implements InputFilter {

    final MaskFilter owner;

    AmpersandFilter(MaskFilter maskfilter) {
        owner = maskfilter;
    }

    @Override
    public String filter(String input, int i, TextFieldState champ) {
        String s = input;
        if (s != null) {
            s = StringUtils.replace(s, "&", "1");
        }
        return s;
    }

}
