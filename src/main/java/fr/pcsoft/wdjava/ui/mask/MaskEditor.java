/*
 * Contract for a mask editor: format text inserted into a field state, either plainly or with
 * options to force acceptance or report the available count, plus selection bounds, text setting,
 * reset and validity.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextFieldState;

public interface MaskEditor{
	public int getSelectionStart();
	public String formatWith(TextFieldState champ, String text, int start, int length,MaskEditor editor) ;
	public String formatWithOptions(TextFieldState champ, String text, int start, int length, boolean forceAccept, boolean returnCountAvailable,MaskEditor editor) ;
	public void setText(String text) ;
	public int getSelectionEnd();
	public void reset();
	public boolean isValid();
  
}
