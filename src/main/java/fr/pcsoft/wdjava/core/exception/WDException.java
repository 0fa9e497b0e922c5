/*
 * Unchecked runtime error whose constructors fold extra data into the message: a detail goes on a
 * new line (skipped when null or empty), and a code goes in brackets, as in "Bad value (12)".
 */
package fr.pcsoft.wdjava.core.exception;

/**
 * Error raised by the runtime.
 */
public class WDException extends RuntimeException
{
   public WDException(String message)
   {
      super(message);
   }

   public WDException(String message, String detail)
   {
      super(detail == null || detail.isEmpty() ? message : message + "\n" + detail);
   }

   public WDException(String message, int code)
   {
      super(message + " (" + code + ")");
   }
}
