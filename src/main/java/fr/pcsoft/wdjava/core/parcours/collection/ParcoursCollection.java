/*
 * Walks a collection through its 0-based getElementAt, driven by BaseParcours.testParcours. The
 * first call runs checkType, which calls init, and then moveToFirst or moveToLast; later calls
 * step the private index forward or back. updateVariables reads the element at that index and
 * fills the index and counter variables. finParcours copies the last element read into the loop
 * variable. No filter is passed to the base, so every element is walked.
 */
package fr.pcsoft.wdjava.core.parcours.collection;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.collection.IWDCollection;
import fr.pcsoft.wdjava.core.parcours.base.BaseParcours;

/**
 * A loop over the elements of a collection, in their order (or the reverse).
 */
public class ParcoursCollection extends BaseParcours
{
   private final IWDCollection collection;
   /** The loop variable, set by init. */
   protected WDObjet variable;
   /**
    * 0-based position in the collection; -1 until the first move.
    */
   private long indice = -1;
   private WDObjet element = null;

   public ParcoursCollection(IWDCollection collection, WDObjet variable, WDObjet indice, WDObjet compteur,
         boolean bReference, boolean bDescendant)
   {
      super(variable, indice, compteur, null, bReference, bDescendant);
      this.collection = collection;
   }

   /** Takes the loop variable; subclasses then check its type. */
   protected void init()
   {
      this.variable = loopVariable;
   }

   @Override
   protected final void checkType()
   {
      init();
   }

   @Override
   protected void initialize()
   {
   }

   @Override
   protected boolean moveToFirst()
   {
      indice = 0;
      return indice < collection.getElementCount();
   }

   @Override
   protected boolean moveToLast()
   {
      indice = collection.getElementCount() - 1;
      // An empty collection gives -1 here, so a descending walk ends at once.
      return indice >= 0;
   }

   @Override
   protected boolean moveNext()
   {
      // The count is read again at each step, so elements added during the loop are reached.
      return ++indice < collection.getElementCount();
   }

   @Override
   protected boolean movePrevious()
   {
      return --indice >= 0;
   }

   @Override
   protected void updateVariables()
   {
      element = collection.getElementAt(indice);
      if (indexVariable != null)
      {
         // The index variable is 1-based while the counter counts the elements walked: descending
         // over 3 elements, the first element read is at 2, which gives index 3 and counter 1.
         indexVariable.setValeur(indice + 1);
      }
      if (counterVariable != null)
      {
         counterVariable.setValeur(position);
      }
   }

   @Override
   public void finParcours()
   {
      // Nothing is assigned when no element was walked or the loop variable is null.
      if (position > 0 && element != null && variable != null)
      {
         variable.setValeur(element);
      }
   }

   @Override
   public Object getElementCourant()
   {
      return element;
   }

   @Override
   public WDObjet getSource()
   {
      return (WDObjet) collection;
   }

   @Override
   public WDObjet getVariableParcours()
   {
      return element;
   }
}
