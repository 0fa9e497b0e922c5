package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Window functions.
 */
public class WDAPIFenetre
{
   /** fenEtat of a window not open. */
   private static final int FENETRE_NON_TROUVEE = -1;

   /** Opens the window as a child of the running window (it does not wait for it). */
   public static void ouvreFille(WDFenetre fenetre)
   {
      ouvreFille(fenetre, null);
   }

   /** Opens the window as a child of the running window; the parameters go to its declarerGlobale. */
   public static void ouvreFille(WDFenetre fenetre, WDObjet[] parametres)
   {
      fenetre.ouvrir(WDFenetre.getFenetreEnCours(), parametres);
   }

   /** Closes the running window. */
   public static void ferme()
   {
      WDFenetre fenetre = WDFenetre.getFenetreEnCours();
      if (fenetre != null)
      {
         ferme(fenetre);
      }
   }

   /** Closes the window, and its open children; while a message is up over it, once that message is answered. */
   public static void ferme(WDFenetre fenetre)
   {
      if (!WDAPIDialogue.apresReponse(fenetre.getActivite(), fenetre::fermer))
      {
         fenetre.fermer();
      }
   }

   /** 0 when the window is open (active), -1 when it is not. */
   public static WDObjet fenEtat(WDFenetre fenetre)
   {
      return new WDEntier(fenetre.isOuverte() ? 0 : FENETRE_NON_TROUVEE);
   }

   /** The screen's orientation: 1 portrait, 2 landscape. */
   public static WDObjet fenOrientation()
   {
      return new WDEntier(WDAppManager.getContext().getResources().getConfiguration().orientation);
   }
}
