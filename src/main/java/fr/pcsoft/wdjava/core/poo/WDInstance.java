package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Holds an object (e.g. an XML document); reading (values and elements) goes to the object, assigning replaces it.
 */
public class WDInstance extends WDObjet
{
   private WDObjet objet;

   public WDInstance(WDObjet objet)
   {
      this.objet = objet;
   }

   @Override
   public WDObjet getValeur()
   {
      return objet;
   }

   @Override
   public void setValeur(WDObjet valeur)
   {
      objet = valeur;
   }
}
