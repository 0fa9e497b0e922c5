package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.codepage.RepeatingTask;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Timers: a local procedure of a window called every period on the main thread.
 */
public class WDAPITimer
{
   private static final HashMap<Integer, RepeatingTask> timers = new HashMap<Integer, RepeatingTask>();
   private static int dernierId = 0;

   /**
    * Calls the procedure fWD_ + name (first letter lower-cased) of the window whose code arms it, every period (in
    * hundredths of a second), until finTimerSys. Called on the main thread. Returns the timer's id, 0 if the window has
    * no such procedure.
    */
   public static WDObjet timerSys(WDObjet nom, int periode)
   {
      final WDFenetre fenetre = WDFenetre.getFenetreEnCours();
      String procedure = nom.getString();
      final Method methode;
      try
      {
         methode = fenetre.getClass().getMethod("fWD_" + Character.toLowerCase(procedure.charAt(0)) + procedure.substring(1));
      }
      catch (NoSuchMethodException e)
      {
         WDAPIVM.setErreurInfo(e.toString());
         return new WDEntier(0);
      }
      RepeatingTask timer = new RepeatingTask(periode * 10)
      {
         @Override
         public void onTick()
         {
            try
            {
               methode.invoke(fenetre);
            }
            catch (InvocationTargetException e)
            {
               throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
            }
            catch (IllegalAccessException e)
            {
               throw new IllegalStateException(e);
            }
         }
      };
      timers.put(++dernierId, timer);
      timer.start(timer.getInterval());
      return new WDEntier(dernierId);
   }

   /** Stops a timer; an id already stopped is ignored. */
   public static void finTimerSys(int id)
   {
      RepeatingTask timer = timers.remove(id);
      if (timer != null)
      {
         timer.stop();
      }
   }
}
