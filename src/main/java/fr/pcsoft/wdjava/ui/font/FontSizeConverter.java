package fr.pcsoft.wdjava.ui.font;

/**
 * Font sizes.
 */
public final class FontSizeConverter {
	/** Density-independent pixels of a point (1/72 inch at 160 dpi), as the controls' fonts use. */
	private static final double DP_PER_POINT = 160.0 / 72.0;

	private FontSizeConverter() {
	}

	/** @return the density-independent pixels of a font size in points. */
	public static double convertSize(double points) {
		return points * DP_PER_POINT;
	}
}
