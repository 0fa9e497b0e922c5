/*
 * Shows the control's value, an image name or path, in an ImageView scaled to fit and centred.
 * setValeur stores the name and asks for a refresh, and majVue loads the image only when the name
 * differs from the one the view already shows.
 */
package fr.pcsoft.wdjava.ui.champs.image;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * An image: its value is the image's name or path, shown from the current directory or the project's associated files.
 */
public class WDChampImage extends WDChamp
{
   private String image = "";
   /** The name whose image the view shows, null before it is loaded. */
   private String imageAffichee = null;

   @Override
   protected View creerVueAndroid(Context ctx)
   {
      ImageView vue = new ImageView(ctx);
      vue.setScaleType(ImageView.ScaleType.FIT_CENTER);
      // A new view shows nothing yet, so the cache is cleared and the next majVue loads the image
      // even if the name is unchanged.
      imageAffichee = null;
      return vue;
   }

   @Override
   protected void majVue()
   {
      super.majVue();
      // Example: setting "a.png" twice loads it once; a changed name or a fresh view loads again.
      if (!image.equals(imageAffichee))
      {
         ImageView vue = (ImageView) getVue();
         vue.setImageDrawable(chargerImage(vue.getContext(), image));
         imageAffichee = image;
      }
   }

   @Override
   public WDObjet getValeur()
   {
      return new WDChaineU(image);
   }

   @Override
   public String getString()
   {
      return image;
   }

   @Override
   public void setValeur(WDObjet valeur)
   {
      image = valeur.getValeur().getString();
      rafraichir();
   }

   public void setTransparence(int transparence)
   {
   }

   public void setParamImage(int mode, int option, boolean lissage, int zoom)
   {
   }

   public void setSymetrie(int symetrie)
   {
   }

   public void setZoneClicage(boolean zoneClicage)
   {
   }

   public void setPCodeMultitouch(boolean multitouch)
   {
   }

   public void setChargementEnTacheDeFond(boolean tacheDeFond)
   {
   }

   public void setOrientationExif(boolean exif)
   {
   }

   public void setParamAnimation(boolean anime, int periode, boolean boucle, boolean option)
   {
   }

   public void setAnimationInitiale(boolean anime)
   {
   }
}
