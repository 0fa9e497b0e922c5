/*
 * Collects a polyline's points attribute into a float list, one value per setFloatAttribute call,
 * and logs any other float attribute as an error instead of throwing. reset clears the superclass
 * state and then drops the list. The log prefix is built once, at class load.
 */
package fr.pcsoft.wdjava.ui.drawing;

import fr.pcsoft.wdjava.core.codepage.FloatList;
import fr.pcsoft.wdjava.core.debug.DebugLog;

class PolylineShape extends TransformableElement {

    /**
     * Built at class load: toKeyChars runs first, then decodeChars works on the same array.
     */
    private static final String logPrefix = decodeChars(toKeyChars(""));
    /**
     * Every points value is appended here in the order it arrives; nothing is paired into x and y
     * or checked.
     */
    FloatList points = new FloatList(8);

    @Override
    public void setFloatAttribute(ShapeAttribute a, float f) throws ShapeException {
        if (a == ShapeAttribute.points) {
            points.add(f);
        }
        else {
            // Other attributes are not rejected: the error is only logged and no exception is
            // thrown.
            DebugLog.error(logPrefix + a.name());
        }
    }

    @Override
    public void reset() {
        super.reset();
        points = null;
    }

    /**
     * XORs each character in place with one of five key characters, picked by its index modulo 5,
     * so the key repeats every five characters; the result is interned.
     */
    private static String decodeChars(char[] c) {
        int i = 0;
        for (int len = c.length; len > i; i++) {
            char cp;
            switch (i % 5) {
                case 0: {
                    cp = ((char) 'm');
                    break;
                }
                case 1: {
                    cp = ((char) '9');
                    break;
                }
                case 2: {
                    cp = ((char) 'C');
                    break;
                }
                case 3: {
                    cp = ((char) ';');
                    break;
                }
                default: {
                    cp = ((char) 'z');
                    break;
                }
            }
            c[i] = (char) (c[i] ^ cp);
        }
        return new String(c).intern();
    }

    /**
     * A one-character input is XORed here with the key used at index 4, then again in decodeChars
     * with the key for index 0.
     */
    private static char[] toKeyChars(String s) {
        char[] a = s.toCharArray();
        if (a.length == 1) {
            a[0] = ((char) (a[0] ^ 'z'));
        }
        return a;
    }

}
