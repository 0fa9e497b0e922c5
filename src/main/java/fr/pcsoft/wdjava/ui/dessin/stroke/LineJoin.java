package fr.pcsoft.wdjava.ui.dessin.stroke;

/**
 * The shape of the corners of a stroke.
 */
public enum LineJoin {
	MITER, ROUND, BEVEL
}
