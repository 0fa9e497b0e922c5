package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/**
 * Looper functions.
 */
public class WDAPIZoneRepetee
{
   /** Adds a row of these values, in attribute order; returns its number. */
   public static WDObjet zoneRepeteeAjouteLigne(WDObjet zoneRepetee, WDObjet[] valeurs)
   {
      return new WDEntier(zoneRepetee.checkType(WDZoneRepetee.class).ajouterLigne(valeurs));
   }

   public static void zoneRepeteeSupprimeTout(WDObjet zoneRepetee)
   {
      zoneRepetee.checkType(WDZoneRepetee.class).supprimerTout();
   }

   /** Shows the rows again. */
   public static void zoneRepeteeAffiche(WDObjet zoneRepetee)
   {
      zoneRepetee.checkType(WDZoneRepetee.class).afficher();
   }
}
