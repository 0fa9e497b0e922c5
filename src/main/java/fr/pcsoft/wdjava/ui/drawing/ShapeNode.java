package fr.pcsoft.wdjava.ui.drawing;

public interface ShapeNode {

    void setParent(ShapeParent p) throws ShapeException;

    ShapeNode getParent();

    void reset();

    ShapeLayout getBounds();

}
