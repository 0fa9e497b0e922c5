package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.ui.champs.multimedia.WDChampMultimedia;

import java.io.IOException;

/**
 * Multimedia functions.
 */
public class WDAPIMediaPlayer
{
   /** Plays a URL or file in a multimedia control; false, the reason in erreurInfo(), when it can't. */
   public static WDObjet multimediaJoue(WDObjet champ, String source)
   {
      try
      {
         champ.checkType(WDChampMultimedia.class).jouer(source);
         WDObjet.ErreurDetectee.setValeur(false);
         return new WDBooleen(true);
      }
      catch (IOException | RuntimeException e)
      {
         WDObjet.ErreurDetectee.setValeur(true);
         WDAPIVM.setErreurInfo(e.toString());
         return new WDBooleen(false);
      }
   }

   /** Stops what the control plays. */
   public static void multimediaFerme(WDObjet champ)
   {
      champ.checkType(WDChampMultimedia.class).fermer();
   }
}
