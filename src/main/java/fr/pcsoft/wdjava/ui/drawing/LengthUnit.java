package fr.pcsoft.wdjava.ui.drawing;

/**
 * Units of a length.
 */
public enum LengthUnit {
	px, cm, mm, in, pt, pc, percent
}
