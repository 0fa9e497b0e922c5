/*
 * Text node holding a string and an optional font style within a shape tree.
 */
package fr.pcsoft.wdjava.ui.drawing;

final class TextContent extends ShapeNodeBase implements TextSource {

    private String text;
    private TextFont textStyle;

    public TextContent(String s) {
        text = s;
    }

    public void setTextStyle(TextFont f) {
        textStyle = f;
    }

    public final void setText(String s) {
        text = s;
    }

    /**
     * Appends to the existing text; with no text yet the argument becomes the text, so null
     * followed by "ab" gives "ab", not "nullab".
     */
    public final void appendText(String s) {
        if (text != null) {
            text += s;
        }
        else {
            text = s;
        }
    }

    public final String getText() {
        return text;
    }

    public TextFont getTextStyle() {
        return textStyle;
    }

}
