package fr.pcsoft.wdjava.core.allocation;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDDate;

/**
 * Creates the runtime's values from their type code.
 */
public final class Allocator
{
   /** Type code of a date. */
   public static final int TYPE_DATE = 24;

   private Allocator()
   {
   }

   /** A new value of the type, holding that type's initial value. */
   public static Object allocate(int type)
   {
      switch (type)
      {
         case TYPE_DATE:
            return new WDDate();
         default:
            WDErreurManager.raiseError("No value of type " + type + " can be created");
            return null;
      }
   }

   /** A new value of the type, holding the value its text gives. */
   public static Object allocateWithValue(int type, String valeur)
   {
      switch (type)
      {
         case TYPE_DATE:
            return new WDDate(valeur);
         default:
            WDErreurManager.raiseError("No value of type " + type + " can be created");
            return null;
      }
   }
}
