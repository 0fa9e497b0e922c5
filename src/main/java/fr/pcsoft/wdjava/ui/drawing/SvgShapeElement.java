package fr.pcsoft.wdjava.ui.drawing;

/**
 * A group of elements (g, symbol).
 */
final class SvgShapeElement extends Node2 {
}
