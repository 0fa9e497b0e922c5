package fr.pcsoft.wdjava.ui.dessin.stroke;

/**
 * The shape of the ends of a stroke.
 */
public enum LineCap {
	BUTT, ROUNDED, SQUARE
}
