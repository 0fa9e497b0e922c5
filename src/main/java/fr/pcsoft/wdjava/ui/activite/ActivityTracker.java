package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;

import fr.pcsoft.wdjava.core.application.WDAppManager;

/**
 * The activity in the foreground, as the application's activities report it to {@link WDAppManager}.
 */
public class ActivityTracker
{
   public static Activity getCurrentActivity()
   {
      return WDAppManager.getActiviteCourante();
   }
}
