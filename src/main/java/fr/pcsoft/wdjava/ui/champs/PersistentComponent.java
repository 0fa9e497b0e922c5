package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.ui.PersistentNode;

/**
 * A control whose value can be saved. The value saved is only given back to the same control (same identifier and
 * checksum).
 */
public interface PersistentComponent extends PersistentNode
{
   String getChecksum();

   long getQUID();

   /** The name under which the value was saved ("" if none is kept). */
   default String getNomNoeudPersistance()
   {
      return "";
   }

   /** The storage type that name is for (-1 if none is kept). */
   default int getTypeSupportPersistance()
   {
      return -1;
   }
}
