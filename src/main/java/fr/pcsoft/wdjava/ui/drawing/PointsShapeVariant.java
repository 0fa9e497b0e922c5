package fr.pcsoft.wdjava.ui.drawing;

final class PointsShapeVariant extends PointsShape {
}
