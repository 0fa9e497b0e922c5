package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.File;

/**
 * The application's context and its foreground activity. The launcher and every window's activity set them when
 * created; the count of started activities tells when the whole application goes to the background.
 */
public class WDAppManager
{
   private static Context contexte = null;
   private static Activity activiteCourante = null;
   private static int nbActivitesDemarrees = 0;

   /** The application context. */
   public static Context getContext()
   {
      return contexte;
   }

   public static Resources getResources()
   {
      return contexte.getResources();
   }

   public static AssetManager getAssets()
   {
      return contexte.getAssets();
   }

   /** The application's data directory. */
   public static File getAppDir()
   {
      return new File(contexte.getApplicationInfo().dataDir);
   }

   /** The application's current directory: its files directory, where relative file names are. */
   public static File getLocalDir()
   {
      return contexte.getFilesDir();
   }

   /** The directory the project's own directories are made in: its files directory. */
   public static File getBaseDir()
   {
      return contexte.getFilesDir();
   }

   /** The foreground activity, or null. */
   public static Activity getActiviteCourante()
   {
      return activiteCourante;
   }

   /** The application's content resolver, or null before the application has a context. */
   public static android.content.ContentResolver getContentResolver()
   {
      return contexte == null ? null : contexte.getContentResolver();
   }

   public static android.content.pm.ApplicationInfo getApplicationInfo()
   {
      return contexte.getApplicationInfo();
   }

   /** The application's preferences of that name. */
   public static android.content.SharedPreferences getSharedPreferences(String nom)
   {
      return contexte.getSharedPreferences(nom, Context.MODE_PRIVATE);
   }

   /** Whether a file is in the application's private data directory (other applications cannot read it). */
   public static boolean isPrivateFile(File fichier)
   {
      return fichier.getAbsolutePath().startsWith(getAppDir().getAbsolutePath() + File.separator);
   }

   /** Called by an activity of the application when it is created or comes to the front. */
   public static void setActiviteCourante(Activity activite)
   {
      contexte = activite.getApplicationContext();
      activiteCourante = activite;
   }

   /** Called from an activity's onStart. */
   public static void onActiviteDemarree()
   {
      nbActivitesDemarrees++;
   }

   /** Called from an activity's onStop: when none is left started, the project is deactivated. */
   public static void onActiviteArretee()
   {
      if (--nbActivitesDemarrees == 0 && WDProjet.getInstance() != null)
      {
         WDProjet.getInstance().desactivationApplication();
      }
   }
}
