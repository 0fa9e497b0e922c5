package fr.pcsoft.wdjava.ui.champs;

import android.view.View;

import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * A control seen through its value.
 */
public interface FieldComponent extends UIElement
{
   /** The control's value as text. */
   String getString();

   /** The nearest control of that class containing this one, or null. */
   <T> T getChampParent(Class<T> classe);

   /** The control's main view (null before it is built). */
   View getCompPrincipal();

   WDFenetre getFenetreMere();
}
