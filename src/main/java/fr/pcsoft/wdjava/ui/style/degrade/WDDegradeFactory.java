package fr.pcsoft.wdjava.ui.style.degrade;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * Builds gradients.
 */
public class WDDegradeFactory
{
   private static final GradientDrawable.Orientation[] ORIENTATIONS = {
      GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BL_TR,
      GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.BR_TL,
      GradientDrawable.Orientation.RIGHT_LEFT, GradientDrawable.Orientation.TR_BL,
      GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.TL_BR};

   /**
    * A linear gradient through the colours (0x00BBGGRR) at an angle in degrees (0 = left to right, counter-clockwise,
    * by steps of 45); positions gives the inner colours' places in percent, the first and last colours being at the ends.
    */
   public static IWDDegrade creerDegrade_GEN(int[] couleurs, int angle, int[] positions)
   {
      final int[] argb = new int[couleurs.length];
      final float[] places = new float[couleurs.length];
      for (int i = 0; i < couleurs.length; i++)
      {
         argb[i] = WDChamp.toArgb(couleurs[i]);
         places[i] = i == 0 ? 0f : (i == couleurs.length - 1 ? 1f : positions[i - 1] / 100f);
      }
      final GradientDrawable.Orientation orientation = ORIENTATIONS[((angle % 360 + 360) % 360) / 45];
      return new IWDDegrade()
      {
         @Override
         public Drawable creerDrawable()
         {
            GradientDrawable degrade = new GradientDrawable(orientation, null);
            degrade.setColors(argb, places);
            return degrade;
         }
      };
   }
}
