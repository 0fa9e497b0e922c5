package fr.pcsoft.wdjava.ui.drawing;

final class IntValue implements PaintSource {

    static final IntValue STROKE_BLACK = new IntValue(0);

    int value;

    private IntValue(int value) {
        super();
        this.value = 0;
        this.value = value;
    }

    @Override
    public void dispose() {
    }

    final int getValue() {
        return value;
    }
    
    public static final IntValue of(int x) {
        return (x == 0) ? STROKE_BLACK : new IntValue(x);
    }
}
