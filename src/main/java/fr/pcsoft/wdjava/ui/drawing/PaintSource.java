package fr.pcsoft.wdjava.ui.drawing;

/**
 * What fills or strokes a shape: a colour, a reference to a gradient, or the element's current colour.
 */
interface PaintSource {
	/** The element's current colour (its color property). */
	PaintSource DEFAULT_PAINT = new PaintSource() {
		@Override
		public void dispose() {
		}
	};

	void dispose();
}
