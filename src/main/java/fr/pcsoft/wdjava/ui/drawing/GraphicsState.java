/*
 * Holds one shape's drawing properties (stroke, fill, opacity, dash, font, text anchor and
 * visibility) along with a bit mask that records which of them were set explicitly. Each setter
 * stores its value and ORs in the matching FLAG_ constant, so hasFlag can tell an explicit value
 * from an inherited one. A single shared defaults instance is built lazily by getDefaults, has
 * every bit set and holds the base values. reset and isDefault compare against that instance by
 * identity, so the shared values are never torn down, and clone gives a copy whose dash array and
 * font family list are separate from the original's.
 */
package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.Typeface;

import java.util.LinkedList;
import java.util.List;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.dessin.stroke.LineCap;
import fr.pcsoft.wdjava.ui.dessin.stroke.LineJoin;

final class GraphicsState implements Cloneable {

    public static final String TAG;

    /**
     * Tag passed to DebugLog when cloning fails; it is built by the same decodeChars and
     * toKeyChars pair as TAG.
     */
    private static final String cloneErrorTag = decodeChars(toKeyChars(""));

    public static final int NO_VALUE = -1;
    public static final int WEIGHT_NORMAL = 400;
    public static final int WEIGHT_BOLD = 700;
    public static final int STATE_ON = 1;

    /**
     * Shared defaults instance, created on the first getDefaults call and compared by identity in
     * isDefault.
     */
    private static GraphicsState defaults = null;

    /**
     * Bit mask of the properties set on this instance. It starts at 0, so a new state reports no
     * flags, while the defaults instance sets it to -1L (all 64 bits) so hasFlag is true for every
     * flag there.
     */
    private long setFlags = 0;
    /**
     * Each flag is a distinct power of two, so flags combine with | and are tested independently.
     * The numeric values are not in declaration order: VISIBILITY (262144) lies between DISPLAY
     * and STOP_COLOR.
     */
    static final long FLAG_STROKE_PAINT = 1L;
    static final long FLAG_STROKE_OPACITY = 2L;
    static final long FLAG_COLOR = 4L;
    static final long FLAG_FILL_OPACITY = 8L;
    static final long FLAG_STROKE_WIDTH = 16L;
    static final long FLAG_CAP = 32L;
    static final long FLAG_JOIN = 64L;
    static final long FLAG_MITER_LIMIT = 128L;
    static final long FLAG_DASH_ARRAY = 256L;
    static final long FLAG_DASH_PHASE = 512L;
    static final long FLAG_OPACITY = 1024L;
    static final long FLAG_FILL_PAINT = 2048L;
    static final long FLAG_FONT_FAMILIES = 4096L;
    static final long FLAG_FONT_SIZE = 8192L;
    static final long FLAG_FONT_WEIGHT = 16384L;
    static final long FLAG_FONT_STYLE = 32768L;
    static final long FLAG_TEXT_ANCHOR = 65536L;
    static final long FLAG_DISPLAY = 131072L;
    static final long FLAG_STOP_COLOR = 524288L;
    static final long FLAG_VISIBILITY = 262144L;
    static final long FLAG_STOP_OPACITY = 1048576L;

    /**
     * Disposes or clears the properties that hold releasable objects and nulls cap, join and the
     * dash settings. The shared defaults are skipped so other states still see their values.
     * Scalar fields and setFlags keep their values.
     */
    public void reset() {
        if (!isDefault()) {
            if (strokePaint != null) {
                strokePaint.dispose();
                strokePaint = null;
            }
            if (color != null) {
                color.dispose();
                color = null;
            }
            if (strokeWidth != null) {
                strokeWidth.clear();
                strokeWidth = null;
            }
            cap = null;
            join = null;
            dashArray = null;
            dashPhase = null;
            if (fontFamilies != null) {
                fontFamilies.clear();
                fontFamilies = null;
            }
            if (fontSize != null) {
                fontSize.clear();
                fontSize = null;
            }
            if (stopColor != null) {
                stopColor.dispose();
                stopColor = null;
            }
        }
    }

