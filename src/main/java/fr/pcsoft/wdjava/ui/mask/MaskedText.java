package fr.pcsoft.wdjava.ui.mask;

import java.util.Arrays;

public class MaskedText {

    private final char[] maskChars = {0x23, 0x55};
    private final char escapeChar = 0x27;
    private String rawText = "";
    private String displayText = "";

    private int cursorPos = 0;

    /**
     * Filtre le caractère par rapport au caractère du masque.
     *
     * @param charToFilter le caractère à filtrer.
     * @param maskChar le caractère du masque.
     * @return le caractère filtré s'il est compatible, sinon une valeur spéciale (0x0004).
     */
    private char filterChar(char charToFilter, char maskChar) {
        char r = 0x0004;
        switch (maskChar) {
            case 0x23: // '#' chiffre
                if (Character.isDigit(charToFilter)) {
                    r = charToFilter;
                }
                break;
            case 0x55: // 'U' majuscule
                if (Character.isLetter(charToFilter)) {
                    r = Character.toUpperCase(charToFilter);
                }
                break;
        }
        return r;
    }

    public int getCursorPos() {
        return cursorPos;
    }

    /**
     * Methode qui applique le format du masque.
     *
     * @param startPos position de départ dans le masque.
     * @param maxcount nombre maximal de positions à compléter.
     * @param s le texte à placer dans le masque.
     */
    public void applyMask(int startPos, int maxcount, String s) {
        int escapeCount = 0;
        int thistextlen = rawText.length();
        StringBuffer stringbuffer = new StringBuffer(displayText);
        int j = 0;
        for (int ilook = 0; ilook < thistextlen; ilook++) {
            char c = rawText.charAt(ilook);
            if (Arrays.binarySearch(maskChars, c) > -1) {
                if (ilook - escapeCount >= startPos) {
                    if (j < s.length()) {
                        char c1 = filterChar(s.charAt(j), c);
                        if (c1 == 0x0004) {
                            return;
                        }
                        stringbuffer.setCharAt(ilook - escapeCount, c1);
                        j++;
                    } else if (j < maxcount) {
                        stringbuffer.setCharAt(ilook - escapeCount, '_');
                        j++;
                    } else {
                        break;
                    }
                }
            } else {
                if (c == escapeChar) {
                    escapeCount++;
                    ilook++;
                }
            }
        }
        cursorPos = Math.min(stringbuffer.length(), s.length() + startPos);
        displayText = stringbuffer.toString();
    }

    public void applyText(String textformat) {
        applyMask(0, displayText.length(), textformat);
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setRawText(String masktext) {
        rawText = masktext;
        int length = masktext.length();
        StringBuffer stringbuffer = new StringBuffer(masktext.length());
        for (int i = 0; i < length; i++) {
            char c = masktext.charAt(i);
            if (Arrays.binarySearch(maskChars, c) > -1) {
                stringbuffer.append('_');
                continue;
            }
            if (c == escapeChar) {
                i++;
                if (i < length) {
                    stringbuffer.append(masktext.charAt(i));
                }
            } else {
                stringbuffer.append(c);
            }
        }

        displayText = stringbuffer.toString();
    }

    public void clear() {
        rawText = null;
        displayText = null;
    }
}
