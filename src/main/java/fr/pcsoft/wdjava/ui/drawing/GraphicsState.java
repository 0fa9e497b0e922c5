package fr.pcsoft.wdjava.ui.drawing;

import java.util.LinkedList;
import java.util.List;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.dessin.stroke.LineCap;
import fr.pcsoft.wdjava.ui.dessin.stroke.LineJoin;

final class GraphicsState implements Cloneable {

    public static final String TAG;

    private static final String cloneErrorTag = decodeChars(toKeyChars(""));

    public static final int NO_VALUE = -1;
    public static final int WEIGHT_NORMAL = 400;
    public static final int WEIGHT_BOLD = 700;
    public static final int STATE_ON = 1;

    private static GraphicsState defaults = null;

    private long setFlags = 0;
    static final long FLAG_STROKE_PAINT = 1L;
    static final long FLAG_SCALE = 2L;
    static final long FLAG_DASH = 4L;
    static final long FLAG_FLATNESS = 8L;
    static final long FLAG_STROKE_WIDTH = 16L;
    static final long FLAG_CAP = 32L;
    static final long FLAG_JOIN = 64L;
    static final long FLAG_DASH_OFFSET = 128L;
    static final long FLAG_DASH_ARRAY = 256L;
    static final long FLAG_DASH_PHASE = 512L;
    static final long FLAG_OPACITY = 1024L;
    static final long FLAG_FILL_PAINT = 2048L;
    static final long FLAG_TEXT_LINES = 4096L;
    static final long FLAG_FONT_SIZE = 8192L;
    static final long FLAG_FONT_WEIGHT = 16384L;
    static final long FLAG_TEXT_ALIGN = 32768L;
    static final long FLAG_BLEND_MODE = 65536L;
    static final long FLAG_ANTI_ALIAS = 131072L;
    static final long FLAG_SHADOW_PAINT = 524288L;
    static final long FLAG_SHADOW_OFFSET = 262144L;
    static final long FLAG_ALPHA = 1048576L;

    public void reset() {
        if (!isDefault()) {
            if (strokePaint != null) {
                strokePaint.dispose();
                strokePaint = null;
            }
            if (dash != null) {
                dash.dispose();
                dash = null;
            }
            if (strokeWidth != null) {
                strokeWidth.clear();
                strokeWidth = null;
            }
            cap = null;
            join = null;
            dashArray = null;
            dashPhase = null;
            if (textLines != null) {
                textLines.clear();
                textLines = null;
            }
            if (fontSize != null) {
                fontSize.clear();
                fontSize = null;
            }
            if (shadowPaint != null) {
                shadowPaint.dispose();
                shadowPaint = null;
            }
        }
    }

    public final boolean isDefault() {
        return (this == defaults);
    }

    public final void setBlendMode(int mode) {
        blendMode = mode;
        setFlags |= FLAG_BLEND_MODE;
    }

    public final void setAntiAlias(boolean b) {
        antiAlias = b;
        setFlags |= FLAG_ANTI_ALIAS;
    }

    public final void setFillPaint(PaintSource paint) {
        fillPaint = paint;
        setFlags |= FLAG_FILL_PAINT;
    }

    public final void setStrokePaint(PaintSource paint) {
        strokePaint = paint;
        setFlags |= FLAG_STROKE_PAINT;
    }

    public final void setAlpha(float a) {
        alpha = a;
        setFlags |= FLAG_ALPHA;
    }

    public final void setOpacity(float scale) {
        opacity = scale;
        setFlags |= FLAG_OPACITY;
    }

    public final void setScale(float s) {
        scale = s;
        setFlags |= FLAG_SCALE;
    }

    public final void setJoin(LineJoin j) {
        join = j;
        setFlags |= FLAG_JOIN;
    }

    public final void setCap(LineCap c) {
        cap = c;
        setFlags |= FLAG_CAP;
    }

    public final void setDash(PaintSource dash) {
        this.dash = dash;
        setFlags |= FLAG_DASH;
    }

