package fr.pcsoft.wdjava.ui.styled;

import android.widget.TextView;

/**
 * Méthodes utilitaires relatives à la gestion des styles Android Spannable
 * pour la prise en compte du texte stylé.
 */
public class StyledTextHelper {

	/**
	 * Générer une version stylée du texte fourni en paramètre
	 * 
	 * @param oText
	 *            le texte
	 * 
	 * @return le texte styl&eacute; correspondant
	 */
	public static final CharSequence toSpannable(final String oText) {
		SpannedTextSink spanSink = new SpannedTextSink();
		MarkupParser.parseInto(oText, spanSink);
		return spanSink;
	}

	/**
	 * Définit le texte d'un vue textuelle avec le texte indiqué. Si le texte
	 * contient des décorations, un texte stylé équivalent est appliqué.
	 * 
	 * @param oControl
	 *            le vue textuelle concernée
	 * @param oText
	 *            le texte à appliquer
	 */
	public static final void setStyledText(final TextView oControl, final String oText) {
		if (MarkupParser.hasMarkup(oText)) {
			oControl.setText(toSpannable(oText), TextView.BufferType.SPANNABLE);
		} else {
			oControl.setText(oText, TextView.BufferType.NORMAL);
		}
	}
}
