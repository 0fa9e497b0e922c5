package fr.pcsoft.wdjava.ui.drawing;

/**
 * The text element whose style a run of text takes.
 */
interface TextFont {
}
