package fr.pcsoft.wdjava.ui.drawing;

/**
 * The text element.
 */
final class SvgFontElement extends GroupNode implements Element2, TextFont {
}
