package fr.pcsoft.wdjava.ui.drawing;

import java.util.EnumMap;

/**
 * The use element: the element it refers to (href), drawn at x, y, in width by height.
 */
class ReferenceElement extends TransformableElement {
	final EnumMap<ShapeAttribute, Length> lengths = new EnumMap<ShapeAttribute, Length>(ShapeAttribute.class);
	String href;

	@Override
	public void setLengthAttribute(ShapeAttribute a, Length length) throws ShapeException {
		switch (a) {
			case x:
			case y:
			case width:
			case height:
				lengths.put(a, length);
				break;
			default:
				super.setLengthAttribute(a, length);
				break;
		}
	}

	@Override
	public void setStringAttribute(ShapeAttribute a, String s) throws ShapeException {
		if (a == ShapeAttribute.href) {
			href = s;
		} else {
			super.setStringAttribute(a, s);
		}
	}

	@Override
	public void reset() {
		super.reset();
		lengths.clear();
		href = null;
	}
}