    public final void setFontSize(Length fs) {
        fontSize = fs;
        setFlags |= FLAG_FONT_SIZE;
    }

    public final void setFontWeight(int n) {
        fontWeight = n;
        setFlags |= FLAG_FONT_WEIGHT;
    }

    public final void setTextAlign(int align) {
        textAlign = align;
        setFlags |= FLAG_TEXT_ALIGN;
    }

    public final void setTextLines(List<String> lines) {
        textLines = lines;
        setFlags |= FLAG_TEXT_LINES;
    }

    public final void setText(List<String> lines, int align, Length fs, int weight) {
        textLines = lines;
        textAlign = align;
        fontWeight = weight;
        fontSize = fs;
        setFlags |= FLAG_TEXT_LINES;
        setFlags |= FLAG_TEXT_ALIGN;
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
        setFlags |= FLAG_SHADOW_OFFSET;
    }

    public final boolean hasFlag(long flag) {
        return (setFlags & flag) != 0;
    }

    public final void setFlatness(float f) {
        flatness = f;
        setFlags |= FLAG_FLATNESS;
    }

    public final void setDashPhase(Length dashPhase) {
        this.dashPhase = dashPhase;
        setFlags |= FLAG_DASH_PHASE;
    }

    public final void setDashOffset(float f) {
        dashOffset = f;
        setFlags |= FLAG_DASH_OFFSET;
    }

    public final void setShadowPaint(PaintSource p) {
        shadowPaint = p;
        setFlags |= FLAG_SHADOW_PAINT;
    }

    public final void resetDefaults() {
        antiAlias = true;
        opacity = 1.0f;
        shadowPaint = ColorPaint.BLACK;
        alpha = 1.0f;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        GraphicsState instance;
        try {
            instance = (GraphicsState) super.clone();
            if (dashArray != null) {
                instance.dashArray = dashArray.clone();
            }
            if (textLines != null) {
                instance.textLines = new LinkedList<>(textLines);
            }
        }
        catch (CloneNotSupportedException e) {
            DebugLog.exception(cloneErrorTag, e);
            instance = new GraphicsState();
        }
        return instance;
    }

    static final GraphicsState getDefaults() {
        if (defaults == null) {
            defaults = new GraphicsState();
            defaults.setFlags = -1L;
            defaults.strokePaint = ColorPaint.BLACK;
            defaults.scale = 1.0f;
            defaults.dash = null;
            defaults.flatness = 1.0f;
            defaults.strokeWidth = new Length(1.0f);
            defaults.cap = LineCap.BUTT;
            defaults.join = LineJoin.MITER;
            defaults.dashOffset = 4.0f;
            defaults.dashArray = null;
            defaults.dashPhase = new Length(0.0f);
            defaults.opacity = 1.0f;
            defaults.fillPaint = ColorPaint.BLACK;
            defaults.textLines = null;
            defaults.fontSize = new Length(12.0f, LengthUnit.pt);
            defaults.fontWeight = 400;
            defaults.textAlign = 0;
            defaults.blendMode = 0;
            defaults.antiAlias = true;
            defaults.visible = true;
            defaults.shadowPaint = ColorPaint.BLACK;
            defaults.alpha = 1.0f;
        }
        return defaults;
    }

    float flatness;
    Length dashPhase;
    Length strokeWidth;
    PaintSource strokePaint;
    LineCap cap;
    LineJoin join;
    PaintSource dash;
    float scale;
    float dashOffset;
    Length[] dashArray;
    PaintSource fillPaint;
    int textAlign;
    Length fontSize;
    int fontWeight;
    List<String> textLines;
    boolean antiAlias;
    boolean visible;
    PaintSource shadowPaint;
    int blendMode;
    float opacity;
    float alpha;

    static {
        TAG = decodeChars(toKeyChars(""));
    }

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

    private static char[] toKeyChars(String s) {
        char[] a = s.toCharArray();
        if (a.length == 1) {
            a[0] = ((char) (a[0] ^ 127));
        }
        return a;
    }

}
