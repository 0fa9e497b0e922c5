package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * A window being opened and the activity it is opened from, whose transition it sets.
 */
public class WindowOpening
{
   private final Activity activite;
   private final WDFenetre fenetre;

   public WindowOpening(Activity activite, WDFenetre fenetre)
   {
      this.activite = activite;
      this.fenetre = fenetre;
   }

   public Activity getActivite()
   {
      return activite;
   }

   public WDFenetre getFenetre()
   {
      return fenetre;
   }
}
