package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Functions about the virtual machine running the application.
 */
public class WDAPIVM
{
   private static String erreurInfo = "";

   /** This runtime runs only on Android (a device, or Robolectric standing in for one), never in a simulator. */
   public static WDObjet enModeSimulateurAndroid()
   {
      return new WDBooleen(false);
   }

   /** The text of the last error. */
   public static WDObjet erreurInfo()
   {
      return new WDChaineU(erreurInfo);
   }

   /** Records the text of an error, read back by erreurInfo(). */
   public static void setErreurInfo(String message)
   {
      erreurInfo = message != null ? message : "";
   }
}
