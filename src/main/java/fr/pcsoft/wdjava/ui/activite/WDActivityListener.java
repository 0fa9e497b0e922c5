package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;

/**
 * Listens to the activity of a window; registered on the window (WDFenetre.ajouterEcouteurActivite).
 */
public class WDActivityListener
{
   /** The activity has just been finished. */
   public void onFinish(Activity activity)
   {
   }
}
