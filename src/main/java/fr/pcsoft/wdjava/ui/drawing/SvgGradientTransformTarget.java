package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.Matrix;

/**
 * An element that takes a gradient transform.
 */
interface SvgGradientTransformTarget extends ShapeNode {
	void setTransform(Matrix m);
}