    public final boolean isDefault() {
        // Identity check against the shared instance, not a comparison of values, so a clone of
        // the defaults returns false.
        return (this == defaults);
    }

    public final void setTextAnchor(int anchor) {
        textAnchor = anchor;
        setFlags |= FLAG_TEXT_ANCHOR;
    }

    public final void setDisplayed(boolean b) {
        displayed = b;
        setFlags |= FLAG_DISPLAY;
    }

    public final void setFillPaint(PaintSource paint) {
        fillPaint = paint;
        setFlags |= FLAG_FILL_PAINT;
    }

    public final void setStrokePaint(PaintSource paint) {
        strokePaint = paint;
        setFlags |= FLAG_STROKE_PAINT;
    }

    public final void setStopOpacity(float a) {
        stopOpacity = a;
        setFlags |= FLAG_STOP_OPACITY;
    }

    public final void setOpacity(float opacity) {
        this.opacity = opacity;
        setFlags |= FLAG_OPACITY;
    }

    public final void setStrokeOpacity(float s) {
        strokeOpacity = s;
        setFlags |= FLAG_STROKE_OPACITY;
    }

    public final void setJoin(LineJoin j) {
        join = j;
        setFlags |= FLAG_JOIN;
    }

    public final void setCap(LineCap c) {
        cap = c;
        setFlags |= FLAG_CAP;
    }

    public final void setColor(PaintSource color) {
        this.color = color;
        setFlags |= FLAG_COLOR;
    }

    public final void setFontSize(Length fs) {
        fontSize = fs;
        setFlags |= FLAG_FONT_SIZE;
    }

    public final void setFontWeight(int n) {
        fontWeight = n;
        setFlags |= FLAG_FONT_WEIGHT;
    }

    public final void setFontStyle(int style) {
        fontStyle = style;
        setFlags |= FLAG_FONT_STYLE;
    }

    public final void setFontFamilies(List<String> families) {
        fontFamilies = families;
        setFlags |= FLAG_FONT_FAMILIES;
    }

    /**
     * Sets all four font properties and their four flags at once; setFlags gains
     * 4096|32768|16384|8192 = 61440.
     */
    public final void setFont(List<String> families, int style, Length fs, int weight) {
        fontFamilies = families;
        fontStyle = style;
        fontWeight = weight;
        fontSize = fs;
        setFlags |= FLAG_FONT_FAMILIES;
        setFlags |= FLAG_FONT_STYLE;
        setFlags |= FLAG_FONT_WEIGHT;
        setFlags |= FLAG_FONT_SIZE;
    }

    public final void setStrokeWidth(Length strokeWidth) {
        this.strokeWidth = strokeWidth;
        setFlags |= FLAG_STROKE_WIDTH;
    }

    public final void setDashArray(Length[] dashArray) {
        this.dashArray = dashArray;
        setFlags |= FLAG_DASH_ARRAY;
    }

    public final void setVisible(boolean b) {
        visible = b;
        setFlags |= FLAG_VISIBILITY;
    }

    /**
     * True if any bit of flag is set, so several OR-ed flags ask whether at least one is set. On
     * the defaults instance every call returns true.
     */
    public final boolean hasFlag(long flag) {
        return (setFlags & flag) != 0;
    }

    public final void setFillOpacity(float f) {
        fillOpacity = f;
        setFlags |= FLAG_FILL_OPACITY;
    }

    public final void setDashPhase(Length dashPhase) {
        this.dashPhase = dashPhase;
        setFlags |= FLAG_DASH_PHASE;
    }

    public final void setMiterLimit(float f) {
        miterLimit = f;
        setFlags |= FLAG_MITER_LIMIT;
    }

    public final void setStopColor(PaintSource p) {
        stopColor = p;
        setFlags |= FLAG_STOP_COLOR;
    }

