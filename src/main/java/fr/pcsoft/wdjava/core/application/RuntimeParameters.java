package fr.pcsoft.wdjava.core.application;

/**
 * Reads the runtime's parameters.
 */
public final class RuntimeParameters
{
   private RuntimeParameters()
   {
   }

   /** The parameter of that name from that source, or null when it is not set (an empty name is never set). */
   public static String getParameter(ParameterSource source, String nom)
   {
      return nom.isEmpty() ? null : System.getProperty(nom);
   }
}
