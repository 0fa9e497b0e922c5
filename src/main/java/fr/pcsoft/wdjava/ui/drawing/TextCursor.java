/*
 * Draws strings at a moving pen position on a BitmapRenderer's canvas, using the renderer's
 * current fill and stroke paints. It advances the pen to the right by each string's width, so
 * consecutive calls lay text end to end.
 */
package fr.pcsoft.wdjava.ui.drawing;

class TextCursor implements TextSink {
	final BitmapRenderer renderer;
	
	private float posX;
	private float posY;

	public TextCursor(BitmapRenderer renderer, float x, float y) {
		super();
		this.renderer = renderer;
		this.posX = x;
		this.posY = y;
	}

	public final float getPosX() {
		return posX;
	}
	
	public final void setPosition(float x, float y) {
		this.posX = x;
		this.posY = y;
	}	

	@Override
	public void drawText(String value) {
		// The pen advances even when the style is not displayed, so hidden text still takes up its
		// width. The width is always measured with the fill paint; for example, starting at x 10
		// with a width of 30, the next call begins at 40.
		if (renderer.currentState.style.displayed) {
			if (renderer.currentState.hasFill) {
				renderer.canvas.drawText(value, posX,  posY, renderer.currentState.fillPaint);
			}
			if (renderer.currentState.hasStroke) {
				renderer.canvas.drawText(value, posX,  posY, renderer.currentState.strokePaint);
			}
		}
		
		posX += renderer.currentState.fillPaint.measureText(value);
	}

	public final float getPosY() {
		return posY;
	}
}
