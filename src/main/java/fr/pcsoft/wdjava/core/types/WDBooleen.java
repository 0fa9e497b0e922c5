package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Boolean; a number or a text holding a number is true when not 0. Written out as "1" or "0".
 */
public class WDBooleen extends WDObjet
{
   private boolean valeur;

   public WDBooleen()
   {
   }

   public WDBooleen(boolean valeur)
   {
      this.valeur = valeur;
   }

   @Override
   public void setValeur(WDObjet valeur)
   {
      this.valeur = valeur.getValeur().getBoolean();
   }

   @Override
   public boolean getBoolean()
   {
      return valeur;
   }

   @Override
   public long getLong()
   {
      return valeur ? 1 : 0;
   }

   @Override
   public double getDouble()
   {
      return getLong();
   }

   @Override
   public String getString()
   {
      return valeur ? "1" : "0";
   }
}
