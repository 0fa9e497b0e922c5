package fr.pcsoft.wdjava.ui.font;

import android.graphics.Typeface;

import fr.pcsoft.wdjava.core.ressources.ResourceLocator;

/**
 * Typefaces by name.
 */
public final class FontManager {
	private FontManager() {
	}

	/** @return the typeface of a font the project ships (by name), else the platform's font of that name; in a style. */
	public static Typeface getTypeface(String name, int style) {
		Typeface shipped = ResourceLocator.getTypeface(name);
		return shipped != null ? Typeface.create(shipped, style) : Typeface.create(name, style);
	}
}
