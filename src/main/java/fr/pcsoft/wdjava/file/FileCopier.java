package fr.pcsoft.wdjava.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import fr.pcsoft.wdjava.core.codepage.StreamUtils;

/**
 * Copies a file.
 */
public class FileCopier
{
   /**
    * @param source The file to copy.
    * @param destination The copy.
    * @param bufferSize Not used: StreamUtils copies with a buffer of its own.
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
      try
      {
         StreamUtils.copyToFile(new FileInputStream(in), out);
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
