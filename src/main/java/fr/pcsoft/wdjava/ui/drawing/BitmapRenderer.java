package fr.pcsoft.wdjava.ui.drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.RectF;

/**
 * STAND-IN. The renderer that draws a parsed vector image is not part of this tree. This stand-in lets VectorImage's
 * calls run: it gives a blank picture of the document's bounds and a blank bitmap of the asked size, and draws no
 * shape. Its fields are the ones the text sinks (TextCursor, TextBounds) read.
 */
final class BitmapRenderer {
	/** Dots per inch of a length in physical units (CSS reference). */
	private static final float DPI = 96.0f;

	Canvas canvas;
	final State currentState = new State();
	final State textState = currentState;

	static final class State {
		final Flags style = new Flags();
		final Flags graphics = style;
		boolean hasFill = true;
		boolean hasStroke;
		final Paint fillPaint = new Paint();
		final Paint strokePaint = new Paint();
		final Paint paint = fillPaint;
	}

	static final class Flags {
		boolean displayed = true;
		boolean visible = true;
	}

	static Picture renderPicture(VectorImage image) {
		RectF bounds = image.getBounds(DPI);
		Picture picture = new Picture();
		picture.beginRecording(Math.round(bounds.width()), Math.round(bounds.height()));
		picture.endRecording();
		return picture;
	}

	static Bitmap renderBitmap(VectorImage image, int width, int height) {
		return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}
}
