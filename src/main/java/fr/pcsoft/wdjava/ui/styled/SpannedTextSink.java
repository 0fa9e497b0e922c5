package fr.pcsoft.wdjava.ui.styled;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

import fr.pcsoft.wdjava.ui.display.ScreenUnits;
import fr.pcsoft.wdjava.ui.font.FontManager;
import fr.pcsoft.wdjava.ui.font.FontSizeConverter;

/**
 * Destination des parties textuelles et des attributs de style issues d'un texte
 * décoré.
 */
final class SpannedTextSink extends SpannableStringBuilder implements StyleSink {

	/**
	 * Constructeur par défaut, accessible au sein du paquetage.
	 */
	SpannedTextSink() {
	}

	/**
	 * Insertion d'une partie textuelle
	 * 
	 * @param oText
	 *            la partie textuelle a insérer
	 */
	@Override
	public void appendText(String oText) {
		append(oText);
	}

	/**
	 * Gestion de l'application d'un attribut de style d'affichage booléen sur
	 * le prochain texte inséré.
	 * 
	 * @param oStyle
	 *            l'attribut de style à appliquer
	 * @param bValue
	 *            la valeur de l'attribut
	 */
	@Override
	public void applyStyle(final SpanAttribute oStyle, final boolean bValue) {
		final int iIndex = length();
		switch (oStyle) {
			case BOLD:
			case ITALIC: {
				if (bValue) {
					setSpan(
						oStyle == SpanAttribute.BOLD ? new StyleSpan(Typeface.BOLD) : new StyleSpan(Typeface.ITALIC),
						iIndex,
						iIndex,
						Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				} else {
					final StyleSpan aSpans[] = getSpans(0, iIndex, StyleSpan.class);
					for (int iSpan = aSpans == null ? -1 : aSpans.length - 1; iSpan >= 0; iSpan--) {
						final StyleSpan oSpan = aSpans[iSpan];
						// seuls les styles encore ouverts sont refermés
						if (oSpan.getStyle() == (oStyle == SpanAttribute.BOLD ? Typeface.BOLD : Typeface.ITALIC)
								&& getSpanFlags(oSpan) == Spanned.SPAN_INCLUSIVE_INCLUSIVE) {
							int iDebut = getSpanStart(oSpan);
							removeSpan(oSpan);
							setSpan(oSpan, iDebut, iIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
				}
				break;
			}
			case UNDERLINE: {
				if (bValue) {
					setSpan(new UnderlineSpan(), iIndex, iIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				} else {
					final UnderlineSpan aSpans[] = getSpans(0, iIndex, UnderlineSpan.class);
					// seul le dernier soulignement encore ouvert est refermé
					for (int iSpan = aSpans == null ? -1 : aSpans.length - 1; iSpan >= 0; iSpan--) {
						final UnderlineSpan oSpan = aSpans[iSpan];
						if (getSpanFlags(oSpan) != Spanned.SPAN_INCLUSIVE_INCLUSIVE) {
							continue;
						}
						int iDebut = getSpanStart(oSpan);
						removeSpan(oSpan);
						setSpan(oSpan, iDebut, iIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						break;
					}
				}
			}
		}
	}

	/**
	 * Gestion de l'application d'un attribut de style d'affichage numérique sur
	 * le prochain texte inséré.
	 * 
	 * @param oStyle
	 *            l'attribut de style à appliquer
	 * @param iValue
	 *            la valeur de l'attribut
	 */
	@Override
	public void applyStyle(final SpanAttribute oStyle, final int iValue) {
		final int iIndex = length();
		switch (oStyle) {
			case BACKGROUND: {
				setSpan(new BackgroundColorSpan(iValue), iIndex, iIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				break;
			}
			case FOREGROUND: {
				setSpan(new ForegroundColorSpan(iValue), iIndex, iIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				break;
			}
		}
	}

	/**
	 * Gestion de l'application d'un attribut de style d'affichage numérique sur
	 * le prochain texte inséré.
	 * 
	 * @param oStyle
	 *            l'attribut de style à appliquer
	 * @param dValue
	 *            la valeur de l'attribut
	 */
	@Override
	public void applyStyle(final SpanAttribute oStyle, final double dValue) {
		final int iIndex = length();
		switch (oStyle) {
		case FONT_SIZE: {
			setSpan(new AbsoluteSizeSpan((int) ScreenUnits.toPixels(FontSizeConverter.convertSize(dValue))), iIndex, iIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			break;
		}
		}
	}

	/**
	 * Gestion de l'application d'un attribut de style d'affichage caractère sur
	 * le prochain texte inséré.
	 * 
	 * @param oStyle
	 *            l'attribut de style à appliquer
	 * @param sValue
	 *            la valeur de l'attribut
	 */
	@Override
	public void applyStyle(final SpanAttribute oStyle, String sValue) {
		final int iIndex = length();
		switch (oStyle) {
		case FONT_NAME: {
			Typeface oFace = FontManager.getTypeface(sValue, Typeface.NORMAL);
			if (oFace != null) {
				setSpan(new TypefaceSpan(oFace), iIndex, iIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			}
			break;
		}
		}
	}
}
