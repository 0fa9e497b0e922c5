package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.codepage.DeviceInfo;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

import java.io.File;

/**
 * System functions.
 */
public class WDAPISys
{
   /**
    * The storage card's directory. From Android 10 on, an app may write there only with legacy storage; where it can't,
    * its own directory on the storage card stands in.
    */
   public static WDObjet sysRepCarteStockage()
   {
      File repertoire = DeviceInfo.getExternalStorageDir();
      if (repertoire == null || !repertoire.canWrite())
      {
         repertoire = WDAppManager.getContext().getExternalFilesDir(null);
      }
      return new WDChaineU(repertoire != null ? repertoire.getPath() : "");
   }

   /** The screen's width in pixels. */
   public static WDObjet sysXRes()
   {
      return new WDEntier(WDAppManager.getContext().getResources().getDisplayMetrics().widthPixels);
   }

   /** The screen's height in pixels. */
   public static WDObjet sysYRes()
   {
      return new WDEntier(WDAppManager.getContext().getResources().getDisplayMetrics().heightPixels);
   }
}
