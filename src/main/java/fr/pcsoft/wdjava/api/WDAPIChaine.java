package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * String functions.
 */
public class WDAPIChaine
{
   /** The text without its leading and trailing blanks. */
   public static WDObjet sansEspace(WDObjet texte)
   {
      return new WDChaineU(texte.getString().trim());
   }

   /** Bytes of a buffer, characters of a text. */
   public static WDObjet taille(WDObjet valeur)
   {
      WDObjet v = valeur.getValeur();
      return new WDEntier(v instanceof WDBuffer ? v.getBytes().length : v.getString().length());
   }

   /** The number a text starts with ("0042" gives 42, "" gives 0). */
   public static WDObjet val(WDObjet texte)
   {
      WDObjet chaine = new WDChaineU(texte.getString());
      double reel = chaine.getDouble();
      long entier = chaine.getLong();
      return entier == reel ? new WDEntier(entier) : new WDReel(reel);
   }

   /**
    * Decodes UTF-8 bytes. The second parameter names the charset of an ANSI result; the result here is Unicode text,
    * which needs none.
    */
   public static WDObjet UTF8VersChaine(WDObjet utf8, int charset)
   {
      return new WDChaineU(new String(utf8.getBytes(), StandardCharsets.UTF_8));
   }

   /** 1-based position of the searched text, 0 if absent. */
   public static WDObjet position(WDObjet texte, WDObjet recherche)
   {
      return new WDEntier(texte.getString().indexOf(recherche.getString()) + 1);
   }

   /** The directory with a trailing separator. */
   public static WDObjet completeRep(String repertoire)
   {
      if (!repertoire.isEmpty() && !repertoire.endsWith("/") && !repertoire.endsWith("\\"))
      {
         repertoire += File.separator;
      }
      return new WDChaineU(repertoire);
   }
}
