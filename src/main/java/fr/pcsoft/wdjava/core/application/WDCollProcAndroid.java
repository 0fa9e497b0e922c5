package fr.pcsoft.wdjava.core.application;

/**
 * Base of a collection of global procedures. Each procedure runs between initExecProcGlobale and finExecProcGlobale;
 * a global procedure runs in the context of the window that calls it, so neither changes the running window.
 */
public class WDCollProcAndroid
{
   protected static void initExecProcGlobale(String nom)
   {
   }

   protected static void finExecProcGlobale()
   {
   }
}
