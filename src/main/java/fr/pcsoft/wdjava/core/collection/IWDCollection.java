package fr.pcsoft.wdjava.core.collection;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * A collection of values a loop can walk.
 */
public interface IWDCollection
{
   /** Number of elements. */
   long getElementCount();

   /** The element at that 0-based position, or null out of range. */
   WDObjet getElementAt(long position);
}
