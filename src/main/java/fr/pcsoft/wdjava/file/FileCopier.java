package fr.pcsoft.wdjava.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file.
 */
public class FileCopier
{
   private static final int DEFAULT_BUFFER_SIZE = 8192;

   /**
    * @param source The file to copy.
    * @param destination The copy.
    * @param bufferSize Size of the copy buffer, 0 for the default.
    * @param overwrite Whether an existing destination is replaced; otherwise it is an error.
    * @param keepDate Whether the copy gets the date of the source.
    */
   public static void copy(String source, String destination, int bufferSize, boolean overwrite, boolean keepDate) throws FileException
   {
      File in = FileUtils.getFile(source);
      File out = FileUtils.getFile(destination);
      if (!in.isFile())
      {
         throw new FileException(source);
      }
      if (out.exists() && !overwrite)
      {
         throw new FileException(destination);
      }
      byte[] buffer = new byte[bufferSize > 0 ? bufferSize : DEFAULT_BUFFER_SIZE];
      try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out))
      {
         int n;
         while ((n = is.read(buffer)) > 0)
         {
            os.write(buffer, 0, n);
         }
      }
      catch (IOException e)
      {
         throw new FileException(destination, e.getMessage());
      }
      if (keepDate)
      {
         out.setLastModified(in.lastModified());
      }
   }
}
