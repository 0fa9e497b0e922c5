package fr.pcsoft.wdjava.ui.drawing;

/**
 * A run of text drawn in the style of a text element.
 */
interface TextSource {
}
