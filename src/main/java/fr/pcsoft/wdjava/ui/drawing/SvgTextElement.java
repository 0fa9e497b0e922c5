package fr.pcsoft.wdjava.ui.drawing;

/**
 * The text element.
 */
final class SvgTextElement extends GroupNode implements Element2, TextFont {
}
