package fr.pcsoft.wdjava.api;

import android.app.AlertDialog;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Dialog functions: a message in an alert dialog over the running window (it does not wait for the answer).
 */
public class WDAPIDialogue
{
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
      new AlertDialog.Builder(WDFenetre.getActiviteEnCours()).setIcon(icone).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
   }
}
