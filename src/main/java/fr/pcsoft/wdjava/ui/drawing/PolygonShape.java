/*
 * A polygon reuses the polyline's point list and attribute handling unchanged.
 */
package fr.pcsoft.wdjava.ui.drawing;

final class PolygonShape extends PolylineShape {
}
