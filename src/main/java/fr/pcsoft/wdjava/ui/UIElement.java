package fr.pcsoft.wdjava.ui;

/**
 * An element of the interface (window, control...).
 */
public interface UIElement
{
   /** This element as an instance of the class, else null. */
   <T> T checkType(Class<T> classe);
}
