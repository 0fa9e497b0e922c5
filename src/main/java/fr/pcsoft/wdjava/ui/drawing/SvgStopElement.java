package fr.pcsoft.wdjava.ui.drawing;

/**
 * A gradient stop: its offset (0 to 1); its colour and opacity are style properties.
 */
final class SvgStopElement extends ShapeElement {
	float offset;

	@Override
	public void setFloatAttribute(ShapeAttribute a, float f) throws ShapeException {
		if (a == ShapeAttribute.offset) {
			offset = f;
		} else {
			super.setFloatAttribute(a, f);
		}
	}

	@Override
	public void reset() {
		super.reset();
		offset = 0;
	}
}
