package fr.pcsoft.wdjava.storage.persistence;

import android.content.Context;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.exception.ApplicationException;

/**
 * The directory where the project keeps its persistent data: the application's files directory.
 */
public class WDRepertoirePersistence
{
   private static final WDRepertoirePersistence instance = new WDRepertoirePersistence();

   private WDRepertoirePersistence()
   {
   }

   public static WDRepertoirePersistence getInstance()
   {
      return instance;
   }

   /**
    * @throws ApplicationException when the application has no context yet.
    */
   public String getPathProjet()
   {
      Context context = WDAppManager.getContext();
      if (context == null)
      {
         throw new ApplicationException("No application context: the project's persistence directory is unknown.");
      }
      return context.getFilesDir().getPath();
   }
}
