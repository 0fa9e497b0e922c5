package fr.pcsoft.wdjava.ui.drawing;

/**
 * The text element at the top of a chain of text spans.
 */
interface TextElement {
}
