package fr.pcsoft.wdjava.ui.drawing;

import fr.pcsoft.wdjava.core.debug.DebugLog;

final class ShapeStyleLayers extends MatrixShape {

    private static final String[] messages = {decodeChars(toKeyChars("")), decodeChars(toKeyChars("")), decodeChars(toKeyChars("")), decodeChars(toKeyChars(""))};
    Length clipLayer;
    Length fillLayer;
    Length hoverLayer;
    Length maskLayer;
    Length shadowLayer;
    Length strokeLayer;

    @Override
    public void setLengthAttribute(ShapeAttribute attr, Length value) throws ShapeException {
        switch (attr) {
            case x: {
                fillLayer = value;
                break;
            }
            case width: {
                strokeLayer = value;
                if (value.getValue() < 0.0f) {
                    throw new ShapeException(messages[0]);
                }
                break;
            }
            case y: {
                hoverLayer = value;
                break;
            }
            case rx: {
                maskLayer = value;
                if (value.getValue() < 0.0f) {
                    throw new ShapeException(messages[2]);
                }
                break;
            }
            case height: {
                clipLayer = value;
                if (value.getValue() < 0.0f) {
                    throw new ShapeException(messages[1]);
                }
                break;
            }
            case ry: {
                shadowLayer = value;
                if (value.getValue() < 0.0f) {
                    throw new ShapeException(messages[2]);
                }
                break;
            }
            default: {
                DebugLog.error(messages[3] + attr.name());
                break;
            }
        }
    }

    @Override
    public void reset() {
        super.reset();
        if (fillLayer != null) {
            fillLayer.clear();
            fillLayer = null;
        }
        if (hoverLayer != null) {
            hoverLayer.clear();
            hoverLayer = null;
        }
        if (clipLayer != null) {
            clipLayer.clear();
            clipLayer = null;
        }
        if (strokeLayer != null) {
            strokeLayer.clear();
            strokeLayer = null;
        }
        if (shadowLayer != null) {
            shadowLayer.clear();
            shadowLayer = null;
        }
        if (maskLayer != null) {
            maskLayer.clear();
            maskLayer = null;
        }
    }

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

    private static char[] toKeyChars(String s) {
        char[] a = s.toCharArray();
        if (a.length == 1) {
            a[0] = ((char) (a[0] ^ 'E'));
        }
        return a;
    }

}
