package fr.pcsoft.wdjava.core.parcours.base;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;

/**
 * Base of a loop: moves to the first (or last, when descending) element, then to the next (or previous) one, and
 * updates the loop's variables at each element.
 */
public abstract class BaseParcours implements IWDParcours
{
   protected final WDObjet loopVariable;
   protected final WDObjet indexVariable;
   protected final WDObjet counterVariable;
   /** Only the elements whose name equals it are walked; null for all. */
   protected final WDObjet filter;
   /** Walks copies of the elements (the loop is not by reference). */
   protected final boolean cloneNodes;
   /** 1-based position of the current element; 0 before the first one. */
   protected long position = 0;
   private final boolean descendant;
   private boolean fini = false;

   protected BaseParcours(WDObjet variable, WDObjet indice, WDObjet compteur, WDObjet filtre, boolean bReference,
         boolean bDescendant)
   {
      this.loopVariable = variable;
      this.indexVariable = indice;
      this.counterVariable = compteur;
      this.filter = filtre;
      this.cloneNodes = !bReference;
      this.descendant = bDescendant;
   }

   @Override
   public boolean testParcours()
   {
      if (fini)
      {
         return false;
      }
      boolean trouve;
      if (position == 0)
      {
         checkType();
         initialize();
         trouve = descendant ? moveToLast() : moveToFirst();
      }
      else
      {
         trouve = descendant ? movePrevious() : moveNext();
      }
      if (!trouve)
      {
         fini = true;
         return false;
      }
      position++;
      updateVariables();
      return true;
   }

   /** Checks the loop variable can hold the elements (raises an error otherwise). */
   protected abstract void checkType();

   /** Prepares the walk, before the first move. */
   protected abstract void initialize();

   protected abstract boolean moveToFirst();

   protected abstract boolean moveToLast();

   protected abstract boolean moveNext();

   protected abstract boolean movePrevious();

   /** Sets the variables for the current element. */
   protected abstract void updateVariables();
}
