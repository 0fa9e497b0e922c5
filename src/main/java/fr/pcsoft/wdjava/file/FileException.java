/*
 * Error on a file, carried as a WDException with a message and, optionally, a detail text.
 */
package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.exception.WDException;

/**
 * Error on a file.
 */
public class FileException extends WDException
{
   public FileException(String message)
   {
      super(message);
   }

   public FileException(String message, String detail)
   {
      super(message, detail);
   }
}
