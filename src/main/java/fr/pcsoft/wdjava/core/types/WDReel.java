/*
 * Holds a double as the runtime's real value. Assigning takes the double of the other object's
 * value, and getString writes the number with no exponent and no trailing zeros.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.math.BigDecimal;

/**
 * Real, the result of a division.
 */
public class WDReel extends WDObjet
{
   private double valeur;

   public WDReel(double valeur)
   {
      this.valeur = valeur;
   }

   @Override
   public void setValeur(WDObjet valeur)
   {
      this.valeur = valeur.getValeur().getDouble();
   }

   @Override
   public double getDouble()
   {
      return valeur;
   }

   @Override
   public long getLong()
   {
      return (long) valeur;
   }

   @Override
   public String getString()
   {
      // Example: 2.50 gives "2.5" and 1e20 gives "100000000000000000000". Infinities and NaN have
      // no BigDecimal form, so they keep Double's text.
      return Double.isInfinite(valeur) || Double.isNaN(valeur) ? Double.toString(valeur)
            : BigDecimal.valueOf(valeur).stripTrailingZeros().toPlainString();
   }

   @Override
   public boolean isNumerique()
   {
      return true;
   }
}
