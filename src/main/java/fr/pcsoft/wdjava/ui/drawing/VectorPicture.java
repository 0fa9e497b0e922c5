package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

/**
 * A drawable of a picture read from a vector image.
 */
public class VectorPicture extends PictureDrawable {
	public VectorPicture(Picture picture) {
		super(picture);
	}
}
