/*
 * Input filter that puts a space before the 4th, 7th and 10th typed characters, so at most three
 * spaces are added; later characters get none. Example: "1234567" becomes "123 456 7", and
 * "123456789012" becomes "123 456 789 012".
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextFieldState;

class TripletSpaceFilter implements InputFilter {

    final MaskFilter owner;

    TripletSpaceFilter(MaskFilter maskfilter) {
        owner = maskfilter;
    }

    @Override
    public String filter(String string, int i, TextFieldState champ) {
        int length = string.length();
        StringBuffer stringbuffer = new StringBuffer(length + 3);
        int count = 0;
        for (int index = 0; index < length; index++) {
            char c = string.charAt(index);
            if (count > 0 && count % 3 == 0 && count <= 9) {
                stringbuffer.append(' ');
            }
            stringbuffer.append(c);
            count++;
        }

        return stringbuffer.toString();
    }

}
