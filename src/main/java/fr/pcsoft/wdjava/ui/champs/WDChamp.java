package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.ressources.ResourceLocator;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.io.File;

/**
 * Base of the controls. A control is described by its setters (position and size in the reference screen's pixels),
 * then shown by creerVue in its window's activity; what it shows follows its later changes. A control put in a looper
 * is a template: each row shows a copy of it (creerCopie), and changing the template's geometry changes every row's.
 * Colours are 0x00BBGGRR, a negative one meaning the default.
 */
public abstract class WDChamp extends WDObjet implements FieldComponent, PersistentComponent
{
   private WDFenetre fenetre;
   private long quid;
   private String checksum = "";
   private boolean persistant;
   private String nom = "";
   private int plan;
   private boolean visible = true;
   private float x, y, largeur, hauteur;
   private float echelle = 1;
   /** The looper whose rows copy this control, or null. */
   private WDChamp conteneur;
   private View vue;
   private Drawable fondDefaut;
   private ColorStateList couleurTexteDefaut;
   protected String libelle = "";
   protected int couleur = -1;
   protected int couleurFond = -1;
   protected WDPolice police;
   protected int cadrageHorizontal = -1, cadrageVertical = -1;

   /** The Android colour (opaque) of a 0x00BBGGRR colour; transparent for a negative (default) one. */
   public static int toArgb(int couleur)
   {
      if (couleur < 0)
      {
         return Color.TRANSPARENT;
      }
      return 0xFF000000 | ((couleur & 0xFF) << 16) | (couleur & 0xFF00) | ((couleur >> 16) & 0xFF);
   }

   /** The image of a name: a file of that name in the current directory, else a file associated with the project. */
   protected static Drawable chargerImage(Context ctx, String nom)
   {
      if (nom == null || nom.isEmpty())
      {
         return null;
      }
      File fichier = FileUtils.getFile(nom);
      if (fichier.isFile())
      {
         return new BitmapDrawable(ctx.getResources(), BitmapFactory.decodeFile(fichier.getPath()));
      }
      int id = ResourceLocator.getRegisteredId(nom);
      return id > 0 ? ctx.getDrawable(id) : null;
   }

   public WDPolice creerPolice(String nom, double taille, int style)
   {
      return WDPolice.creerPolice(nom, taille, style);
   }

   public void initialiserObjet()
   {
   }

   public void terminerInitialisation()
   {
   }

   public void activerEcoute()
   {
   }

   /** Clears the control's value (fields); nothing for the others. */
   public void raz()
   {
   }

   public void setFenetre(WDFenetre fenetre)
   {
      this.fenetre = fenetre;
   }

   public WDFenetre getFenetreMere()
   {
      return fenetre;
   }

   public void setNom(String nom)
   {
      this.nom = nom;
   }

   public String getNom()
   {
      return nom;
   }

   public void setPlan(int plan)
   {
      this.plan = plan;
   }

   /** 0: shown on every plan of the window. */
   public int getPlan()
   {
      return plan;
   }

   public void setLibelle(String libelle)
   {
      this.libelle = libelle;
      rafraichir();
   }

   public void setValeurInitiale(String valeur)
   {
      setValeur(valeur);
   }

   public void setPositionInitiale(int x, int y)
   {
      this.x = x;
      this.y = y;
   }

   public void setTailleInitiale(int largeur, int hauteur)
   {
      this.largeur = largeur;
      this.hauteur = hauteur;
   }

   public void setVisibleInitial(boolean visible)
   {
      this.visible = visible;
   }

   public void setVisible(boolean visible)
   {
      this.visible = visible;
      rafraichir();
   }

   /** Text colour. */
   @Override
   public void setCouleur(int couleur)
   {
      this.couleur = couleur;
      rafraichir();
   }

   @Override
   public void setCouleurFond(int couleur)
   {
      this.couleurFond = couleur;
      rafraichir();
   }

   /** 0 left, 1 centre, 2 right. */
   public void setCadrageHorizontal(int cadrage)
   {
      this.cadrageHorizontal = cadrage;
   }

   /** 0 top, 1 centre, 2 bottom. */
   public void setCadrageVertical(int cadrage)
   {
      this.cadrageVertical = cadrage;
   }

   // Geometry at run time, in the device's pixels.

   public void setColonne(int colonne)
   {
      x = colonne / getEchelle();
      majDisposition();
   }

   public void setLigne(int ligne)
   {
      y = ligne / getEchelle();
      majDisposition();
   }

   public void setLargeur(int largeur)
   {
      this.largeur = largeur / getEchelle();
      majDisposition();
   }

   public void setHauteur(int hauteur)
   {
      this.hauteur = hauteur / getEchelle();
      majDisposition();
   }

   public WDObjet getLigne()
   {
      return new WDEntier(Math.round(y * getEchelle()));
   }

   public WDObjet getLargeur()
   {
      return new WDEntier(Math.round(largeur * getEchelle()));
   }

   public WDObjet getHauteur()
   {
      return new WDEntier(Math.round(hauteur * getEchelle()));
   }

   // Settings stored by the description that change nothing shown here.

   public void setQuid(long quid)
   {
      this.quid = quid;
   }

   public void setChecksum(String checksum)
   {
      this.checksum = checksum;
   }

   public void setType(int type)
   {
   }

   public void setNote(String note)
   {
   }

   public void setEtatInitial(int etat)
   {
   }

