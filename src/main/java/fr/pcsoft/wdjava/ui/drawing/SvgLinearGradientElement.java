package fr.pcsoft.wdjava.ui.drawing;

/**
 * The linearGradient element.
 */
final class SvgLinearGradientElement extends GradientElement {
}
