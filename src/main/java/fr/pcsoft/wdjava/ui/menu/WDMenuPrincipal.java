package fr.pcsoft.wdjava.ui.menu;

import android.view.Menu;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.util.ArrayList;

/**
 * A window's main menu, shown as its activity's options menu.
 */
public class WDMenuPrincipal
{
   private final ArrayList<WDOptionMenu> options = new ArrayList<WDOptionMenu>();

   public void initialiserObjet()
   {
   }

   public void initialiserSousObjets()
   {
   }

   public void ajouterMenu(WDOptionMenu option)
   {
      options.add(option);
   }

   /** Adds the options to the activity's options menu. */
   public void remplir(Menu menu)
   {
      for (WDOptionMenu option : options)
      {
         option.ajouterA(menu);
      }
   }

   /** Runs the option of that number; false if there is none. */
   public boolean selectionner(int numero)
   {
      for (WDOptionMenu option : options)
      {
         if (option.getNumero() == numero)
         {
            option.selectionner();
            return true;
         }
      }
      return false;
   }

   // Description with no effect on an options menu: the platform draws it.

   public void setFenetre(WDFenetre fenetre)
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

   public void setStyleOptionRepos(int couleur, int couleurFond, Object police)
   {
   }

   public void setStyleOptionSurvol(int couleur, int couleurFond, Object police)
   {
   }
}
