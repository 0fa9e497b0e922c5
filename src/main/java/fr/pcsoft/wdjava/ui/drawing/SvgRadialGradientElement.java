package fr.pcsoft.wdjava.ui.drawing;

/**
 * The radialGradient element.
 */
final class SvgRadialGradientElement extends GradientElement {
}
