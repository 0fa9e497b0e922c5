package fr.pcsoft.wdjava.ui.drawing;

public interface ShapeNode {

    void setParent(Node2 p) throws ShapeException;

    ShapeNode getParent();

    void reset();

    VectorImage getDocument();

}
