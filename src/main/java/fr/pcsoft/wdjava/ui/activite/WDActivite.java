/*
 * Ties a window to the Android activity lifecycle. On creation the activity becomes the
 * application's current one and shows its window. Start and stop are reported to WDAppManager,
 * orientation changes and the options menu go to the window, and finishing goes through the
 * window's closing first.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal;

/**
 * The activity showing a window (getFenetre()): it shows the window when created and closes it when finished; the
 * window's main menu is its options menu.
 */
public abstract class WDActivite extends Activity
{
   private int orientation;

   protected abstract WDFenetre getFenetre();

   @Override
   protected void onCreate(Bundle etat)
   {
      super.onCreate(etat);
      // Set before the window is shown, and set again in onResume when the activity comes back to
      // the front.
      WDAppManager.setActiviteCourante(this);
      orientation = getResources().getConfiguration().orientation;
      WDFenetre.afficher(this, getFenetre());
   }

   @Override
   protected void onStart()
   {
      super.onStart();
      WDAppManager.onActiviteDemarree();
   }

   @Override
   protected void onResume()
   {
      super.onResume();
      WDAppManager.setActiviteCourante(this);
   }

   @Override
   protected void onStop()
   {
      super.onStop();
      WDAppManager.onActiviteArretee();
   }

   @Override
   public void onConfigurationChanged(Configuration configuration)
   {
      super.onConfigurationChanged(configuration);
      // Other configuration changes also land here; only a change from the last recorded
      // orientation reaches the window.
      if (configuration.orientation != orientation)
      {
         orientation = configuration.orientation;
         getFenetre().onChangementOrientation();
      }
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu)
   {
      WDMenuPrincipal menuPrincipal = getFenetre().getMenuPrincipal();
      if (menuPrincipal != null)
      {
         menuPrincipal.remplir(menu);
      }
      return menuPrincipal != null;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem option)
   {
      WDMenuPrincipal menuPrincipal = getFenetre().getMenuPrincipal();
      return menuPrincipal != null && menuPrincipal.selectionner(option.getItemId()) || super.onOptionsItemSelected(option);
   }

   /** Closing the activity (back key, ferme) closes the window shown. */
   @Override
   public void finish()
   {
      // When fermer returns true the activity stays open. terminer finishes it later through
      // super.finish rather than this override, so the window's closing is not started again.
      if (!WDFenetre.fermer(this))
      {
         super.finish();
      }
   }

   /** Finishes the activity once its window is closed. */
   public void terminer()
   {
      super.finish();
   }
}
