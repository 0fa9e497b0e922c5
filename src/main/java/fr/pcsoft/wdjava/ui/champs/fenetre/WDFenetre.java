package fr.pcsoft.wdjava.ui.champs.fenetre;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.persistence.PreferencesPersistence;
import fr.pcsoft.wdjava.ui.PersistentNode;
import fr.pcsoft.wdjava.ui.activite.WindowOpening;
import fr.pcsoft.wdjava.ui.activite.WDActivityListener;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal;
import fr.pcsoft.wdjava.ui.transition.TransitionHelper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base of the generated windows. Each opening of a window is shown by an activity (the window's nested
 * WDActiviteFenetre): the window's controls are created and described anew, their views built, then declarerGlobale
 * and init run. An opening knows the opening of the window that opened it (its parent); closing it closes its open
 * children, runs fermetureFenetre, finishes the activity, then runs the parent's fermetureFenetreFille and, when the
 * parent listens to it, priseDeFocus.
 */
public abstract class WDFenetre extends WDObjet implements PersistentNode
{
   /** Extra of the intent starting a window's activity: the key of its opening. */
   private static final String EXTRA_OUVERTURE = "fr.pcsoft.wdjava.ouverture";

   /** The openings started but not yet shown, by key: parameters are live objects, so they stay here. */
   private static final HashMap<Integer, Ouverture> ouverturesEnAttente = new HashMap<Integer, Ouverture>();
   private static int derniereCle = 0;
   /** The openings shown, oldest first. */
   private static final ArrayList<Ouverture> ouvertures = new ArrayList<Ouverture>();
   /** The windows whose code is running, innermost first. */
   private static final ArrayDeque<WDFenetre> fenetresEnCours = new ArrayDeque<WDFenetre>();

   private final ArrayList<WDChamp> champs = new ArrayList<WDChamp>();
   private final HashMap<String, WDObjet> variablesGlobales = new HashMap<String, WDObjet>();
   private WDMenuPrincipal menuPrincipal = null;
   private String nom = "";
   private String titre = "";
   private String checksum = "";
   private int couleurFond = -1;
   private int largeurInitiale = 0;
   private int hauteurInitiale = 0;
   private int planCourant = 1;
   private boolean ecouteFocus = false;
   private boolean persistant = false;
   private int animationFenetre = TransitionHelper.TRANSITION_DEFAUT;
   private final ArrayList<WDActivityListener> ecouteursActivite = new ArrayList<WDActivityListener>();

   private static class Ouverture
   {
      final WDFenetre fenetre;
      final Ouverture mere;
      final WDObjet[] parametres;
      WDActivite activite = null;
      final HashMap<Integer, FrameLayout> plans = new HashMap<Integer, FrameLayout>();
      boolean fermeture = false;

      Ouverture(WDFenetre fenetre, Ouverture mere, WDObjet[] parametres)
      {
         this.fenetre = fenetre;
         this.mere = mere;
         this.parametres = parametres;
      }
   }

   /** The window whose code is running, else the window in front, else null. */
   public static WDFenetre getFenetreEnCours()
   {
      if (!fenetresEnCours.isEmpty())
      {
         return fenetresEnCours.peek();
      }
      return ouvertures.isEmpty() ? null : ouvertures.get(ouvertures.size() - 1).fenetre;
   }

   /** The activity of the running window, else the foreground activity. */
   public static Activity getActiviteEnCours()
   {
      WDFenetre fenetre = getFenetreEnCours();
      Activity activite = fenetre != null ? fenetre.getActivite() : null;
      return activite != null ? activite : WDAppManager.getActiviteCourante();
   }

   /** Runs code of this window (an event, a hook): it is the running window meanwhile. */
   public void executer(Runnable code)
   {
      fenetresEnCours.push(this);
      try
      {
         code.run();
      }
      finally
      {
         fenetresEnCours.pop();
      }
   }

   protected void initExecProcLocale(String nomProcedure)
   {
      fenetresEnCours.push(this);
   }

