package fr.pcsoft.wdjava.ui.color;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * Colour conversions.
 */
public final class ColorConverter {
	private ColorConverter() {
	}

	/** @return the Android ARGB colour of a runtime colour (0x00BBGGRR; negative = transparent). */
	public static int toAndroidColor(int color) {
		return WDChamp.toArgb(color);
	}
}
