package fr.pcsoft.wdjava.core;

/**
 * Constants of the runtime.
 */
public final class Constants
{
   /** Stands for a piece of a mask while another formatter runs over it; no mask letter uses this character. */
   public static final String TEMP_MARKER = "\u0001";

   private Constants()
   {
   }
}
