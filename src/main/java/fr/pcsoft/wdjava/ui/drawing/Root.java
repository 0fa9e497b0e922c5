/*
 * Stores the root's width, height and view box as they arrive and passes any other length or
 * rectangle attribute to the container superclass. getViewBox returns the stored rectangle itself,
 * which is null until viewBox is set and again after reset.
 */
package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.RectF;

/**
 * The svg element: the picture's size and view box.
 */
final class Root extends ContainerElement {
	Length width;
	Length height;
	private RectF viewBox;

	@Override
	public void setLengthAttribute(ShapeAttribute a, Length length) throws ShapeException {
		if (a == ShapeAttribute.width) {
			width = length;
		} else if (a == ShapeAttribute.height) {
			height = length;
		} else {
			super.setLengthAttribute(a, length);
		}
	}

	@Override
	public void setRectAttribute(ShapeAttribute a, RectF r) throws ShapeException {
		if (a == ShapeAttribute.viewBox) {
			viewBox = r;
		} else {
			super.setRectAttribute(a, r);
		}
	}

	RectF getViewBox() {
		return viewBox;
	}

	@Override
	public void reset() {
		super.reset();
		width = null;
		height = null;
		viewBox = null;
	}
}
