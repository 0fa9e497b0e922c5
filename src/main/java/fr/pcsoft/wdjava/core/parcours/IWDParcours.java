package fr.pcsoft.wdjava.core.parcours;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * A loop over the elements of a value: testParcours moves to the next element until it returns false, then
 * finParcours ends the loop.
 */
public interface IWDParcours
{
   /** Moves to the next element (the first one on the first call); false when there is none left. */
   boolean testParcours();

   /** Ends the loop: the loop variable keeps the last element walked. */
   void finParcours();

   /** The current element. */
   Object getElementCourant();

   /** The value walked. */
   WDObjet getSource();

   /** The value the loop variable stands for during the loop. */
   WDObjet getVariableParcours();
}
