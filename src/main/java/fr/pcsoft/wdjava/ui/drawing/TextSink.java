/*
 * Receives text one piece per call; TextCursor draws each piece on a canvas.
 */
package fr.pcsoft.wdjava.ui.drawing;

interface TextSink {
	void drawText(String value);
}
