package fr.pcsoft.wdjava.ui.drawing;

/**
 * A paint given by reference to another element (a gradient), with the paint to use when it can't be found.
 */
final class SvgUrlPaint implements PaintSource {
	final String url;
	final PaintSource fallback;

	SvgUrlPaint(String url, PaintSource fallback) {
		this.url = url;
		this.fallback = fallback;
	}

	@Override
	public void dispose() {
		if (fallback != null) {
			fallback.dispose();
		}
	}
}
