/*
 * Persists UI state as grouped key/value entries in one file at a resolved path, with every read
 * and write going through StorageHelper.retrieve/store and the shared filePath. Per-component
 * values are filed under a node name from buildNodeName, and stored checksums let loads reject
 * data written for another version. Window size, position and state go under each window's node,
 * while app-wide window state and flags go under rootNode. Key names come from the static keys
 * table, which is built once at class load, before any instance exists.
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.codepage.StringUtils;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.storage.StorageHelper;
import fr.pcsoft.wdjava.ui.champs.PersistentComponent;
import fr.pcsoft.wdjava.ui.champs.FieldComponent;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.PersistentNode;

import java.io.File;

public class FilePersistence extends PersistenceBase
{
   /**
    * Group that holds the app-wide window size, position, state and screen flags written by
    * saveFlags and read back by loadWindowState.
    */
   private static final String rootNode;
   /**
    * Group that splitKey returns when the key holds no separator.
    */
   private static final String defaultGroup;

   /**
    * Resolved once in the constructor and passed to every StorageHelper call and to clearStore.
    */
   private String                   filePath               = "";

   /**
    * Entry names shared by all instances; each method picks its entries by fixed index, so
    * reordering this table changes which entry every method reads or writes.
    */
   private static final String[]    keys;

   static
   {
      char[] array;

      array = toCharArray("");
      rootNode = decodeKey(array);

      array = toCharArray("");
      defaultGroup = decodeKey(array);

      keys = new String[] {
            decodeKey(toCharArray("")),
            decodeKey(toCharArray("")),
            decodeKey(toCharArray("")),
            decodeKey(toCharArray("")),
            decodeKey(toCharArray("")),
            decodeKey(toCharArray("")),
            decodeKey(toCharArray("")),
            decodeKey(toCharArray("")),
            decodeKey(toCharArray("")),
            decodeKey(toCharArray("")),
            decodeKey(toCharArray("")),
            decodeKey(toCharArray("")),
            decodeKey(toCharArray("")),
            decodeKey(toCharArray("")),
            decodeKey(toCharArray("")),
            decodeKey(toCharArray("")),
            decodeKey(toCharArray("")),
            decodeKey(toCharArray("")),
            decodeKey(toCharArray("")),
            decodeKey(toCharArray("")),
      };
   }

   /**
    * The path is resolved once here, so later calls never resolve it again.
    */
   protected FilePersistence(String filePath)
   {
      this.filePath = FileUtils.resolvePath(filePath);
   }

   /**
    * Rewrites the array in place, XORing each char with one of five values chosen by its index mod
    * 5, then returns the interned string.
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
               decal = 73;
               break;
            case 1:
               decal = 84;
               break;
            case 2:
               decal = 104;
               break;
            case 3:
               decal = 79;
               break;
            case 4:
            default:
               decal = 45;
               break;
         }
         val = (char)(c ^ decal);
         bytes[i] = val;
      }
      return new String(bytes).intern();
   }

   /**
    * A single-char input gets an extra XOR before decodeKey runs; longer or empty inputs pass
    * through unchanged.
    */
   private static char[] toCharArray(String arg)
   {
      char[] chars = arg.toCharArray();
      if (chars.length == 1) chars[0] ^= 45;
      return chars;
   }

   @Override
   public WDEntier loadValue(PersistentComponent item)
   {
      // Stays null when the stored checksum differs from the item's or when no value is stored.
      WDEntier res = null;
      String nodeName = buildNodeName(item);
      // A missing checksum reads as "" so the equals test below runs without a null check.
      String checksum = StorageHelper.retrieve(nodeName,keys[9], "", filePath);
      if (checksum.equals(item.getChecksum()))
      {
         // Reads the entry that saveFullConfig writes with the row selection in its non-combo
         // branch.
         String value = StorageHelper.retrieve(nodeName,keys[11], null, filePath);
         if (value != null)
         {
            res = new WDEntier(value);
         }
      }
      return res;
   }

   @Override
   public void saveValue(PersistentComponent item, String value)
   {
      // The node name cached on the item is reused only if it is non-empty and was built for this
      // storage type; otherwise it is rebuilt and cached again.
      String nodeName = item.getNomNoeudPersistance();
      if (nodeName.equals("") || item.getTypeSupportPersistance() != getStorageType())
      {
         nodeName = buildNodeName(item);
         item.setNomNoeudPersistance(nodeName, getStorageType());
      }

      // Line breaks are replaced before storing, so each stored value stays on one line.
      String binValue = value.replaceAll("\n", keys[6]);
      binValue = binValue.replaceAll("\r", keys[5]);

      // Writes the value, the QUID and the checksum under the same node; loadString needs both the
      // QUID and the checksum to match before it returns the value.
      StorageHelper.store(nodeName,new WDChaine(keys[8]), new WDChaine(binValue), filePath);
      StorageHelper.store(nodeName,new WDChaine(keys[7]), new WDChaine(Long.toString(item.getQUID())), filePath);
      StorageHelper.store(nodeName,new WDChaine(keys[9]), new WDChaine(item.getChecksum()), filePath);
   }

   @Override
   public void saveValueByPath(String path, String value)
   {
      // items[0] is the group and items[1] is the entry, as returned by splitKey.
      String[] items = splitKey(path);
      String binValue = value.replaceAll("\n", keys[6]);
      binValue = binValue.replaceAll("\r", keys[5]);
      StorageHelper.store(items[0],new WDChaine(items[1]), new WDChaine(binValue), filePath);
   }

   @Override
   public String[] splitKey(String key)
   {
      // A null key is treated as "".
      String res = (key==null?"":key);

      res = res.replaceAll(keys[10], "");

      String nomColonne;
      String nomChamp;
      String[] results = null;
      int pos = res.lastIndexOf("");
      if (pos>-1)
      {
         nomChamp = res.substring(pos+1, res.length());
         nomColonne=res.substring(0,pos);
         results = new String[] {nomColonne,nomChamp};
      }
      else
      {
         // With no separator, the whole key becomes the entry name inside defaultGroup.
         results = new String[] {defaultGroup,res};
      }
      return results;
   }

   @Override
   public int getStorageType()
   {
      // Tags node names that buildNodeName caches on items, so a name built by another backend is
      // not reused.
      return 3;
   }

   @Override
   public boolean removeValue(String key)
   {
      boolean res = false;
      String[] items = splitKey(key);
      // Stocker NULL supprime l'entrée
      res = StorageHelper.store(items[0]+""+items[1],WDObjet.NULL, WDObjet.NULL, filePath);
      if (!res)
      {
         res = StorageHelper.store(items[0],new WDChaine(items[1]), WDObjet.NULL, filePath);
      }
      return res;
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
      // Missing QUID or checksum reads as "", so an item that was never saved fails the match and
      // the method returns null.
      String quid = StorageHelper.retrieve(nodeName,keys[7], "", filePath);
      String checksum = StorageHelper.retrieve(nodeName,keys[9], "", filePath);
      if (quid.equals(Long.toString(item.getQUID())) && checksum.equals(item.getChecksum()))
      {
         value = StorageHelper.retrieve(nodeName,keys[8], null, filePath);
         if (value != null)
         {
            value = value.replaceAll(keys[12], "\n");
            value = value.replaceAll(keys[13], "\r");
         }
      }
      return value;
   }

   @Override
   public String loadStringByPath(String path)
   {
      String value = null;
      String[] items = splitKey(path);
      // Unlike loadString, there is no QUID or checksum check here.
      value = StorageHelper.retrieve(items[0], items[1], null, filePath);
      if (value != null)
      {
         value = value.replaceAll(keys[12], "\n");
         value = value.replaceAll(keys[13], "\r");
      }
      return value;
   }

   @Override
   public WDEntier[] loadWindowSettings(WDFenetre fenetre)
   {
      String[] tabPos;
      String taille;
      String position;
      WDEntier[] results = null;
      String nodeName = buildNodeName(fenetre);
      // Slots 0–1 hold the size, 2–3 the position and 4 the state; a slot stays null when its
      // entry is missing or has fewer than two parts.
      WDEntier[] res = new WDEntier[5];

      // Dans le cas d'une version de BD différente de celle d'enregistrement
      // des paramètres, la restauration ne doit pas s'effectuer.
      String savedChecksum = StorageHelper.retrieve(nodeName,keys[9], "", filePath);
      if (savedChecksum.equals(fenetre.getChecksum()))
      {
         // Taille :
         taille = StorageHelper.retrieve(nodeName,keys[15], null, filePath);
         if (taille != null)
         {
            tabPos = taille.split("");
            if (tabPos.length >= 2)
            {
               res[0] = new WDEntier(tabPos[0]);
               res[1] = new WDEntier(tabPos[1]);
            }
         }
         // Position :
         position = StorageHelper.retrieve(nodeName,keys[16], null, filePath);
         if (position !=null)
         {
            tabPos = position.split("");
            if (tabPos.length >= 2)
            {
               res[2] = new WDEntier(tabPos[0]);
               res[3] = new WDEntier(tabPos[1]);
            }
         }
         // Etat
         String etat = StorageHelper.retrieve(nodeName,keys[14], null, filePath);
         if (etat !=null)
         {
            res[4] = new WDEntier(etat);
         }
         results = res;
      }
      return results;
   }

   @Override
   public WDEntier[] loadWindowState()
   {
      String[] tabPos;
      String taille;
      String position;

      // Slots 0–4 match loadWindowSettings; slots 5, 6 and 7 hold the full-screen, screen-mode and
      // save-change flags written by saveFlags. Nothing here is checked against a checksum.
      WDEntier[] res = new WDEntier[8];

      // Taille :
      taille = StorageHelper.retrieve(rootNode,keys[15], null, filePath);
      if (taille != null)
      {
         tabPos = taille.split("");
         if (tabPos.length >= 2)
         {
            res[0] = new WDEntier(tabPos[0]);
            res[1] = new WDEntier(tabPos[1]);
         }
      }
      // Position :
      position = StorageHelper.retrieve(rootNode,keys[16], null, filePath);
      if (position !=null)
      {
         tabPos = position.split("");
         if (tabPos.length >= 2)
         {
            res[2] = new WDEntier(tabPos[0]);
            res[3] = new WDEntier(tabPos[1]);
         }
      }
      // Etat
      String etat = StorageHelper.retrieve(rootNode,keys[14], null, filePath);
      if (etat !=null)
      {
         res[4] = new WDEntier(etat);
      }
      String pleinEcran = StorageHelper.retrieve(rootNode,keys[18], null, filePath);
      if (pleinEcran != null)
      {
         res[5] = new WDEntier(pleinEcran);
      }
      String modeEcran = StorageHelper.retrieve(rootNode,keys[19], null, filePath);
      if (modeEcran != null)
      {
         res[6] = new WDEntier(modeEcran);
      }
      String barreSystem = StorageHelper.retrieve(rootNode,keys[17], null, filePath);
      if (barreSystem != null)
      {
         res[7] = new WDEntier(barreSystem);
      }
      return res;
   }

   @Override
   public void saveConfig(String nomFenetre, String taille, String position, String etat, String checksum)
   {
      // Taille :
      StorageHelper.store(nomFenetre, new WDChaine(keys[15]), new WDChaine(taille), filePath);
      StorageHelper.store(nomFenetre, new WDChaine(keys[15]), new WDChaine(taille), filePath);
      // Position :
      StorageHelper.store(nomFenetre, new WDChaine(keys[16]), new WDChaine(position), filePath);
      // Etat
      StorageHelper.store(nomFenetre, new WDChaine(keys[14]), new WDChaine(etat), filePath);
      // Checksum
      StorageHelper.store(nomFenetre, new WDChaine(keys[9]), new WDChaine(checksum), filePath);
   }

   @Override
   public void saveFullConfig(String tabSelections, String selectionLigne, String lignesGrilleAffichees, String headerGrilleAffiches, String colonnesGrilleAffiches, String widthCaptionGrille, String codepage,String checksum, boolean combo)
   {
      // The non-combo branch stores the row selection and checksum that loadValue reads back; the
      // combo branch stores the five values that loadEntiers reads.
      if (!combo)
      {
         // Grille
         StorageHelper.store(tabSelections, new WDChaine(keys[11]), new WDChaine(selectionLigne), filePath);
         // Checksum
         StorageHelper.store(tabSelections, new WDChaine(keys[9]), new WDChaine(checksum), filePath);
      }
      else
      {
         // Combo
         StorageHelper.store(tabSelections, new WDChaine(keys[0]), new WDChaine(lignesGrilleAffichees), filePath);
         StorageHelper.store(tabSelections, new WDChaine(keys[4]), new WDChaine(headerGrilleAffiches), filePath);
         StorageHelper.store(tabSelections, new WDChaine(keys[2]), new WDChaine(colonnesGrilleAffiches), filePath);
         StorageHelper.store(tabSelections, new WDChaine(keys[1]), new WDChaine(widthCaptionGrille), filePath);
         StorageHelper.store(tabSelections, new WDChaine(keys[3]), new WDChaine(codepage), filePath);
      }
   }

   @Override
   public String buildNodeName(PersistentNode item)
   {
      // A node that is not a window, column or field produces a normalized empty name.
      StringBuffer res = new StringBuffer("");
      if (item.isFenetre())
      {
         // Pour une fenêtre, on utilise son nom :
         res.append(item._getNom());
      }
      else if (item.isColonne())
      {
         // Pour une colonne, on utilise la colonne mère :
         res.append(buildNodeName(item.getPere()));
         res.append("").append(item._getNom());
      }
      else if (item.isChamp())
      {
         // Pour un champ, on utilise la fenêtre mère :
         res.append(item.getFenetreMere().getNomFenetre());
         // Inserts the path between the parent window and the field, so two fields with the same
         // name in different containers get different nodes.
         res.append(buildPathPart("", (FieldComponent)item, ""));

         // On ajoute le nom de l'élément courant :
         res.append("").append(item._getNom());
      }
      String nom = StringUtils.normalize(res.toString());
      // Caches the name on the item with this backend's storage type, which saveValue checks
      // before reusing it.
      item.setNomNoeudPersistance(nom, getStorageType());
      return nom;
   }

   @Override
   public boolean clearStore()
   {
      boolean suppressionOk = false;
      // Returns false when the file does not exist or cannot be deleted.
      File f = new File(filePath);
      if (f.exists())
      {
         suppressionOk = f.delete();
      }
      return suppressionOk;
   }

   @Override
   public WDEntier[] loadEntiers(PersistentNode item)
   {
      String nodeName = buildNodeName(item);
      // Slot order follows saveFullConfig's combo branch: displayed rows, header, columns, caption
      // width and codepage; a slot stays null when its entry is missing.
      WDEntier[] results = new WDEntier[5];
      String res = StorageHelper.retrieve(nodeName,keys[0], null, filePath);
      if (res != null)
      {
         results[0] = new WDEntier(res);
      }
      res = StorageHelper.retrieve(nodeName,keys[4], null, filePath);
      if (res != null)
      {
         results[1] = new WDEntier(res);
      }
      res = StorageHelper.retrieve(nodeName,keys[2], null, filePath);
      if (res != null)
      {
         results[2] = new WDEntier(res);
      }
      res = StorageHelper.retrieve(nodeName,keys[1], null, filePath);
      if (res != null)
      {
         results[3] = new WDEntier(res);
      }
      res = StorageHelper.retrieve(nodeName,keys[3], null, filePath);
      if (res != null)
      {
         results[4] = new WDEntier(res);
      }
      return results;
   }

   @Override
   public void saveFlags(String bytesSizeRestore, String bytesPositionRestore, boolean sizeAndPositionRestoreFlag, boolean pleinEcran, boolean modeEcran, boolean saveChange)
   {
      // Size, position and state are written only when saveChange is true; otherwise the earlier
      // values stay. The three flags below are written on every call.
      if (saveChange)
      {
         StorageHelper.store(rootNode, new WDChaine(keys[15]), new WDChaine(bytesSizeRestore), filePath);
         StorageHelper.store(rootNode, new WDChaine(keys[16]), new WDChaine(bytesPositionRestore), filePath);
         StorageHelper.store(rootNode, new WDChaine(keys[14]), new WDChaine(sizeAndPositionRestoreFlag), filePath);
      }
      StorageHelper.store(rootNode, new WDChaine(keys[18]), new WDChaine(pleinEcran), filePath);
      StorageHelper.store(rootNode, new WDChaine(keys[19]), new WDChaine(modeEcran), filePath);
      StorageHelper.store(rootNode, new WDChaine(keys[17]), new WDChaine(saveChange), filePath);
   }
}
