package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.codepage.StreamUtils;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileUtils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * File functions. Files are opened by handle; a relative name is in the application's current directory, its files
 * directory. Text is written and read one byte per character.
 */
public class WDAPIFichier
{
   /** fOuvre mode: create the file, or empty it if it exists, for writing. */
   private static final int FO_CREATION = 0x200;

   private static final HashMap<Integer, RandomAccessFile> fichiers = new HashMap<Integer, RandomAccessFile>();
   private static int dernierId = 0;

   /** Opens an existing file for reading; the handle, or -1. */
   public static WDObjet fOuvre(String nom)
   {
      return fOuvre(nom, 0);
   }

   /** Opens a file (for reading, or created with FO_CREATION); the handle, or -1. */
   public static WDObjet fOuvre(String nom, int mode)
   {
      try
      {
         RandomAccessFile fichier;
         if ((mode & FO_CREATION) != 0)
         {
            fichier = new RandomAccessFile(FileUtils.getFile(nom), "rw");
            fichier.setLength(0);
         }
         else
         {
            fichier = new RandomAccessFile(FileUtils.getFile(nom), "r");
         }
         fichiers.put(++dernierId, fichier);
         return succes(new WDEntier(dernierId));
      }
      catch (IOException e)
      {
         return echec(e, new WDEntier(-1));
      }
   }

   /** Reads up to n characters; "" at the end of the file. */
   public static WDObjet fLit(int id, int n)
   {
      try
      {
         byte[] octets = new byte[n];
         int lus = Math.max(fichier(id).read(octets), 0);
         return succes(new WDChaineU(new String(octets, 0, lus, StandardCharsets.ISO_8859_1)));
      }
      catch (IOException e)
      {
         return echec(e, new WDChaineU(""));
      }
   }

   /** Writes a text or a buffer; the number of bytes written, or -1. */
   public static WDObjet fEcrit(int id, WDObjet valeur)
   {
      return fEcrit(id, valeur, valeur.getBytes().length);
   }

   /** Writes the first taille bytes of a value; the number of bytes written, or -1. */
   public static WDObjet fEcrit(int id, WDObjet valeur, int taille)
   {
      try
      {
         fichier(id).write(valeur.getBytes(), 0, taille);
         return succes(new WDEntier(taille));
      }
      catch (IOException e)
      {
         return echec(e, new WDEntier(-1));
      }
   }

   /** Closes a file. */
   public static WDObjet fFerme(int id)
   {
      try
      {
         fichier(id).close();
         fichiers.remove(id);
         return succes(new WDBooleen(true));
      }
      catch (IOException e)
      {
         return echec(e, new WDBooleen(false));
      }
   }

   /** Copies a file, or a resource registered under that name, to a file. */
   public static WDObjet fCopieFichier(String source, String destination)
   {
      try
      {
         StreamUtils.copyToFile(StreamUtils.openStream(source, null), FileUtils.getFile(destination));
         return succes(new WDBooleen(true));
      }
      catch (IOException | FileException e)
      {
         return echec(e, new WDBooleen(false));
      }
   }

   private static RandomAccessFile fichier(int id) throws IOException
   {
      RandomAccessFile fichier = fichiers.get(id);
      if (fichier == null)
      {
         throw new IOException("No file is open with handle " + id);
      }
      return fichier;
   }

   private static WDObjet succes(WDObjet resultat)
   {
      WDObjet.ErreurDetectee.setValeur(false);
      return resultat;
   }

   private static WDObjet echec(Exception e, WDObjet resultat)
   {
      WDObjet.ErreurDetectee.setValeur(true);
      WDAPIVM.setErreurInfo(e.toString());
      return resultat;
   }
}
