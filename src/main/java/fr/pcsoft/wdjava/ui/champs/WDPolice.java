package fr.pcsoft.wdjava.ui.champs;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import fr.pcsoft.wdjava.ui.font.FontManager;
import fr.pcsoft.wdjava.ui.font.FontSizeConverter;

/**
 * A control's font: face name, size in points (the generated code passes it negative) and style bits (1 bold, 2 italic).
 */
public class WDPolice
{
   private final String nom;
   private final double taille;
   private final int style;

   private WDPolice(String nom, double taille, int style)
   {
      this.nom = nom;
      this.taille = Math.abs(taille);
      this.style = style;
   }

   public static WDPolice creerPolice(String nom, double taille, int style)
   {
      return new WDPolice(nom, taille, style);
   }

   /** The Android typeface: the face by name (a font the project ships, else the platform's; its default when it has none of that name), bold/italic. */
   public Typeface getTypeface()
   {
      int styleAndroid = ((style & 1) != 0 ? Typeface.BOLD : 0) | ((style & 2) != 0 ? Typeface.ITALIC : 0);
      return FontManager.getTypeface(nom, styleAndroid);
   }

   /** Shows a text view in this font; echelle turns the reference screen's pixels into the device's. */
   public void appliquer(TextView vue, float echelle)
   {
      vue.setTypeface(getTypeface());
      vue.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (FontSizeConverter.convertSize(taille) * echelle));
   }
}
