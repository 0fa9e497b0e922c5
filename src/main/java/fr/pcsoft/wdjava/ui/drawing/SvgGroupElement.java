package fr.pcsoft.wdjava.ui.drawing;

/**
 * A group of elements (g, symbol).
 */
final class SvgGroupElement extends ContainerElement {
}
