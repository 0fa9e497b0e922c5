package fr.pcsoft.wdjava.ui.drawing;

import fr.pcsoft.wdjava.core.debug.DebugLog;

public abstract class ShapeNodeBase implements ShapeNode {

    private static final String messages = decodeChars(toKeyChars(""));
    private ShapeParent parent = null;

    public void setParent(ShapeParent p) throws ShapeException {
        DebugLog.assertTrue(parent == null, messages);
        parent = p;
    }

    public void reset() {
        parent = null;
    }

    public final ShapeParent getParent() {
        return parent;
    }

    public ShapeLayout getBounds() {
        ShapeParent p = parent;
        ShapeLayout bbox = null;
        if (p != null) {
            bbox = p.getBounds();
        }
        return bbox;
    }

    private static String decodeChars(char[] c) {
        int i = 0;
        for (int len = c.length; len > i; i++) {
            char cp;
            switch (i % 5) {
                case 0: {
                    cp = ((char) 't');
                    break;
                }
                case 1: {
                    cp = ((char) '\\');
                    break;
                }
                case 2: {
                    cp = ((char) ';');
                    break;
                }
                case 3: {
                    cp = ((char) 'C');
                    break;
                }
                default: {
                    cp = ((char) 3);
                    break;
                }
            }
            c[i] = (char) (c[i] ^ cp);
        }
        return new String(c).intern();
    }

    private static char[] toKeyChars(String s) {
        char[] a = s.toCharArray();
        if (a.length < 2) {
            a[0] = ((char) (a[0] ^ 3));
        }
        return a;
    }

}