    /**
     * Restores only display, opacity, stop color and stop opacity to the values getDefaults uses;
     * their flags and the other properties are left as they are.
     */
    public final void resetDefaults() {
        displayed = true;
        opacity = 1.0f;
        stopColor = ColorPaint.BLACK;
        stopOpacity = 1.0f;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        GraphicsState instance;
        try {
            // Object.clone copies fields shallowly, setFlags included. The dash array and the
            // family list are then duplicated so that editing them on the copy leaves the original
            // intact, while Length and PaintSource objects stay shared.
            instance = (GraphicsState) super.clone();
            if (dashArray != null) {
                instance.dashArray = dashArray.clone();
            }
            if (fontFamilies != null) {
                instance.fontFamilies = new LinkedList<>(fontFamilies);
            }
        }
        catch (CloneNotSupportedException e) {
            DebugLog.exception(cloneErrorTag, e);
            // The fallback is a fresh state with no flags set, not a copy.
            instance = new GraphicsState();
        }
        return instance;
    }

    /**
     * Builds the defaults on the first call and returns the same instance afterwards. Font size
     * defaults to 12pt, which Length.toPixels turns into 12*160/72 ≈ 26.7 px at 160 dpi.
     */
    static final GraphicsState getDefaults() {
        if (defaults == null) {
            defaults = new GraphicsState();
            defaults.setFlags = -1L;
            defaults.strokePaint = ColorPaint.BLACK;
            defaults.strokeOpacity = 1.0f;
            defaults.color = null;
            defaults.fillOpacity = 1.0f;
            defaults.strokeWidth = new Length(1.0f);
            defaults.cap = LineCap.BUTT;
            defaults.join = LineJoin.MITER;
            defaults.miterLimit = 4.0f;
            defaults.dashArray = null;
            defaults.dashPhase = new Length(0.0f);
            defaults.opacity = 1.0f;
            defaults.fillPaint = ColorPaint.BLACK;
            defaults.fontFamilies = null;
            defaults.fontSize = new Length(12.0f, LengthUnit.pt);
            defaults.fontWeight = WEIGHT_NORMAL;
            defaults.fontStyle = Typeface.NORMAL;
            defaults.textAnchor = 0;
            defaults.displayed = true;
            defaults.visible = true;
            defaults.stopColor = ColorPaint.BLACK;
            defaults.stopOpacity = 1.0f;
        }
        return defaults;
    }

    float fillOpacity;
    Length dashPhase;
    Length strokeWidth;
    PaintSource strokePaint;
    LineCap cap;
    LineJoin join;
    PaintSource color;
    float strokeOpacity;
    float miterLimit;
    Length[] dashArray;
    PaintSource fillPaint;
    int fontStyle;
    Length fontSize;
    int fontWeight;
    List<String> fontFamilies;
    boolean displayed;
    boolean visible;
    PaintSource stopColor;
    int textAnchor;
    float opacity;
    float stopOpacity;

    static {
        // TAG is computed once at class load through the same helpers as cloneErrorTag.
        TAG = decodeChars(toKeyChars(""));
    }

    /**
     * XORs each character in place with a key that repeats every five positions (index mod 5 picks
     * the key character), then interns the result. The input array is modified.
     */
    private static String decodeChars(char[] c) {
        int i = 0;
        for (int len = c.length; len > i; i++) {
            char cp;
            switch (i % 5) {
                case 0: {
                    cp = ((char) 'x');
                    break;
                }
                case 1: {
                    cp = ((char) 'c');
                    break;
                }
                case 2: {
                    cp = ((char) '<');
                    break;
                }
                case 3: {
                    cp = ((char) '6');
                    break;
                }
                default: {
                    cp = ((char) 127);
                    break;
                }
            }
            c[i] = (char) (c[i] ^ cp);
        }
        return new String(c).intern();
    }

    /**
     * A one-character input is first XORed with the fifth key character; empty or longer inputs
     * pass through unchanged.
     */
    private static char[] toKeyChars(String s) {
        char[] a = s.toCharArray();
        if (a.length == 1) {
            a[0] = ((char) (a[0] ^ 127));
        }
        return a;
    }

}
