package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextFieldState;

class TripletSpaceFilter implements InputFilter {

    final MaskFilter owner;

    TripletSpaceFilter(MaskFilter maskfilter) {
        owner = maskfilter;
    }

    @Override
    public String filter(String string, int i, TextFieldState champ) {
        int j = string.length();
        StringBuffer stringbuffer = new StringBuffer(j + 3);
        int k = 0;
        for (int l = 0; l < j; l++) {
            char c = string.charAt(l);
            if (k > 0 && k % 3 == 0 && k <= 9) {
                stringbuffer.append(' ');
            }
            stringbuffer.append(c);
            k++;
        }

        return stringbuffer.toString();
    }

}
