package fr.pcsoft.wdjava.core.debug;

/**
 * Checks of the runtime; as with {@link DebugLog}, a failed one is logged, not thrown.
 */
public final class Assertion
{
   private Assertion()
   {
   }

   public static void fail(String message)
   {
      DebugLog.error(message);
   }
}
