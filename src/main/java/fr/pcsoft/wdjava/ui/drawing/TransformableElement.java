/*
 * Adds a transform matrix to a shape element; the matrix is kept as the reference that was passed
 * in and is set to null on reset.
 */
package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.Matrix;

abstract class TransformableElement extends ShapeElement implements MatrixTransform {
	private Matrix matrix;

	@Override
	public void setMatrix(Matrix matrix) {
		this.matrix = matrix;
	}

	@Override
	public Matrix getMatrix() {
		return matrix;
	}

	@Override
	public void reset() {
		super.reset();
		matrix = null;
	}
}