   protected void finExecProcLocale()
   {
      fenetresEnCours.pop();
   }

   /** Opens this window as a child of the parent's latest opening (none for the first window): starts its activity. */
   public void ouvrir(WDFenetre mere, WDObjet[] parametres)
   {
      Ouverture ouvertureMere = mere != null ? mere.getOuverture() : null;
      Context contexte = ouvertureMere != null ? ouvertureMere.activite : WDAppManager.getActiviteCourante();
      Intent intent = new Intent();
      if (contexte == null)
      {
         contexte = WDAppManager.getContext();
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      intent.setClassName(contexte, getClass().getName() + "$WDActiviteFenetre");
      ouverturesEnAttente.put(++derniereCle, new Ouverture(this, ouvertureMere, parametres));
      intent.putExtra(EXTRA_OUVERTURE, derniereCle);
      contexte.startActivity(intent);
      if (contexte instanceof Activity)
      {
         TransitionHelper.overrideActivityTransition(new WindowOpening((Activity) contexte, this), animationFenetre);
      }
   }

   /**
    * Shows the window in its activity (from its onCreate): creates and describes the controls, builds their views
    * scaled from the window's size to the screen, then runs declarerGlobale and init.
    */
   public static void afficher(WDActivite activite, WDFenetre fenetre)
   {
      Ouverture ouverture = ouverturesEnAttente.remove(activite.getIntent().getIntExtra(EXTRA_OUVERTURE, 0));
      if (ouverture == null)
      {
         ouverture = new Ouverture(fenetre, null, null);
      }
      ouverture.activite = activite;
      ouvertures.add(ouverture);
      fenetre.creerOuverture(ouverture);
      new PreferencesPersistence(null).restoreWindow(fenetre, fenetre.persistant);
      final WDFenetre f = fenetre;
      final WDObjet[] parametres = ouverture.parametres;
      fenetre.executer(new Runnable()
      {
         @Override
         public void run()
         {
            f.declarerGlobale(parametres);
            f.init();
         }
      });
   }

   private void creerOuverture(Ouverture ouverture)
   {
      champs.clear();
      menuPrincipal = null;
      planCourant = 1;
      ecouteFocus = false;
      creerChamps();
      initialiserObjet();
      Activity activite = ouverture.activite;
      activite.setTitle(titre);
      DisplayMetrics ecran = activite.getResources().getDisplayMetrics();
      float echelle = Math.min((float) ecran.widthPixels / largeurInitiale, (float) ecran.heightPixels / hauteurInitiale);
      if (!isMaximisee())
      {
         echelle = Math.min(1f, echelle);
      }
      FrameLayout racine = new FrameLayout(activite);
      FrameLayout cadre = new FrameLayout(activite);
      // A maximised window takes the whole screen (its code may lay controls out in screen pixels); the others are
      // boxes of their own size, centred.
      cadre.setLayoutParams(isMaximisee() ? new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
         : new FrameLayout.LayoutParams(Math.round(largeurInitiale * echelle), Math.round(hauteurInitiale * echelle), Gravity.CENTER));
      if (couleurFond >= 0)
      {
         cadre.setBackgroundColor(WDChamp.toArgb(couleurFond));
      }
      for (WDChamp champ : champs)
      {
         FrameLayout plan = ouverture.plans.get(champ.getPlan());
         if (plan == null)
         {
            plan = new FrameLayout(activite);
            ouverture.plans.put(champ.getPlan(), plan);
            cadre.addView(plan, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
         }
         plan.addView(champ.creerVue(activite, echelle));
      }
      afficherPlan(ouverture);
      racine.addView(cadre);
      activite.setContentView(racine);
   }

   /** Only plan 0 and the current plan show. */
   private void afficherPlan(Ouverture ouverture)
   {
      for (Integer plan : ouverture.plans.keySet())
      {
         ouverture.plans.get(plan).setVisibility(plan == 0 || plan == planCourant ? View.VISIBLE : View.GONE);
      }
   }

   /** Closes the window's latest opening. */
   public void fermer()
   {
      Ouverture ouverture = getOuverture();
      if (ouverture != null)
      {
         fermer(ouverture);
      }
   }

   /** Closes the opening an activity shows (its finish); false if it shows none. */
   public static boolean fermer(Activity activite)
   {
      for (Ouverture ouverture : ouvertures)
      {
         if (ouverture.activite == activite)
         {
            fermer(ouverture);
            return true;
         }
      }
      return false;
   }

   private static void fermer(Ouverture ouverture)
   {
      if (ouverture.fermeture)
      {
         return;
      }
      ouverture.fermeture = true;
      for (Ouverture fille : new ArrayList<Ouverture>(ouvertures))
      {
         if (fille.mere == ouverture)
         {
            fermer(fille);
         }
      }
      final WDFenetre fenetre = ouverture.fenetre;
      fenetre.executer(new Runnable()
      {
         @Override
         public void run()
         {
            fenetre.fermetureFenetre();
         }
      });
      new PreferencesPersistence(null).saveWindow(fenetre, fenetre.persistant);
      ouvertures.remove(ouverture);
      ouverture.activite.terminer();
      for (WDActivityListener ecouteur : new ArrayList<WDActivityListener>(fenetre.ecouteursActivite))
      {
         ecouteur.onFinish(ouverture.activite);
      }
      if (!ouvertures.isEmpty())
      {
         WDAppManager.setActiviteCourante(ouvertures.get(ouvertures.size() - 1).activite);
      }
      final Ouverture mere = ouverture.mere;
      if (mere != null && !mere.fermeture && ouvertures.contains(mere))
      {
         mere.fenetre.executer(new Runnable()
         {
            @Override
            public void run()
            {
               mere.fenetre.fermetureFenetreFille();
               if (mere.fenetre.ecouteFocus && !mere.fermeture && ouvertures.contains(mere))
               {
                  mere.fenetre.priseDeFocus();
               }
            }
         });
      }
   }

   /** The window's latest opening still shown, or null. */
   private Ouverture getOuverture()
   {
      for (int i = ouvertures.size() - 1; i >= 0; i--)
      {
         if (ouvertures.get(i).fenetre == this)
         {
            return ouvertures.get(i);
         }
      }
      return null;
   }

   /** The activity showing the window's latest opening, or null. */
   public Activity getActivite()
   {
      Ouverture ouverture = getOuverture();
      return ouverture != null ? ouverture.activite : null;
   }

   public boolean isOuverte()
   {
      return getOuverture() != null;
   }

   public void verifierOuverte()
   {
      if (!isOuverte())
      {
         WDErreurManager.raiseError("The window " + nom + " is not open.");
      }
   }

   public void erreurPassageParametreFenetre(int nbRecus, int indice)
   {
      WDErreurManager.raiseError("The window " + nom + " expects a parameter " + indice + ": " + nbRecus + " passed.");
   }

   public WDFenetre getWDFenetreThis()
   {
      return this;
   }

   public List<WDChamp> getChamps()
   {
      return champs;
   }

   public void ajouter(String nomChamp, WDChamp champ)
   {
      champs.add(champ);
   }

   public void ajouterMenuPrincipal(WDMenuPrincipal menu)
   {
      menuPrincipal = menu;
   }

   public WDMenuPrincipal getMenuPrincipal()
   {
      return menuPrincipal;
   }

   protected void ajouterVariableGlobale(String nomVariable, WDObjet variable)
   {
      variablesGlobales.put(nomVariable, variable);
   }

   public void setPlan(int plan)
   {
      planCourant = plan;
      for (Ouverture ouverture : ouvertures)
      {
         if (ouverture.fenetre == this)
         {
            afficherPlan(ouverture);
         }
      }
   }

   /** priseDeFocus runs once this was called. */
   protected void activerEcouteurFocus()
   {
      ecouteFocus = true;
   }

   /** The orientation of the screen changed: the window's hook runs. */
   public void onChangementOrientation()
   {
      executer(new Runnable()
      {
         @Override
         public void run()
         {
            changementOrientation();
         }
      });
   }

   public String getNom()
   {
      return nom;
   }

   public String getNomFenetre()
   {
      return nom;
   }

   public String getChecksum()
   {
      return checksum;
   }

   @Override
   public boolean isFenetre()
   {
      return true;
   }

   public WDFenetre getFenetreMere()
   {
      return this;
   }

   /** The view holding the window's controls (in its latest opening), or null. */
   public View getCompConteneur()
   {
      Activity activite = getActivite();
      ViewGroup contenu = activite != null ? (ViewGroup) activite.findViewById(android.R.id.content) : null;
      return contenu != null && contenu.getChildCount() > 0 ? ((ViewGroup) contenu.getChildAt(0)).getChildAt(0) : null;
   }

   /** Listens to the activities of the window's openings (their finish). */
   public void ajouterEcouteurActivite(WDActivityListener ecouteur)
   {
      ecouteursActivite.add(ecouteur);
   }

   public void supprimerEcouteurActivite(WDActivityListener ecouteur)
   {
      ecouteursActivite.remove(ecouteur);
   }

   // Description, set by the generated initialiserObjet.

   public void setNom(String nom)
   {
      this.nom = nom;
   }

   public void setTitre(String titre)
   {
      this.titre = titre;
   }

   public void setChecksum(String checksum)
   {
      this.checksum = checksum;
   }

   @Override
   public void setCouleurFond(int couleur)
   {
      couleurFond = couleur;
   }

   public void setTailleInitiale(int largeur, int hauteur)
   {
      largeurInitiale = largeur;
      hauteurInitiale = hauteur;
   }

   /** The text colour is the controls' own. */
   @Override
   public void setCouleur(int couleur)
   {
   }

   // Set by the generated description with no effect on an Android window (but persistence and animation): identity,
   // size limits; the windows' background images are empty; a window always shows at the origin.

   public void setQuid(long quid)
   {
   }

   public void setType(int type)
   {
   }

   public void setMenuContextuelSysteme()
   {
   }

   public void setNote(String note)
   {
   }

   public void setPositionInitiale(int x, int y)
   {
   }

   public void setTailleMin(int largeur, int hauteur)
   {
   }

   public void setTailleMax(int largeur, int hauteur)
   {
   }

   public void setVisibleInitial(boolean visible)
   {
   }

   /** A persistent window's settings are saved when it closes and given back when it opens. */
   public void setPersistant(boolean persistant)
   {
      this.persistant = persistant;
   }

   public void setGFI(boolean gfi)
   {
   }

   /** The transition of the window's opening and closing (TransitionHelper's types). */
   public void setAnimationFenetre(int animation)
   {
      animationFenetre = animation;
   }

   public void setImageFond(String image, int mode, int x, int y)
   {
   }

   public void terminerInitialisation()
   {
   }

   // The generated window's parts and hooks.

   protected abstract void creerChamps();

   public abstract void initialiserObjet();

   public void activerEcoute()
   {
   }

   public void declarerGlobale(WDObjet[] parametres)
   {
   }

   public void init()
   {
   }

   public void fermetureFenetre()
   {
   }

   public void fermetureFenetreFille()
   {
   }

   public void priseDeFocus()
   {
   }

   public void changementOrientation()
   {
   }

   // Style of the window; the generated windows give theirs. Only isMaximisee changes how it shows: the others are
   // the activity's theme, set in the manifest.

   public boolean isMaximisee()
   {
      return true;
   }

   public int getModeActionBar()
   {
      return 0;
   }

   public boolean isAvecBarreDeTitre()
   {
      return false;
   }

   public int getModeBarreSysteme()
   {
      return 0;
   }

   public boolean isAvecAscenseurAuto()
   {
      return false;
   }

   public boolean isThemeDark()
   {
      return false;
   }

   public String getNomGabarit()
   {
      return "";
   }
}
