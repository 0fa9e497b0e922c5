package fr.pcsoft.wdjava.ui.drawing;

/**
 * A node that takes its text element from its parent chain.
 */
interface HasElement {
	Element2 getElement();

	void setElement(Element2 element);
}
