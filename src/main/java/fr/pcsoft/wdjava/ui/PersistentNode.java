package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * An element of the interface whose state can be saved: it is found again by its name and the names of its parents.
 */
public interface PersistentNode extends UIElement
{
   String getNom();

   /** The window the element belongs to (a window's is itself). */
   WDFenetre getFenetreMere();

   default boolean isFenetre()
   {
      return false;
   }

   default boolean isColonne()
   {
      return false;
   }

   default boolean isChamp()
   {
      return !isFenetre() && !isColonne();
   }

   default String _getNom()
   {
      return getNom();
   }

   /** The element containing this one: by default its window; none for a window. */
   default PersistentNode getPere()
   {
      return isFenetre() ? null : getFenetreMere();
   }

   /** Gives the name under which the element is saved; an element that does not keep it builds it each time. */
   default void setNomNoeudPersistance(String nom, int typeSupport)
   {
   }
}
