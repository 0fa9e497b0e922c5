/*
 * Persists per-component values and path-addressed strings in the Android SharedPreferences named
 * after the project's APK, as flat keys made of a node name, a separator and an entry name. The
 * window, grid and flag methods do nothing or return null, so only values saved through saveValue
 * or saveValueByPath survive. Node names and split keys are both normalized and lowercased, so
 * path lookups and component saves meet on the same keys. Every method checks that the preferences
 * exist before using them.
 */
package fr.pcsoft.wdjava.persistence;

import android.content.SharedPreferences;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.codepage.StringUtils;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.PersistentComponent;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.PersistentNode;

import java.util.StringTokenizer;

public class PreferencesPersistence extends PersistenceBase
{
   /**
    * Entry names used by fixed index, built once at class load.
    */
   private static final String[] keys = new String[] { 
      decodeKey(toCharArray("")),
      decodeKey(toCharArray("")), 
      decodeKey(toCharArray("")),
      decodeKey(toCharArray(""))};

   /**
    * The path is ignored; all data goes to the SharedPreferences named after the APK.
    */
   public PreferencesPersistence(String filePath)
   {
   }

   /**
    * Only a single-char input gets an extra XOR; longer or empty inputs are returned unchanged.
    */
   private static char[] toCharArray(String arg)
   {
      char[] chars = arg.toCharArray();
      if (chars.length == 1) chars[0] ^= 76;
      return chars;
    }

    /**
     * Rewrites the array in place, XORing each char with one of five values chosen by its index
     * mod 5, then returns the interned string.
     */
    private static String decodeKey(char[] bytes)
   {
      char val;
      char c;
      int decal;
      int i = 0;
      for (int n = bytes.length; n > i; i++)
      {
         c = bytes[i];
         switch (i % 5)
         {
            case 0:
               decal = 5;
               break;
            case 1:
               decal = 105;
               break;
            case 2:
               decal = 82;
               break;
            case 3:
               decal = 116;
               break;
            case 4:
            default:
               decal = 76;
               break;
         }
         val = (char)(c ^ decal);
         bytes[i] = val;
      }
      return new String(bytes).intern();
   }

   private final SharedPreferences getPreferences()
   {
      // Looked up again on each call rather than held in a field.
      return WDAppManager.getSharedPreferences(WDProjet.getInstance().getNomAPK());
   }

   @Override
   public WDEntier loadValue(PersistentComponent item)
   {
      return null;
   }

   @Override
   public void saveValue(PersistentComponent item, String value)
   {
      String nodeName = item.getNomNoeudPersistance();
      if (nodeName.equals("") || item.getTypeSupportPersistance() != getStorageType())
      {
         nodeName = buildNodeName(item);

         item.setNomNoeudPersistance(nodeName, getStorageType());
      }

      // A null value is stored as "", so loadString returns "" for it rather than null.
      String binValue = (value==null)?"":value;
      
      SharedPreferences sp = getPreferences();      
      if (sp != null)
      {
         SharedPreferences.Editor ed = sp.edit();
         // All three entries go through one editor and one commit, so the value, QUID and checksum
         // are written together.
         ed.putString((nodeName + getSeparator() + keys[2]), binValue);
         ed.putLong((nodeName + getSeparator() + keys[0]), item.getQUID());
         ed.putString((nodeName + getSeparator() + keys[1]),item.getChecksum());
         ed.commit();
      }
   }

   @Override
   public void saveValueByPath(String path, String value)
   {
      String[] items = splitKey(path);
      SharedPreferences sp = getPreferences();      
      if (sp != null)
      {
         SharedPreferences.Editor ed = sp.edit();
         ed.putString((items[0] + getSeparator() + items[1]), value);
         ed.commit();
      }
   }

   @Override
   public String[] splitKey(String key)
   {
      String res = (key==null?"":key);

      res = res.replaceAll(keys[3], "");

      // Every token except the last is appended to the path; the last token becomes the entry
      // name.
      StringTokenizer st = new StringTokenizer(res,"");
      StringBuffer sbPath = new StringBuffer("");
      String lastItem = "";
      while (st.hasMoreElements())
      {
         String item = st.nextToken();
         if (st.countTokens() != 0)
         {
            if (!sbPath.equals("")) sbPath.append("");
            sbPath.append(item);
         }
         else
         {
            lastItem = item;
         }
      }
      // Both parts are normalized and lowercased the same way as buildNodeName, so a path can
      // reach entries written by saveValue.
      return new String[] {StringUtils.normalize(sbPath.toString()).toLowerCase(),StringUtils.normalize(lastItem.toString()).toLowerCase()};
   }