   public void setTailleMin(int largeur, int hauteur)
   {
   }

   public void setTailleMax(int largeur, int hauteur)
   {
   }

   public void setAltitude(int altitude)
   {
   }

   public void setAncrageInitial(int ancrage, int largeur, int hauteur, int x, int y)
   {
   }

   public void setPresenceLibelle(boolean presence)
   {
   }

   public void setCadreExterieur(int type, int couleur1, int couleur2, int couleur3, int rayonX, int rayonY)
   {
   }

   public void setMenuContextuelSysteme()
   {
   }

   public void setNavigable(boolean navigable)
   {
   }

   public void setNumTab(int numero)
   {
   }

   public void setLettreAppel(int lettre)
   {
   }

   public void setRectCompPrincipal(int x, int y, int largeur, int hauteur)
   {
   }

   public void setModeAscenseur(int horizontal, int vertical)
   {
   }

   /** A persistent control's value is saved when its window closes and given back when it opens. */
   public void setPersistant(boolean persistant)
   {
      this.persistant = persistant;
   }

   /** Style of the control's caption, which these controls do not show. */
   public void setStyleLibelle(int couleur, WDPolice police, int option)
   {
   }

   // The view.

   /** Builds the control's view, placed and sized from its description scaled by echelle. */
   public View creerVue(Context ctx, float echelle)
   {
      this.echelle = echelle;
      vue = creerVueAndroid(ctx);
      fondDefaut = vue.getBackground();
      if (vue instanceof TextView)
      {
         couleurTexteDefaut = ((TextView) vue).getTextColors();
      }
      vue.setLayoutParams(getParametresDisposition());
      majVue();
      return vue;
   }

   /** The view, null before creerVue. */
   public View getVue()
   {
      return vue;
   }

   public View getCompPrincipal()
   {
      return vue;
   }

   /** The nearest looper of that class whose rows copy this control, or null. */
   public <T> T getChampParent(Class<T> classe)
   {
      for (WDChamp c = conteneur; c != null; c = c.conteneur)
      {
         if (classe.isInstance(c))
         {
            return classe.cast(c);
         }
      }
      return null;
   }

   public long getQUID()
   {
      return quid;
   }

   public String getChecksum()
   {
      return checksum;
   }

   public boolean isPersistant()
   {
      return persistant;
   }

   /** A copy for a looper row: same description, its own value and view. */
   public WDChamp creerCopie()
   {
      WDChamp copie = (WDChamp) getClone();
      copie.echelle = getEchelle();
      copie.conteneur = null;
      copie.vue = null;
      return copie;
   }

   /** Takes the position and size of a looper's template. */
   public void copierGeometrie(WDChamp modele)
   {
      x = modele.x;
      y = modele.y;
      largeur = modele.largeur;
      hauteur = modele.hauteur;
      majDisposition();
   }

   protected abstract View creerVueAndroid(Context ctx);

   /** Shows the control's state in its view; subclasses add their value. */
   protected void majVue()
   {
      vue.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
      if (couleurFond >= 0)
      {
         vue.setBackgroundColor(toArgb(couleurFond));
      }
      else
      {
         vue.setBackground(fondDefaut);
      }
      if (vue instanceof TextView)
      {
         TextView texte = (TextView) vue;
         if (couleur >= 0)
         {
            texte.setTextColor(toArgb(couleur));
         }
         else if (couleurTexteDefaut != null)
         {
            texte.setTextColor(couleurTexteDefaut);
         }
         if (police != null)
         {
            police.appliquer(texte, getEchelle());
         }
         if (cadrageHorizontal >= 0 || cadrageVertical >= 0)
         {
            int h = cadrageHorizontal == 1 ? Gravity.CENTER_HORIZONTAL : (cadrageHorizontal == 2 ? Gravity.END : Gravity.START);
            int v = cadrageVertical == 1 ? Gravity.CENTER_VERTICAL : (cadrageVertical == 2 ? Gravity.BOTTOM : Gravity.TOP);
            texte.setGravity(h | v);
         }
      }
   }

   /** Shows a change, once the view exists. */
   protected void rafraichir()
   {
      if (vue != null)
      {
         majVue();
      }
   }

   protected float getEchelle()
   {
      return conteneur != null ? conteneur.getEchelle() : echelle;
   }

   /** Makes a control a template of this looper. */
   protected void ajouterModele(WDChamp champ)
   {
      champ.conteneur = this;
   }

   /** Called on the looper when one of its templates changed position or size. */
   protected void modeleModifie(WDChamp modele)
   {
   }

   protected FrameLayout.LayoutParams getParametresDisposition()
   {
      float e = getEchelle();
      FrameLayout.LayoutParams parametres = new FrameLayout.LayoutParams(Math.round(largeur * e), Math.round(hauteur * e));
      parametres.leftMargin = Math.round(x * e);
      parametres.topMargin = Math.round(y * e);
      return parametres;
   }

   protected void majDisposition()
   {
      if (vue != null)
      {
         vue.setLayoutParams(getParametresDisposition());
      }
      if (conteneur != null)
      {
         conteneur.modeleModifie(this);
      }
   }

   /** Runs an event of the control as its window's code. */
   protected void executerEvenement(Runnable evenement)
   {
      Runnable enContexte = () -> WDAppelContexte.getContexte().executer(this, evenement);
      if (fenetre != null)
      {
         fenetre.executer(enContexte);
      }
      else
      {
         enContexte.run();
      }
   }
}
