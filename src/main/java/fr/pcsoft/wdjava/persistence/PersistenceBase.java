package fr.pcsoft.wdjava.persistence;

import android.view.View;
import android.view.ViewGroup;

import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.PersistentNode;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.PersistentComponent;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Where the values of the persistent controls and the settings of the windows are saved.
 */
public abstract class PersistenceBase
{
   public abstract WDEntier loadValue(PersistentComponent item);

   public abstract void saveValue(PersistentComponent item, String value);

   public abstract void saveValueByPath(String path, String value);

   /** Splits a path into the node and the key under it. */
   public abstract String[] splitKey(String key);

   public abstract int getStorageType();

   public abstract boolean removeValue(String key);

   public abstract String getSeparator();

   public abstract String loadString(PersistentComponent item);

   public abstract String loadStringByPath(String path);

   public abstract WDEntier[] loadWindowSettings(WDFenetre fenetre);

   public abstract WDEntier[] loadWindowState();

   public abstract void saveConfig(String nomFenetre, String taille, String position, String etat, String checksum);

   public abstract void saveFullConfig(String tabSelections, String selectionLigne, String lignesGrilleAffichees, String headerGrilleAffiches, String colonnesGrilleAffiches, String widthCaptionGrille, String codepage, String checksum, boolean combo);

   public abstract String buildNodeName(PersistentNode item);

   public abstract boolean clearStore();

   public abstract WDEntier[] loadEntiers(PersistentNode item);

   public abstract void saveFlags(String bytesSizeRestore, String bytesPositionRestore, boolean sizeAndPositionRestoreFlag, boolean pleinEcran, boolean modeEcran, boolean saveChange);

   /**
    * On opening: a persistent window takes back its saved size, the persistent controls their saved values.
    */
   public void restoreWindow(WDFenetre fenetre, boolean persistante)
   {
      View conteneur = fenetre.getCompConteneur();
      WDEntier[] reglages = persistante ? loadWindowSettings(fenetre) : null;
      if (reglages != null && reglages[0] != null && reglages[1] != null && conteneur != null)
      {
         // a window always shows at the origin: only its size is restored
         ViewGroup.LayoutParams taille = conteneur.getLayoutParams();
         taille.width = reglages[0].getInt();
         taille.height = reglages[1].getInt();
         conteneur.setLayoutParams(taille);
      }
      for (WDChamp champ : fenetre.getChamps())
      {
         String valeur = champ.isPersistant() ? loadString(champ) : null;
         if (valeur != null)
         {
            champ.setValeur(valeur);
         }
      }
   }

   /**
    * On closing: saves a persistent window's size and position and the values of the persistent controls.
    */
   public void saveWindow(WDFenetre fenetre, boolean persistante)
   {
      View conteneur = fenetre.getCompConteneur();
      if (persistante && conteneur != null)
      {
         saveConfig(fenetre.getNomFenetre(), conteneur.getWidth() + getSeparator() + conteneur.getHeight(), conteneur.getLeft() + getSeparator() + conteneur.getTop(), "0", fenetre.getChecksum());
      }
      for (WDChamp champ : fenetre.getChamps())
      {
         if (champ.isPersistant())
         {
            saveValue(champ, champ.getString());
         }
      }
   }

   /**
    * The names of the containers between an element and its window, outermost first, each between prefix and suffix.
    */
   protected String buildPathPart(String prefix, UIElement element, String suffix)
   {
      StringBuilder path = new StringBuilder();
      PersistentNode node = element.checkType(PersistentNode.class);
      for (PersistentNode pere = node != null ? node.getPere() : null; pere != null && !pere.isFenetre(); pere = pere.getPere())
      {
         path.insert(0, prefix + pere._getNom() + suffix);
      }
      return path.toString();
   }

   /** A column is saved under the node of the control holding it. */
   protected String buildColumnNodeName(PersistentNode colonne)
   {
      return buildNodeName(colonne.getPere()) + getSeparator() + colonne._getNom();
   }
}
