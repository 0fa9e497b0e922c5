/*
 * Holds one option's label, number, state and visibility, each set separately, and turns them into
 * an options-menu item in ajouterA. selectionner runs selectionOptionMenu through the window's
 * executer, but only after activerEcouteurSelectionMenu has been called. The window must be set
 * before such a selection, because selectionner calls it without a null check. The constructor
 * flags and the setters at the end store nothing.
 */
package fr.pcsoft.wdjava.ui.menu;

import android.view.Menu;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * An option of a main menu: an item of the options menu, whose choice runs selectionOptionMenu once listened to.
 */
public class WDOptionMenu
{
   private WDFenetre fenetre = null;
   private String libelle = "";
   /**
    * Used as the item id, so it must match the number later passed in to select this option.
    */
   private int numero = 0;
   private int etat = 0;
   private boolean visible = true;
   private boolean ecouteSelection = false;

   public WDOptionMenu(boolean avecPlan, boolean avecSousMenu)
   {
   }

   public void initialiserObjet()
   {
   }

   public void setFenetre(WDFenetre fenetre)
   {
      this.fenetre = fenetre;
   }

   public void setLibelle(String libelle)
   {
      this.libelle = libelle;
   }

   public void setNumero(int numero)
   {
      this.numero = numero;
   }

   public int getNumero()
   {
      return numero;
   }

   /** 0: active; any other state greys the option. */
   public void setEtat(int etat)
   {
      this.etat = etat;
   }

   public void setVisible(boolean visible)
   {
      this.visible = visible;
   }

   protected void activerEcouteurSelectionMenu()
   {
      ecouteSelection = true;
   }

   public void selectionOptionMenu()
   {
   }

   void ajouterA(Menu menu)
   {
      if (visible)
      {
         // The number serves as both the item id and its order, so items sort by number: numero 3
         // with etat 2 gives item 3, greyed out. A hidden option is never added.
         menu.add(Menu.NONE, numero, numero, libelle).setEnabled(etat == 0);
      }
   }

   void selectionner()
   {
      if (ecouteSelection)
      {
         fenetre.executer(new Runnable()
         {
            @Override
            public void run()
            {
               selectionOptionMenu();
            }
         });
      }
   }

   // Description with no effect on an options menu item.

   public void setConteneurMenu(WDMenuPrincipal menu)
   {
   }

   public void setQuid(long quid)
   {
   }

   public void setNom(String nom)
   {
   }

   public void setType(int type)
   {
   }

   public void setImage(String image)
   {
   }

   public void setCochee(boolean cochee)
   {
   }

   public void setAffichageDansActionBar(boolean dansActionBar)
   {
   }

   public void setIconePredefinie(int icone)
   {
   }
}
