package fr.pcsoft.wdjava.ui.display;

import android.content.res.Resources;

/**
 * Screen measures.
 */
public final class ScreenUnits {
	private ScreenUnits() {
	}

	/** @return the screen pixels of a size in density-independent pixels. */
	public static double toPixels(double dp) {
		return dp * Resources.getSystem().getDisplayMetrics().density;
	}
}
