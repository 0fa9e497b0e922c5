package fr.pcsoft.wdjava.ui.champs.zr;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * An attribute of a looper: one value per row. Read as a variable, it is its value in the selected row.
 * Bound to a control of the looper, each row shows its value in its copy of that control.
 */
public class WDAttributZR extends WDObjet
{
   private String nom = "";
   private WDChamp champAssocie = null;
   private WDZoneRepetee zoneRepetee = null;

   public void initialiserObjet()
   {
   }

   public void terminerInitialisation()
   {
   }

   public void setNom(String nom)
   {
      this.nom = nom;
   }

   public String getNom()
   {
      return nom;
   }

   public void setChampAssocie(WDChamp champ)
   {
      this.champAssocie = champ;
   }

   /** The control showing the attribute, or null. */
   public WDChamp getChampAssocie()
   {
      return champAssocie;
   }

   /** The bound property: always the control's value here. */
   public void setProprieteAssocie(EWDPropriete propriete)
   {
   }

   void setZoneRepetee(WDZoneRepetee zoneRepetee)
   {
      this.zoneRepetee = zoneRepetee;
   }

   @Override
   public WDObjet getValeur()
   {
      return zoneRepetee.get(zoneRepetee.getValeur().getInt()).get(nom).getValeur();
   }
}
