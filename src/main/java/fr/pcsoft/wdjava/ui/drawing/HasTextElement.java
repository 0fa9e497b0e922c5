package fr.pcsoft.wdjava.ui.drawing;

/**
 * A node that takes its text element from its parent chain.
 */
interface HasTextElement {
	TextElement getElement();

	void setElement(TextElement element);
}
