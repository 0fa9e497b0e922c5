package fr.pcsoft.wdjava.core.exception;

/**
 * Error in the application's set-up.
 */
public class ApplicationException extends WDException
{
   public ApplicationException(String message)
   {
      super(message);
   }
}
