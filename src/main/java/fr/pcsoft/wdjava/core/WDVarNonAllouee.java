package fr.pcsoft.wdjava.core;

/**
 * Value of a variable not allocated yet: reading or assigning it raises an error.
 */
public final class WDVarNonAllouee extends WDObjet
{
   /** The shared placeholder. */
   public static final WDVarNonAllouee ref = new WDVarNonAllouee();

   private WDVarNonAllouee()
   {
   }

   @Override
   public boolean isNotNull()
   {
      return false;
   }
}
