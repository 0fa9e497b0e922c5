package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.codepage.StrictModeHelper;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * The application's launcher activity: shows the splash screen the project describes (the class WDSplashScreenGen of
 * the launcher's package), then initialises the project (init) and opens its first window (run), and ends.
 */
public abstract class WDAbstractLanceur extends Activity
{
   /** How long the splash screen shows before the project starts, in milliseconds. */
   private static final long DUREE_SPLASH = 1000;

   public abstract void init();

   public abstract void run();

   @Override
   protected void onCreate(Bundle etat)
   {
      super.onCreate(etat);
      WDAppManager.setActiviteCourante(this);
      // The application's HTTP calls are synchronous, on the main thread.
      StrictModeHelper.allowAllThreadPolicy();
      setContentView(creerSplash());
      new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
      {
         @Override
         public void run()
         {
            init();
            WDAbstractLanceur.this.run();
            finish();
         }
      }, DUREE_SPLASH);
   }

   /** The splash screen: background gradient and image, then title, version, message and progress. */
   private FrameLayout creerSplash()
   {
      String nomClasse = getClass().getName();
      IWDSplashScreen splash;
      try
      {
         splash = (IWDSplashScreen) Class.forName(nomClasse.substring(0, nomClasse.lastIndexOf('.') + 1) + "WDSplashScreenGen").newInstance();
      }
      catch (ReflectiveOperationException e)
      {
         throw new IllegalStateException(e);
      }
      FrameLayout racine = new FrameLayout(this);
      racine.setBackground(splash.getFondDegrade().creerDrawable());
      ImageView image = new ImageView(this);
      image.setImageResource(splash.getIdImageFond());
      image.setScaleType(ImageView.ScaleType.FIT_CENTER);
      racine.addView(image);
      LinearLayout textes = new LinearLayout(this);
      textes.setOrientation(LinearLayout.VERTICAL);
      textes.setGravity(Gravity.CENTER_HORIZONTAL);
      int[] ids = {splash.getIdNomApplication(), splash.getIdInfoVersion(), splash.getIdMessageChargement()};
      for (int id : ids)
      {
         TextView texte = new TextView(this);
         texte.setText(id);
         texte.setTextColor(WDChamp.toArgb(splash.getCouleurLibelle()));
         texte.setGravity(Gravity.CENTER_HORIZONTAL);
         textes.addView(texte);
      }
      if (splash.isAvecAnimationChargement())
      {
         textes.addView(new ProgressBar(this));
      }
      racine.addView(textes, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
      return racine;
   }
}