   @Override
   public int getStorageType()
   {
      return 0;
   }

   @Override
   public boolean removeValue(String key)
   {
      boolean suppressionOk = false;
      String[] items = splitKey(key);
      SharedPreferences storage = getPreferences();
      if (storage != null)
      {
         SharedPreferences.Editor ed = storage.edit();
         String fullKey = items[0] + getSeparator() + items[1];
         // An exact key match removes only that entry; otherwise every key that starts with
         // items[0] and has its last separator just after that prefix is removed.
         if (storage.contains(fullKey))
         {
            ed.remove(fullKey);
            suppressionOk = true;
         }
         else
         {
            for (String itemKey : storage.getAll().keySet())
            {
               if (itemKey.startsWith(items[0]))
               {
                  if (itemKey.lastIndexOf(getSeparator()) == items[0].length())
                  {
                     ed.remove(itemKey);
                     suppressionOk = true;
                  }
               }
            }
         }
         // The edits are committed only when something was removed.
         if (suppressionOk)
         {
            ed.commit();
         }
      }
      return suppressionOk;
   }

   @Override
   public String getSeparator()
   {
      return "";
   }

   @Override
   public String loadString(PersistentComponent item)
   {
      String value = null;
      String nodeName = buildNodeName(item);
      
      SharedPreferences sp = getPreferences();
      if (sp != null)
      {
         // A missing QUID defaults to 0 and a missing checksum to "", so an item that was never
         // saved does not match and the method returns null.
         long quid = sp.getLong((nodeName + getSeparator() + keys[0]), 0L);
         String checksum = sp.getString((nodeName + getSeparator() + keys[1]), "");
   
         if (quid == item.getQUID() && checksum.equals(item.getChecksum()))
         {
            value = sp.getString((nodeName + getSeparator() + keys[2]), null);
         }
      }
      return value;
   }

   @Override
   public String loadStringByPath(String path)
   {
      String value = null;
      String[] items = splitKey(path);
      SharedPreferences sp = getPreferences();      
      if (sp != null)
      {
         value = sp.getString((items[0] + getSeparator() + items[1]), null);
      }
      return value;
   }

   @Override
   public WDEntier[] loadWindowSettings(WDFenetre fenetre)
   {
      // Les paramètres de taille et position ne sont pas sauvegardés sur Android.
      return null;
   }

   @Override
   public WDEntier[] loadWindowState()
   {
      return null;
   }

   @Override
   public void saveConfig(String nomFenetre, String taille, String position, String etat, String checksum)
   {

   }

   @Override
   public void saveFullConfig(String tabSelections, String selectionLigne, String lignesGrilleAffichees, String headerGrilleAffiches, String colonnesGrilleAffiches, String widthCaptionGrille, String codepage,String checksum, boolean combo)
   {

   }

   @Override
   public boolean clearStore()
   {
      // Clears every entry in these preferences, including entries written by other components; it
      // returns true whenever the preferences were available.
      boolean suppressionOk = false;
      SharedPreferences sp = getPreferences();
      
      if (sp != null)
      {
         SharedPreferences.Editor ed = sp.edit();
         ed.clear();
         ed.commit();
         suppressionOk = true;
      }
      return suppressionOk;
   }

   @Override
   public String buildNodeName(PersistentNode item)
   {
      StringBuffer res = new StringBuffer("");
      if (item.isFenetre())
      {
         // Pour une fenêtre, on utilise son nom :
         res.append(item._getNom());
      }
      else
      {
         if (item.isColonne())
         {
            // Pour une colonne, on utilise le nom de noeud de la colonne :
            res.append(buildColumnNodeName(item));
         }
         else if (item.isChamp())
         {
            // Pour un champ, on utilise la fenêtre mère :
            res.append(item.getFenetreMere().getNomFenetre());
            res.append(buildPathPart("",((PersistentComponent)item),""));

            // On ajoute le nom de l'élément courant :
            res.append("").append(item._getNom());
         }
      }
      // Lowercasing here matches splitKey; a node that is not a window, column or field produces
      // an empty name.
      String nom = StringUtils.normalize(res.toString()).toLowerCase();
      item.setNomNoeudPersistance(nom, getStorageType());
      return nom;
   }

   @Override
   public void saveFlags(String bytesSizeRestore, String bytesPositionRestore, boolean sizeAndPositionRestoreFlag,
         boolean pleinEcran, boolean modeEcran, boolean saveChange)
   {
      
   }

   @Override
   public WDEntier[] loadEntiers(PersistentNode item)
   {
      return null;
   }
}
