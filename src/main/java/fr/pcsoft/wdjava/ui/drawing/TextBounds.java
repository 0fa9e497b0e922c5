/*
 * Text sink that does not draw: it grows its own rectangle to the union of the pixel bounds of
 * each string it receives, laid out left to right from a start point. Each call reads the
 * renderer's current text paint and graphics state, so the result depends on that state at the
 * moment drawText runs.
 */
package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.Rect;
import android.graphics.RectF;

class TextBounds extends RectF implements TextSink {

    private Rect textRect = new Rect();
    private RectF bounds = new RectF();
    private float x;
    private float y;
    final BitmapRenderer renderer;

    public TextBounds(BitmapRenderer renderer, float x, float y) {
        super();
        this.renderer = renderer;
        this.x = x;
        this.y = y;
    }

    public final float getX() {
        return x;
    }

    /**
     * getTextBounds measures relative to an origin at (0,0), so the rect is shifted to the current
     * pen position before the union. Invisible text adds nothing but still moves x by its measured
     * width, so later visible runs keep their place; x=10 and a 25 px run leaves x=35.
     */
    public void drawText(String str) {
        if (renderer.textState.graphics.visible) {
            renderer.textState.paint.getTextBounds(str, 0, str.length(), textRect);
            bounds.set(textRect);
            bounds.offset(x, y);
            union(bounds);
        }
        x = (x + (renderer.textState.paint.measureText(str)));
    }

}
