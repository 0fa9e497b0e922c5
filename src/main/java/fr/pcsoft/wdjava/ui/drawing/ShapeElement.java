/*
 * Base for drawable shape nodes that adds an id, a lazily created GraphicsState and bounds to the
 * parent link of ShapeNodeBase. The typed attribute setters only log an error naming the attribute
 * and the concrete class, so a subclass overrides each setter for the attributes it accepts. reset
 * clears the parent, the id and the graphics state so the element can be reused.
 */
package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.Path;
import android.graphics.RectF;

import fr.pcsoft.wdjava.core.debug.DebugLog;

public abstract class ShapeElement extends ShapeNodeBase {

    /**
     * Two log fragments: messages[1] comes before the attribute name and messages[0] before the
     * class name.
     */
    private static final String[] messages = {decodeChars(toKeyChars("")), decodeChars(toKeyChars(""))};

    private String id = null;
    private GraphicsState graphicsState = null;
    private RectF bounds = null;

    /**
     * The default only logs and returns without throwing, so an unsupported attribute is ignored
     * rather than failing the caller.
     */
    public void setFloatAttribute(ShapeAttribute a, float f) throws ShapeException {
        DebugLog.error(messages[1] + a.name() + messages[0] + this.getClass().getName());
    }

    public void setRectAttribute(ShapeAttribute a, RectF r) throws ShapeException {
        DebugLog.error(messages[1] + a.name() + messages[0] + this.getClass().getName());
    }

    public void setPathAttribute(ShapeAttribute a, Path path) throws ShapeException {
        DebugLog.error(messages[1] + a.name() + messages[0] + this.getClass().getName());
    }

    public void setLengthAttribute(ShapeAttribute a, Length length) throws ShapeException {
        DebugLog.error(messages[1] + a.name() + messages[0] + this.getClass().getName());
    }

    public void setStringAttribute(ShapeAttribute a, String s) throws ShapeException {
        DebugLog.error(messages[1] + a.name() + messages[0] + this.getClass().getName());
    }

    public final void setId(String id) {
        this.id = id;
    }

    /**
     * Creates the state on first use, so elements with no style of their own keep a null state;
     * getGraphicsState returns null until this is called.
     */
    public final GraphicsState ensureGraphicsState() {
        if (graphicsState == null) {
            graphicsState = new GraphicsState();
        }
        return graphicsState;
    }

    /**
     * super.reset drops the parent link first. The graphics state is then reset, so its paints are
     * disposed, and dropped, while bounds keep their value.
     */
    public void reset() {
        super.reset();
        id = null;
        if (graphicsState != null) {
            graphicsState.reset();
            graphicsState = null;
        }
    }

    public final String getId() {
        return id;
    }

    public final GraphicsState getGraphicsState() {
        return graphicsState;
    }

    public final RectF getBounds() {
        return bounds;
    }

    public final void setBounds(RectF rect) {
        bounds = rect;
    }

    /**
     * Same in-place XOR decoding as in GraphicsState, with its own five-character key.
     */
    private static String decodeChars(char[] c) {
        int i = 0;
        for (int len = c.length; len > i; i++) {
            char cp;
            switch (i % 5) {
                case 0: {
                    cp = ((char) 'Q');
                    break;
                }
                case 1: {
                    cp = ((char) ',');
                    break;
                }
                case 2: {
                    cp = ((char) 24);
                    break;
                }
                case 3: {
                    cp = ((char) 22);
                    break;
                }
                default: {
                    cp = ((char) 2);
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
            a[0] = ((char) (a[0] ^ 2));
        }
        return a;
    }

}
