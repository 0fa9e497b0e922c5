/*
 * Contract for nodes in a shape tree: a parent link, a reset, and access to the owning
 * VectorImage.
 */
package fr.pcsoft.wdjava.ui.drawing;

public interface ShapeNode {

    void setParent(ContainerElement p) throws ShapeException;

    ShapeNode getParent();

    void reset();

    VectorImage getDocument();

}
