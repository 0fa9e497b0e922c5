package fr.pcsoft.wdjava.core.application;

/**
 * Where a parameter of the runtime is read from (see RuntimeParameters.getParameter).
 */
public enum ParameterSource
{
   /** The parameters the runtime was built and started with (the Java system properties). */
   BUILD
}
