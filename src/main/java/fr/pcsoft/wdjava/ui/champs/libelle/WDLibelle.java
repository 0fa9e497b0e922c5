/*
 * Shows the control's caption in a plain TextView: majVue writes it on each update, and the value
 * reads and writes that same caption.
 */
package fr.pcsoft.wdjava.ui.champs.libelle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.WDPolice;

/**
 * A label: a text view whose value is its text.
 */
public class WDLibelle extends WDChamp
{
   @Override
   protected View creerVueAndroid(Context ctx)
   {
      return new TextView(ctx);
   }

   @Override
   protected void majVue()
   {
      super.majVue();
      ((TextView) getVue()).setText(libelle);
   }

   @Override
   public WDObjet getValeur()
   {
      // A new string object each call, holding the caption as it is now.
      return new WDChaineU(libelle);
   }

   @Override
   public String getString()
   {
      return libelle;
   }

   @Override
   public void setValeur(WDObjet valeur)
   {
      // Goes through setLibelle rather than the field, taking the text of the given value's
      // underlying value.
      setLibelle(valeur.getValeur().getString());
   }

   /** Text colour, background colour (negative: the defaults) and font. */
   public void setStyleLibelle(int couleur, int couleurFond, WDPolice police, int option)
   {
      this.couleur = couleur;
      this.couleurFond = couleurFond;
      this.police = police;
      // The option argument is not used; the three stores come first so rafraichir sees them
      // together.
      rafraichir();
   }

   public void setTypeSaisie(int type)
   {
   }

   public void setMasqueSaisie(WDChaine masque)
   {
   }

   public void setEllipse(int ellipse)
   {
   }
}
