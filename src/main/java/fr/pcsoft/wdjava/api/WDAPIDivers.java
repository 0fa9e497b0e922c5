/*
 * Helpers that act on the running window's activity: a busy indicator tagged so it can be found
 * again, showing or hiding the soft keyboard, and clearing every control of the running window.
 */
package fr.pcsoft.wdjava.api;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Miscellaneous functions.
 */
public class WDAPIDivers
{
   /** Shows (true) or removes a busy indicator over the running window. */
   public static void sablier(boolean actif)
   {
      ViewGroup contenu = WDFenetre.getActiviteEnCours().findViewById(android.R.id.content);
      // The class object serves as the tag, so a later call finds the indicator already there.
      View indicateur = contenu.findViewWithTag(WDAPIDivers.class);
      // Showing twice adds no second indicator, and hiding when none is shown does nothing.
      if (actif && indicateur == null)
      {
         ProgressBar sablier = new ProgressBar(contenu.getContext());
         sablier.setTag(WDAPIDivers.class);
         contenu.addView(sablier, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
      }
      else if (!actif && indicateur != null)
      {
         contenu.removeView(indicateur);
      }
   }

   /** Shows or hides the soft keyboard of the running window. */
   public static void clavierVisible(boolean visible)
   {
      Activity activite = WDFenetre.getActiviteEnCours();
      // Falls back to the decor view when nothing has focus, so there is still a view and a window
      // token to use.
      View vue = activite.getCurrentFocus() != null ? activite.getCurrentFocus() : activite.getWindow().getDecorView();
      InputMethodManager clavier = (InputMethodManager) activite.getSystemService(Context.INPUT_METHOD_SERVICE);
      if (visible)
      {
         clavier.showSoftInput(vue, 0);
      }
      else
      {
         clavier.hideSoftInputFromWindow(vue.getWindowToken(), 0);
      }
   }

   /** Clears the running window's controls. */
   public static void raz()
   {
      // Each control of the running window resets itself through its own raz.
      for (WDChamp champ : WDFenetre.getFenetreEnCours().getChamps())
      {
         champ.raz();
      }
   }
}
