package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.Matrix;

import java.util.EnumMap;

/**
 * A gradient: its stops (children), geometry (x1, y1, x2, y2 or cx, cy, r, fx, fy), units, spread method, the gradient
 * it refers to (href) and its transform.
 */
abstract class GradientElement extends ContainerElement implements SvgGradientTransformTarget {
	final EnumMap<ShapeAttribute, Length> lengths = new EnumMap<ShapeAttribute, Length>(ShapeAttribute.class);
	final EnumMap<ShapeAttribute, String> values = new EnumMap<ShapeAttribute, String>(ShapeAttribute.class);
	Matrix gradientTransform;

	@Override
	public void setTransform(Matrix m) {
		gradientTransform = m;
	}

	@Override
	public void setLengthAttribute(ShapeAttribute a, Length length) throws ShapeException {
		lengths.put(a, length);
	}

	@Override
	public void setStringAttribute(ShapeAttribute a, String s) throws ShapeException {
		values.put(a, s);
	}

	@Override
	public void reset() {
		super.reset();
		lengths.clear();
		values.clear();
		gradientTransform = null;
	}
}
