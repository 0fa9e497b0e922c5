package fr.pcsoft.wdjava.api;

import android.app.Activity;
import android.app.AlertDialog;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Dialog functions: a message in an alert dialog over the running window. The code after it runs at once, but the
 * window's close waits for the answer (see WDAPIFenetre.ferme).
 */
public class WDAPIDialogue
{
   /** The latest message shown. */
   private static AlertDialog dernier = null;

   public static void info(String message)
   {
      afficher(message, android.R.drawable.ic_dialog_info);
   }

   public static void erreur(String message)
   {
      afficher(message, android.R.drawable.ic_dialog_alert);
   }

   private static void afficher(String message, int icone)
   {
      Activity activite = WDFenetre.getActiviteEnCours();
      dernier = new AlertDialog.Builder(activite).setIcon(icone).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
      dernier.setOwnerActivity(activite);
   }

   /** Runs the code once the message up over the activity is answered (its button, or back); false if none is up. */
   public static boolean apresReponse(Activity activite, Runnable code)
   {
      if (dernier == null || !dernier.isShowing() || dernier.getOwnerActivity() != activite)
      {
         return false;
      }
      dernier.setOnDismissListener(dialogue -> code.run());
      return true;
   }
}
