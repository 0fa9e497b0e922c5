/*
 * Holds a rectangle's position, size and corner radii as lengths, set one attribute at a time by
 * setLengthAttribute. That method rejects a negative width, height, rx or ry with a ShapeException
 * and only logs any other attribute. reset clears the superclass state, then clears and drops each
 * length that was set. The four messages are built once, at class load.
 */
package fr.pcsoft.wdjava.ui.drawing;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class RectShape extends TransformableElement {

    /**
     * Indexes used below: 0 for width, 1 for height, 2 for both radii, 3 as the prefix logged
     * before an unknown attribute's name.
     */
    private static final String[] messages = {decodeChars(toKeyChars("")), decodeChars(toKeyChars("")), decodeChars(toKeyChars("")), decodeChars(toKeyChars(""))};
    Length height;
    Length x;
    Length y;
    Length rx;
    Length ry;
    Length width;

    @Override
    public void setLengthAttribute(ShapeAttribute attr, Length value) throws ShapeException {
        switch (attr) {
            case x: {
                // x and y accept any sign, negative values included.
                x = value;
                break;
            }
            case width: {
                width = value;
                // The field is assigned before the check, so after the exception it still holds
                // the value: width -5 is stored as -5 and then messages[0] is thrown.
                if (value.getValue() < 0.0f) {
                    throw new ShapeException(messages[0]);
                }
                break;
            }
            case y: {
                y = value;
                break;
            }
            case rx: {
                rx = value;
                if (value.getValue() < 0.0f) {
                    // rx and ry share the same message, messages[2].
                    throw new ShapeException(messages[2]);
                }
                break;
            }
            case height: {
                height = value;
                if (value.getValue() < 0.0f) {
                    throw new ShapeException(messages[1]);
                }
                break;
            }
            case ry: {
                ry = value;
                if (value.getValue() < 0.0f) {
                    throw new ShapeException(messages[2]);
                }
                break;
            }
            default: {
                // An unsupported attribute does not stop parsing: it is logged with its enum name
                // appended.
                DebugLog.error(messages[3] + attr.name());
                break;
            }
        }
    }

    @Override
    public void reset() {
        super.reset();
        // Each length is cleared before its reference is dropped; a field that was never set is
        // still null and is skipped.
        if (x != null) {
            x.clear();
            x = null;
        }
        if (y != null) {
            y.clear();
            y = null;
        }
        if (height != null) {
            height.clear();
            height = null;
        }
        if (width != null) {
            width.clear();
            width = null;
        }
        if (ry != null) {
            ry.clear();
            ry = null;
        }
        if (rx != null) {
            rx.clear();
            rx = null;
        }
    }

    /**
     * Uses the same five-key cycling XOR as the polyline shape, but with this class's own key; it
     * changes the array in place and interns the result.
     */
    private static String decodeChars(char[] c) {
        int i = 0;
        for (int len = c.length; len > i; i++) {
            char cp;
            switch (i % 5) {
                case 0: {
                    cp = ((char) '2');
                    break;
                }
                case 1: {
                    cp = ((char) 26);
                    break;
                }
                case 2: {
                    cp = ((char) 31);
                    break;
                }
                case 3: {
                    cp = ((char) 4);
                    break;
                }
                default: {
                    cp = ((char) 'E');
                    break;
                }
            }
            c[i] = (char) (c[i] ^ cp);
        }
        return new String(c).intern();
    }

    /**
     * Only a one-character input gets the extra XOR, with the key used at index 4.
     */
    private static char[] toKeyChars(String s) {
        char[] a = s.toCharArray();
        if (a.length == 1) {
            a[0] = ((char) (a[0] ^ 'E'));
        }
        return a;
    }

}
