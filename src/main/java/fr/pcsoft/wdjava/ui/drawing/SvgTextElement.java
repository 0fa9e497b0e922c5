package fr.pcsoft.wdjava.ui.drawing;

/**
 * The text element.
 */
final class SvgTextElement extends TextContainer implements TextElement, TextFont {
}
