package fr.pcsoft.wdjava.ui.champs.zr;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A looper: rows of values, one per attribute, each row shown as a cell holding copies of the looper's controls; the
 * cells fill rows of cellulesParLigne (multi-column mode) in a scrolling view. Its value is the selected row (1-based,
 * 0 for none); a tap on a cell selects its row, then runs selectionLigne.
 */
public class WDZoneRepetee extends WDChamp
{
   private final List<WDAttributZR> attributs = new ArrayList<>();
   private final Map<String, WDChamp> modeles = new LinkedHashMap<>();
   private final List<Ligne> lignes = new ArrayList<>();
   private int selection = 0;
   private int cellulesParLigne = 1;
   private float largeurCellule, hauteurCellule;
   private String imageSelection = "";
   private boolean ecouteSelection = false;
   /** The cells, in horizontal bands of cellulesParLigne; null before the view exists. */
   private LinearLayout grille = null;

   /** A row: its attributes' values and its copies of the looper's controls. */
   private class Ligne extends WDObjet
   {
      private final WDObjet[] valeurs = new WDObjet[attributs.size()];
      private final Map<String, WDChamp> champs = new LinkedHashMap<>();
      private int couleurFond = -1;
      private FrameLayout vue = null;

      /** A row of these values, in attribute order; missing ones are empty, extra ones ignored. */
      Ligne(WDObjet[] valeursAttributs)
      {
         for (Map.Entry<String, WDChamp> modele : modeles.entrySet())
         {
            champs.put(modele.getKey(), modele.getValue().creerCopie());
         }
         for (int i = 0; i < valeurs.length; i++)
         {
            new Cellule(i).setValeur(i < valeursAttributs.length ? valeursAttributs[i] : new WDChaineU(""));
         }
      }

      /** An attribute's value (for a bound attribute, its control's copy), or the row's copy of a control. */
      @Override
      public WDObjet get(String nom)
      {
         for (int i = 0; i < valeurs.length; i++)
         {
            if (attributs.get(i).getNom().equalsIgnoreCase(nom))
            {
               return new Cellule(i);
            }
         }
         for (Map.Entry<String, WDChamp> champ : champs.entrySet())
         {
            if (champ.getKey().equalsIgnoreCase(nom))
            {
               return champ.getValue();
            }
         }
         return super.get(nom);
      }

      @Override
      public void setCouleurFond(int couleur)
      {
         couleurFond = couleur;
         majFond();
      }

      private void majFond()
      {
         if (vue != null)
         {
            vue.setBackgroundColor(toArgb(couleurFond));
         }
      }

      private FrameLayout creerVue(Context ctx)
      {
         vue = new FrameLayout(ctx);
         vue.setLayoutParams(getParametresCellule());
         for (WDChamp champ : champs.values())
         {
            vue.addView(champ.creerVue(ctx, getEchelle()));
         }
         if (ecouteSelection)
         {
            vue.setOnClickListener(v -> selectionParClic(lignes.indexOf(this) + 1));
         }
         majFond();
         return vue;
      }

      /** The value of attribute i in this row: kept in the row, or in the row's copy of its control. */
      private class Cellule extends WDObjet
      {
         private final int indice;

         Cellule(int indice)
         {
            this.indice = indice;
         }

         private WDChamp getChamp()
         {
            WDChamp associe = attributs.get(indice).getChampAssocie();
            for (Map.Entry<String, WDChamp> modele : modeles.entrySet())
            {
               if (modele.getValue() == associe)
               {
                  return champs.get(modele.getKey());
               }
            }
            return null;
         }

         @Override
         public WDObjet getValeur()
         {
            WDChamp champ = getChamp();
            return champ != null ? champ.getValeur() : valeurs[indice];
         }

         @Override
         public void setValeur(WDObjet valeur)
         {
            WDChamp champ = getChamp();
            if (champ != null)
            {
               champ.setValeur(valeur);
            }
            else
            {
               valeurs[indice] = valeur.getValeur().getClone();
            }
         }
      }
   }

   // Description.

   public void initialiserSousObjets()
   {
   }

   /** Several cells a row (setParamAffichage's count); else one. */
   protected boolean isModeMultiColonne()
   {
      return false;
   }

   public void ajouterAttributZR(WDAttributZR attribut)
   {
      attribut.setZoneRepetee(this);
      attributs.add(attribut);
   }

   public void ajouterChamp(String nom, WDChamp champ)
   {
      ajouterModele(champ);
      modeles.put(nom, champ);
   }

   /** Controls bound to no attribute keep their value in each row's copy: no automatic attribute is needed. */
   public void creerAttributAuto()
   {
   }

   public void activerEcouteurSelection()
   {
      ecouteSelection = true;
   }

   /** The row-selection event; the generated subclass runs its code after this. */
   public void selectionLigne()
   {
   }

   /** Display mode, cells per row and a cell's size (reference screen pixels). */
   public void setParamAffichage(int mode, int cellulesParLigne, int largeur, int hauteur)
   {
      this.cellulesParLigne = Math.max(1, cellulesParLigne);
      this.largeurCellule = largeur;
      this.hauteurCellule = hauteur;
   }

