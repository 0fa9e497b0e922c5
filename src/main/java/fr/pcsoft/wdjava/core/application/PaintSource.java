package fr.pcsoft.wdjava.core.application;

/**
 * Where a parameter of the runtime is read from (see ShapeParent.getParameter).
 */
public enum PaintSource
{
   /** The parameters the runtime was built and started with (the Java system properties). */
   BUILD
}
