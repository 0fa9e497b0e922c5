package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Text; a number stored into it is written out, read back as a number it gives the number it starts with.
 */
public class WDChaine extends WDObjet
{
   private String valeur;

   public WDChaine(String valeur)
   {
      this.valeur = valeur;
   }

   /** A boolean is written "1" or "0". */
   public WDChaine(boolean valeur)
   {
      this.valeur = valeur ? "1" : "0";
   }

   @Override
   public void setValeur(WDObjet valeur)
   {
      this.valeur = valeur.getValeur().getString();
   }

   @Override
   public String getString()
   {
      return valeur;
   }
}
