package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.file.FileUtils;

/**
 * Names of the application's files as Android resource names.
 */
public final class NameUtils
{
   private NameUtils()
   {
   }

   /**
    * The resource name of a file: its name without directory nor extension, in lower case, each character that a
    * resource name can't hold replaced by '_'.
    */
   public static String toResourceName(String chemin)
   {
      String nom = FileUtils.getPathPart(chemin, 4);
      StringBuilder sb = new StringBuilder(nom.length());
      for (char c : nom.toLowerCase().toCharArray())
      {
         sb.append((c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '_' ? c : '_');
      }
      return sb.toString();
   }
}
