package fr.pcsoft.wdjava.core.collection;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;

/**
 * Base of the collections of the language: elements read by 1-based index or by name, added, inserted, removed, and
 * walked by a loop (see IWDParcours).
 */
public abstract class AbstractWDCollection extends WDObjet implements IWDCollection
{
   /** Runs the method of that code on the collection. */
   public abstract int callMethod(int nCode, WDObjet[] tArguments);

   public abstract WDObjet getElementByName(String nom);

   /**
    * A walk of the elements: each element in turn goes in the loop variable (a reference to the element when
    * bReference, else a copy), its position in the index variable, the count of elements walked in the counter
    * variable. Each of the variables may be null; with a filter, only the elements whose name equals it are walked.
    */
   public abstract IWDParcours createParcours(WDObjet variable, WDObjet indice, WDObjet compteur, WDObjet filtre,
         boolean bReference, boolean bDescendant);

   /** Class of the elements. */
   public abstract Class getElementClass();

   public abstract void setProperty(int nCode, WDObjet valeur);

   /** Removes the element at that 1-based position. */
   public abstract void removeElement(WDObjet position);

   /** Adds the value at the end; returns 0. */
   public abstract int addElement(WDObjet valeur);

   /** A new element of the collection's type. */
   public abstract WDObjet createElement();

   public abstract boolean isAllocated();

   public abstract void removeAll();

   /** Type code of the elements. */
   public abstract int getElementType();

   /** Inserts the value at that 1-based position. */
   public void insertElement(WDObjet valeur, WDObjet position)
   {
      WDErreurManager.raiseError("No element can be inserted in a variable of type " + getNomType());
   }

   /** The element at that 1-based index. */
   @Override
   public WDObjet get(int indice)
   {
      WDObjet element = getElementAt(indice - 1);
      if (element == null)
      {
         WDErreurManager.raiseError("No element " + indice + " in a variable of type " + getNomType());
      }
      return element;
   }
}