   /** The frame drawn over the selected cell. */
   public void setCadreCelluleSelection9Images(String image, int[] modes, int[] marges, int option1, int option2)
   {
      this.imageSelection = image;
   }

   public void setHauteurLigne(int hauteur)
   {
      hauteurCellule = hauteur / getEchelle();
      majCellules();
   }

   public WDObjet getHauteurLigne()
   {
      return new WDEntier(Math.round(hauteurCellule * getEchelle()));
   }

   public void setLargeurColonne(int largeur)
   {
      largeurCellule = largeur / getEchelle();
      majCellules();
   }

   public WDObjet getLargeurColonne()
   {
      return new WDEntier(Math.round(largeurCellule * getEchelle()));
   }

   public void setModeSelection(int mode)
   {
   }

   public void setSaisieEnCascade(boolean cascade)
   {
   }

   public void setEnregistrementSortieLigne(boolean enregistrement)
   {
   }

   public void setBtnEnrouleDeroule(boolean bouton)
   {
   }

   public void setScrollRapide(boolean rapide, Object option)
   {
   }

   public void setDeplacementParDnd(int mode)
   {
   }

   public void setSwipe(int mode)
   {
   }

   public void setStyleSeparateurVerticaux(boolean separateurs, int couleur)
   {
   }

   public void setStyleSeparateurHorizontaux(int type, int couleur)
   {
   }

   public void setDessinerLigneVide(boolean dessiner)
   {
   }

   public void setCouleurCellule(int couleur1, int couleur2, int couleur3, int couleur4)
   {
   }

   // Rows.

   /** Adds a row of these values (copied) in attribute order; returns its number. */
   public int ajouterLigne(WDObjet[] valeurs)
   {
      Ligne ligne = new Ligne(valeurs);
      lignes.add(ligne);
      if (grille != null)
      {
         ajouterVueLigne(ligne);
      }
      return lignes.size();
   }

   public void supprimerTout()
   {
      lignes.clear();
      selection = 0;
      if (grille != null)
      {
         grille.removeAllViews();
      }
   }

   /** Shows the rows again. */
   public void afficher()
   {
      if (grille != null)
      {
         construireGrille();
      }
   }

   /** Row n (1-based); out of range, an empty row that belongs to no looper. */
   @Override
   public WDObjet get(int n)
   {
      return n >= 1 && n <= lignes.size() ? lignes.get(n - 1) : new Ligne(new WDObjet[0]);
   }

   /** The selected row's number. */
   @Override
   public WDObjet getValeur()
   {
      return new WDEntier(selection);
   }

   /** Selects a row (no event). */
   @Override
   public void setValeur(WDObjet valeur)
   {
      selectionner(valeur.getValeur().getInt());
   }

   private void selectionner(int n)
   {
      majCadreSelection(selection, false);
      selection = n;
      majCadreSelection(selection, true);
   }

   private void selectionParClic(int n)
   {
      selectionner(n);
      executerEvenement(this::selectionLigne);
   }

   private void majCadreSelection(int n, boolean selectionnee)
   {
      if (n >= 1 && n <= lignes.size() && lignes.get(n - 1).vue != null && !imageSelection.isEmpty())
      {
         FrameLayout vue = lignes.get(n - 1).vue;
         vue.setForeground(selectionnee ? chargerImage(vue.getContext(), imageSelection) : null);
      }
   }

   // Views.

   @Override
   protected View creerVueAndroid(Context ctx)
   {
      ScrollView defilement = new ScrollView(ctx);
      grille = new LinearLayout(ctx);
      grille.setOrientation(LinearLayout.VERTICAL);
      defilement.addView(grille, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      construireGrille();
      return defilement;
   }

   private void construireGrille()
   {
      grille.removeAllViews();
      for (Ligne ligne : lignes)
      {
         ajouterVueLigne(ligne);
      }
      majCadreSelection(selection, true);
   }

   private void ajouterVueLigne(Ligne ligne)
   {
      int indice = lignes.indexOf(ligne);
      int parLigne = isModeMultiColonne() ? cellulesParLigne : 1;
      if (indice % parLigne == 0)
      {
         LinearLayout bande = new LinearLayout(grille.getContext());
         bande.setOrientation(LinearLayout.HORIZONTAL);
         grille.addView(bande);
      }
      ((LinearLayout) grille.getChildAt(indice / parLigne)).addView(ligne.creerVue(grille.getContext()));
   }

   private LinearLayout.LayoutParams getParametresCellule()
   {
      return new LinearLayout.LayoutParams(Math.round(largeurCellule * getEchelle()), Math.round(hauteurCellule * getEchelle()));
   }

   private void majCellules()
   {
      for (Ligne ligne : lignes)
      {
         if (ligne.vue != null)
         {
            ligne.vue.setLayoutParams(getParametresCellule());
         }
      }
   }

   /** A template moved or was resized: so are its copies in every row. */
   @Override
   protected void modeleModifie(WDChamp modele)
   {
      for (Ligne ligne : lignes)
      {
         for (Map.Entry<String, WDChamp> champ : modeles.entrySet())
         {
            if (champ.getValue() == modele)
            {
               ligne.champs.get(champ.getKey()).copierGeometrie(modele);
            }
         }
      }
   }
}
