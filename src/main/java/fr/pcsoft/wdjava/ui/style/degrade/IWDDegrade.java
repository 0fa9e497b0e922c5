package fr.pcsoft.wdjava.ui.style.degrade;

import android.graphics.drawable.Drawable;

/**
 * A colour gradient, drawn as a background.
 */
public interface IWDDegrade
{
   /** A new drawable painting the gradient. */
   Drawable creerDrawable();
}
