/*
 * Builds the Android Button of a button control from settings that its setters store.
 * creerVueAndroid reads the icon name, the background name and the click flag once, when it makes
 * the view, and majVue writes the caption on each update. Names or the flag set later reach only
 * views made afterwards.
 */
package fr.pcsoft.wdjava.ui.champs.bouton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;

import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.WDPolice;

/**
 * A button: shows its caption over its background image, with its icon; a click runs clicSurBoutonGauche as its
 * window's code.
 */
public class WDBouton extends WDChamp
{
   private String image = "";
   private String imageFond = "";
   /**
    * With it false the view gets no click listener, so taps run no event code.
    */
   private boolean ecouteClic = false;

   @Override
   protected View creerVueAndroid(Context ctx)
   {
      Button bouton = new Button(ctx);
      // Keeps the caption's case and drops the platform minimums, both TextView's and View's, so
      // the button fits any box.
      bouton.setAllCaps(false);
      bouton.setMinWidth(0);
      bouton.setMinHeight(0);
      bouton.setMinimumWidth(0);
      bouton.setMinimumHeight(0);
      Drawable fond = chargerImage(ctx, imageFond);
      if (fond != null)
      {
         bouton.setBackground(fond);
      }
      // Comes after the background, which can bring its own padding; zero leaves the caption and
      // icon the whole box.
      bouton.setPadding(0, 0, 0, 0);
      // The icon goes on the left of the caption.
      bouton.setCompoundDrawablesWithIntrinsicBounds(chargerImage(ctx, image), null, null, null);
      if (ecouteClic)
      {
         bouton.setOnClickListener(v -> executerEvenement(this::clicSurBoutonGauche));
      }
      return bouton;
   }

   @Override
   protected void majVue()
   {
      super.majVue();
      ((Button) getVue()).setText(libelle);
   }

   /** The click event; the generated subclass runs its code after this. */
   public void clicSurBoutonGauche()
   {
   }

   public void activerEcouteurClic()
   {
      ecouteClic = true;
   }

   /** Icon shown beside the caption. */
   public void setImage(String image, int mode, int position)
   {
      // Mode and position are not used; only the name is kept.
      this.image = image;
   }

   /** Background image (a framed image, stretched to the button). */
   public void setImageFond(String image, int mode, int option1, int option2, int option3)
   {
      this.imageFond = image;
   }

   /** Caption colour and font at rest. */
   public void setStyleLibelleRepos(int couleur, WDPolice police)
   {
      // Both values are stored before rafraichir so it sees them together.
      this.couleur = couleur;
      this.police = police;
      rafraichir();
   }

   public void setStyleLibelleSurvol(int couleur, WDPolice police)
   {
   }

   public void setStyleLibelleEnfonce(int couleur, WDPolice police)
   {
   }

   public void setStyleCadreRepos(int type, int couleur1, int couleur2, int couleur3, int rayonX, int rayonY)
   {
   }

   public void setStyleCadreSurvol(int type, int couleur1, int couleur2, int couleur3, int rayonX, int rayonY)
   {
   }

   public void setStyleCadreEnfonce(int type, int couleur1, int couleur2, int couleur3, int rayonX, int rayonY)
   {
   }

   public void setImageFond9Images(int[] modes, int gauche, int droite, int haut, int bas)
   {
   }

   public void setImageEtat(int etat)
   {
   }

   public void setImageFondEtat(int etat)
   {
   }

   public void setTypeBouton(int type)
   {
   }

   public void setTypeActionPredefinie(int type)
   {
   }

   public void setBoutonOnOff(boolean onOff)
   {
   }

   public void setLibelleVAlign(int cadrage)
   {
   }

   public void setLibelleHAlign(int cadrage)
   {
   }
}
