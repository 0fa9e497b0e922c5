package fr.pcsoft.wdjava.ui.dialogue;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.common.GooglePlayServicesUtil;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

/**
 * Shows the runtime's system dialogs over the foreground activity.
 */
public class DialogManager
{
   private static final DialogManager instance = new DialogManager();

   public static DialogManager getInstance()
   {
      return instance;
   }

   /**
    * Shows Play services' own dialog for a recoverable error (install, update or enable them).
    *
    * @return true if the dialog is shown, false if there is no foreground activity or no dialog for that error.
    */
   public boolean showPlayServicesErrorDialog(int errorCode, String message)
   {
      Activity activity = ActivityTracker.getCurrentActivity();
      Dialog dialog = activity == null ? null : GooglePlayServicesUtil.getErrorDialog(errorCode, activity, 0);
      if (dialog == null)
      {
         return false;
      }
      DebugLog.logError(message);
      dialog.show();
      return true;
   }
}
