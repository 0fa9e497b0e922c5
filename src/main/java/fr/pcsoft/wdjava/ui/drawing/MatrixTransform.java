/*
 * Shape node type that carries an Android Matrix through a setter and getter pair.
 */
package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.Matrix;

interface MatrixTransform extends ShapeNode {
    void setMatrix(Matrix m);

    Matrix getMatrix();
}
