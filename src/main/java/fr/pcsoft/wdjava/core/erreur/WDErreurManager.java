package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.exception.WDException;

/**
 * Raises the runtime's errors: throws a WDException whose message is the given lines.
 */
public final class WDErreurManager
{
   private WDErreurManager()
   {
   }

   public static void raiseError(String... messages)
   {
      throw new WDException(String.join("\n", messages));
   }

   public static void raiseErrors(String[] messages)
   {
      raiseError(messages);
   }
}
