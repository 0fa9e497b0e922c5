/*
 * Text with the same storage as WDChaine; the no-argument constructor starts empty.
 */
package fr.pcsoft.wdjava.core.types;

/**
 * Unicode text.
 */
public class WDChaineU extends WDChaine
{
   public WDChaineU()
   {
      super("");
   }

   public WDChaineU(String valeur)
   {
      super(valeur);
   }
}
