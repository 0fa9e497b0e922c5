/*
 * Integer value stored in a long. Each assignment goes through getLong of the assigned value's
 * getValeur(), so the assigned type decides how a real is truncated or a text is read.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Integer; a real stored into it is truncated, a text gives the number it holds.
 */
public class WDEntier extends WDObjet
{
   private long valeur;

   public WDEntier()
   {
   }

   public WDEntier(int valeur)
   {
      this.valeur = valeur;
   }

   public WDEntier(long valeur)
   {
      this.valeur = valeur;
   }

   public WDEntier(String valeur)
   {
      setValeur(valeur);
   }

   public WDEntier(WDObjet valeur)
   {
      setValeur(valeur);
   }

   @Override
   public void setValeur(WDObjet valeur)
   {
      this.valeur = valeur.getValeur().getLong();
   }

   @Override
   public long getLong()
   {
      return valeur;
   }

   @Override
   public double getDouble()
   {
      // A long converts to a double exactly only up to 2^53 in magnitude; larger values are
      // rounded.
      return valeur;
   }

   @Override
   public boolean getBoolean()
   {
      // Any non-zero value is true, negative ones included.
      return valeur != 0;
   }

   @Override
   public String getString()
   {
      return Long.toString(valeur);
   }

   @Override
   public boolean isNumerique()
   {
      return true;
   }
}
