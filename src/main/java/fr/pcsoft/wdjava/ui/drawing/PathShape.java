/*
 * Represents a path element whose geometry arrives already built as an android Path through the d
 * attribute, and getPath hands that Path back. The pathLength attribute is checked for sign but
 * never stored. Any other attribute is logged as an error and ignored. After reset, or before d is
 * set, getPath returns null.
 */
package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.Path;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class PathShape extends TransformableElement {

    /**
     * Path-data command letters: each upper-case letter is the absolute form, and its lower-case
     * twin, marked REL, is the relative form.
     */
    public static final char CMD_SMOOTH_CURVE_TO = 'S';
    public static final char CMD_MOVE_TO_REL = 'm';
    public static final char CMD_SMOOTH_CURVE_TO_REL = 's';
    public static final char CMD_ARC_TO = 'A';
    public static final char CMD_SMOOTH_QUAD_TO_REL = 't';
    public static final char CMD_CLOSE_REL = 'z';
    public static final char CMD_QUAD_TO = 'Q';
    public static final char CMD_QUAD_TO_REL = 'q';
    public static final char CMD_MOVE_TO = 'M';
    public static final char CMD_HORIZONTAL_LINE_TO = 'H';
    public static final char CMD_CURVE_TO = 'C';
    public static final char CMD_HORIZONTAL_LINE_TO_REL = 'h';
    public static final char CMD_VERTICAL_LINE_TO = 'V';
    public static final char CMD_LINE_TO = 'L';
    public static final char CMD_SMOOTH_QUAD_TO = 'T';
    public static final char CMD_VERTICAL_LINE_TO_REL = 'v';
    public static final char CMD_CLOSE = 'Z';
    public static final char CMD_ARC_TO_REL = 'a';
    public static final char CMD_CURVE_TO_REL = 'c';
    public static final char CMD_LINE_TO_REL = 'l';

    /**
     * Index 0 prefixes the log line for an unsupported attribute name; index 1 is the message of
     * the exception thrown for a negative pathLength.
     */
    private static final String[] messages = {decodeChars(toKeyChars("")), decodeChars(toKeyChars(""))};

    private Path path = null;

    @Override
    public void setFloatAttribute(ShapeAttribute a, float f) throws ShapeException {
        // Only pathLength is accepted here, and its value is never kept, so zero or any positive
        // number leaves the shape unchanged; only a negative value throws.
        if (a != ShapeAttribute.pathLength) {
            DebugLog.error(messages[0] + a.name());
        }
        else if (f < 0) {
            throw new ShapeException(messages[1]);
        }
    }

    @Override
    public void setPathAttribute(ShapeAttribute a, Path p) throws ShapeException {
        // The given Path is stored as it is, including null; any other attribute is logged and the
        // shape keeps its current path.
        if (a == ShapeAttribute.d) {
            path = p;
        }
        else {
            DebugLog.error(messages[0] + a.name());
        }
    }

    @Override
    public void reset() {
        super.reset();
        // The path is dropped after the inherited reset, so getPath returns null until d is set
        // again.
        path = null;
    }

    public final Path getPath() {
        return path;
    }

    /**
     * XORs each character in place with a key picked by its index modulo five, then interns the
     * string so that equal messages share one instance.
     */
    private static String decodeChars(char[] c) {
        int i = 0;
        for (int len = c.length; len > i; i++) {
            char cp;
            switch (i % 5) {
                case 0: {
                    cp = ((char) '/');
                    break;
                }
                case 1: {
                    cp = ((char) '?');
                    break;
                }
                case 2: {
                    cp = ((char) '\r');
                    break;
                }
                case 3: {
                    cp = ((char) '.');
                    break;
                }
                default: {
                    cp = ((char) '\\');
                    break;
                }
            }
            c[i] = (char) (c[i] ^ cp);
        }
        return new String(c).intern();
    }

    /**
     * Only a one-character array gets an extra XOR before decoding; every other length is returned
     * untouched.
     */
    private static char[] toKeyChars(String s) {
        char[] a = s.toCharArray();
        if (a.length == 1) {
            a[0] = ((char) (a[0] ^ '\\'));
        }
        return a;
    }

}
