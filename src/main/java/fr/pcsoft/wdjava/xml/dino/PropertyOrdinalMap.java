/*
 * Builds a lookup from property ordinals to case numbers 1 to 3; every other property stays 0.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.EWDPropriete;

class PropertyOrdinalMap {
	// Maps each property's ordinal to its switch case number.
	static final int[] ordinals = new int[EWDPropriete.values().length];

	static {
		// Each entry has its own try, so a constant missing at run time leaves only its own slot
		// at 0.
		try {
			ordinals[EWDPropriete.PROP_ENCODAGE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[EWDPropriete.PROP_NOEUDRACINE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			ordinals[EWDPropriete.PROP_VERSION.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
	}
}
