package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.ressources.ResourceLocator;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.util.HashMap;

/**
 * Base of the generated project: its windows and globals by name, its associated files, its start and its
 * deactivation. The project built last is the instance.
 */
public abstract class WDProjet
{
   private static WDProjet instance = null;

   private final HashMap<String, WDFenetre> fenetres = new HashMap<String, WDFenetre>();
   private final HashMap<String, WDObjet> variablesGlobales = new HashMap<String, WDObjet>();

   public WDProjet()
   {
      instance = this;
   }

   public static WDProjet getInstance()
   {
      return instance;
   }

   protected void ajouterFenetre(String nom, WDFenetre fenetre)
   {
      fenetres.put(nom, fenetre);
   }

   protected void ajouterVariableGlobale(String nom, WDObjet variable)
   {
      variablesGlobales.put(nom, variable);
   }

   /** The project's languages (main one first) and the current one, which picks the texts of multilingual strings. */
   protected void setLangueProjet(int[] langues, int[] alphabets, int langueCourante)
   {
      GestionnaireLangue.setLangues(langues, langueCourante);
   }

   /** The procedure collections are plain classes the generated code calls directly. */
   protected void setNomCollectionProcedure(String[] noms)
   {
   }

   /** Registers a file of the project under its name, as an Android resource. */
   protected void ajouterFichierAssocie(String nom, int idRessource, String destination)
   {
      ResourceLocator.registerResource(nom, idRessource, destination);
   }

   /** Declares the project's files, then runs the project's initialisation. */
   public void initialiserProjet(String nom, String description, String[] infoCroquis)
   {
      declarerRessources();
      initProjet();
   }

   protected void declarerRessources()
   {
   }

   public void initProjet()
   {
   }

   /** Opens the project's first window. */
   public void lancerProjet(String nomPremiereFenetre)
   {
      fenetres.get(nomPremiereFenetre).ouvrir(null, null);
   }

   /** Called when the whole application goes to the background. */
   public void desactivationApplication()
   {
   }

   /** The application's name, as the system shows it. */
   public String getNomApplication()
   {
      android.content.Context contexte = WDAppManager.getContext();
      return contexte.getApplicationInfo().loadLabel(contexte.getPackageManager()).toString();
   }

   /** The title given to the next dialog, or null: the project gives none. */
   public String getTitreSuivant()
   {
      return null;
   }

   /** The project's date mask; "" when it sets none (the generated project overrides the getters of what it sets). */
   public String getFormatMasqueDate()
   {
      return "";
   }

   /** The project's time mask; "" when it sets none. */
   public String getFormatMasqueHeure()
   {
      return "";
   }

   /** The project's text for relative-duration message n, or null to use the runtime's. */
   public String getFormatMasqueDureeRelative(int n)
   {
      return null;
   }

   /** The project's list of day names, or null to use the runtime's. */
   public String getJourSemaine()
   {
      return null;
   }

   /** The project's list of month names, or null to use the runtime's. */
   public String getMoisAnnee()
   {
      return null;
   }

   /** Code of the current language. */
   public int getLangueCourante()
   {
      return GestionnaireLangue.getLangueCourante();
   }

   public abstract String getNomAPK();

   public abstract String getPackageRacine();
}
