package fr.pcsoft.wdjava.ui.drawing;

/**
 * The image element: like use, an href (here the image file) drawn at x, y, in width by height; with its aspect-ratio
 * rule.
 */
final class SvgImageElement extends ReferenceElement {
	String preserveAspectRatio;

	@Override
	public void setStringAttribute(ShapeAttribute a, String s) throws ShapeException {
		if (a == ShapeAttribute.preserveAspectRatio) {
			preserveAspectRatio = s;
		} else {
			super.setStringAttribute(a, s);
		}
	}

	@Override
	public void reset() {
		super.reset();
		preserveAspectRatio = null;
	}
}
