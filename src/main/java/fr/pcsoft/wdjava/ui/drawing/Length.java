/*
 * Stores a number with its unit, px unless one is given, and converts it to pixels for a given
 * dpi.
 */
package fr.pcsoft.wdjava.ui.drawing;

public final class Length {

    private float value = 0.0f;
    private LengthUnit unit;

    public Length(float v) {
        unit = LengthUnit.px;
        value = v;
    }

    public Length(float v, LengthUnit u) {
        unit = LengthUnit.px;
        value = v;
        unit = u;
    }

    public final float getValue() {
        return value;
    }

    /**
     * Converts through inches: cm divides by 2.54, mm by 25.4, pt by 72 and pc by 6, while px and
     * any other unit return the raw value. For example, 2.54 cm at 96 dpi gives 96 px.
     */
    public final float toPixels(float dpi) {
        float v;
        switch (unit) {
            case cm: {
                v = (value * dpi / 2.54f);
                break;
            }
            case mm: {
                v = (value * dpi / 25.4f);
                break;
            }
            case in: {
                v = (value * dpi);
                break;
            }
            case pt: {
                v = (value * dpi / 72);
                break;
            }
            case pc: {
                v = (value * dpi / 6);
                break;
            }
            default: {
                v = value;
                break;
            }
        }
        return v;
    }

    public final LengthUnit getUnit() {
        return unit;
    }

    /**
     * Only the unit is cleared; value keeps its number.
     */
    public void clear() {
        unit = null;
    }
    
}
