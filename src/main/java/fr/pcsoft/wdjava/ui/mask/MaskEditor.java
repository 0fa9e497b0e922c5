package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextFieldState;

public interface MaskEditor{
	public int getSize();
	public String formatWith(TextFieldState champ, String sDate, int lengthBefore, int lengthAfter,MaskEditor editor) ;
	public String formatWithOptions(TextFieldState champ, String sDate, int lengthBefore, int lengthAfter, boolean bScriGliss, boolean bAllowChecksum,MaskEditor editor) ;
	public void setText(String sDate) ;
	public int getCount();
	public void reset();
	public boolean isValid();
  
}
