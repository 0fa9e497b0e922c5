/*
 * Implements the parent link shared by shape nodes and resolves the owning document by asking the
 * parent, so the lookup climbs the tree until a container answers. setParent asserts that the node
 * has no parent yet, and reset clears the link so the node can be attached again.
 */
package fr.pcsoft.wdjava.ui.drawing;

import fr.pcsoft.wdjava.core.debug.DebugLog;

public abstract class ShapeNodeBase implements ShapeNode {

    /**
     * Assertion message used when setParent finds a parent already set.
     */
    private static final String messages = decodeChars(toKeyChars(""));
    private ContainerElement parent = null;

    public void setParent(ContainerElement p) throws ShapeException {
        // Checks that the node is not being attached a second time without a reset in between.
        DebugLog.assertTrue(parent == null, messages);
        parent = p;
    }

    public void reset() {
        parent = null;
    }

    public final ContainerElement getParent() {
        return parent;
    }

    /**
     * Returns null for a detached node; otherwise it delegates to the parent, which may delegate
     * further up.
     */
    public VectorImage getDocument() {
        ContainerElement p = parent;
        VectorImage document = null;
        if (p != null) {
            document = p.getDocument();
        }
        return document;
    }

    /**
     * Same in-place XOR decoding as the other drawing classes, with this class's key.
     */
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
        if (a.length == 1) {
            a[0] = ((char) (a[0] ^ 3));
        }
        return a;
    }

}
