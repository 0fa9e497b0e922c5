/*
 * Writes runtime messages to the java.util.logging logger named "wdjava". The info methods log at
 * INFO, and the error and exception methods log at SEVERE, with the throwable's stack trace when
 * one is given. Several methods are aliases of one another.
 */
package fr.pcsoft.wdjava.core.debug;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Debug log; a failed check is logged, not thrown.
 */
public final class DebugLog
{
   private static final Logger LOG = Logger.getLogger("wdjava");

   private DebugLog()
   {
   }

   public static void log(String message)
   {
      LOG.info(message);
   }

   public static void logMessage(String message)
   {
      LOG.info(message);
   }

   public static void error(String message)
   {
      LOG.severe(message);
   }

   public static void logError(String message)
   {
      LOG.severe(message);
   }

   public static void logError(String message, Throwable erreur)
   {
      LOG.log(Level.SEVERE, message, erreur);
   }

   public static void logException(String message, Throwable erreur)
   {
      LOG.log(Level.SEVERE, message, erreur);
   }

   public static void exception(String message, Throwable erreur)
   {
      LOG.log(Level.SEVERE, message, erreur);
   }

   /**
    * A false condition only logs a WARNING and the caller goes on running, so the code after a
    * check must still cope with the failed case itself.
    */
   public static void check(boolean condition, String message)
   {
      if (!condition)
      {
         LOG.warning(message);
      }
   }

   public static void assertTrue(boolean condition, String message)
   {
      check(condition, message);
   }
}
