package fr.pcsoft.wdjava.file;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import fr.pcsoft.wdjava.core.application.WDAppManager;

import java.io.File;
import java.util.Locale;

/**
 * Paths of the runtime: a relative path is in the application's current directory, its files directory.
 */
public class FileUtils
{
   private static final String FILE_SCHEME = "file";

   /** The file of a path; a relative path is taken in the application's current directory. */
   public static File getFile(String path)
   {
      File file = new File(path);
      return file.isAbsolute() ? file : new File(WDAppManager.getContext().getFilesDir(), path);
   }

   /** The file of a path or of a "file:" URI. */
   public static File toFile(String pathOrUri)
   {
      Uri uri = Uri.parse(pathOrUri);
      if (FILE_SCHEME.equalsIgnoreCase(uri.getScheme()) && uri.getPath() != null)
      {
         return new File(uri.getPath());
      }
      return getFile(pathOrUri);
   }

   /** The full path of a path. */
   public static String resolvePath(String path)
   {
      return getFile(path).getPath();
   }

   /** The MIME type of a file from its extension, "" when unknown. */
   public static String getMimeType(File file)
   {
      String name = file.getName();
      int dot = name.lastIndexOf('.');
      String type = null;
      if (dot >= 0)
      {
         type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
      }
      return type == null ? "" : type;
   }

   /** A path with '/' as separator and no separator at its end. */
   public static String normalizePath(String path)
   {
      String normalized = path.replace('\\', '/');
      while (normalized.length() > 1 && normalized.endsWith("/"))
      {
         normalized = normalized.substring(0, normalized.length() - 1);
      }
      return normalized;
   }

   /**
    * Parts of a path ('/' or '\\' separated), as the sum of: 1 the drive ("C:"), 2 the directory (with its final
    * separator), 4 the file name without extension, 8 the extension (with its dot). 12 gives the file name.
    */
   public static String getPathPart(String path, int parts)
   {
      int drive = path.length() >= 2 && path.charAt(1) == ':' ? 2 : 0;
      int name = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1;
      name = Math.max(name, drive);
      int dot = path.lastIndexOf('.');
      if (dot < name)
      {
         dot = path.length();
      }
      StringBuilder sb = new StringBuilder();
      if ((parts & 1) != 0)
      {
         sb.append(path, 0, drive);
      }
      if ((parts & 2) != 0)
      {
         sb.append(path, drive, name);
      }
      if ((parts & 4) != 0)
      {
         sb.append(path, name, dot);
      }
      if ((parts & 8) != 0)
      {
         sb.append(path, dot, path.length());
      }
      return sb.toString();
   }
}
