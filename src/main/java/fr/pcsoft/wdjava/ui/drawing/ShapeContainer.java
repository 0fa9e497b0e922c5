/*
 * Marker node type with no members beyond those of ShapeNode.
 */
package fr.pcsoft.wdjava.ui.drawing;

interface ShapeContainer extends ShapeNode {
}
