package fr.pcsoft.wdjava.core;

/**
 * Receives an event carrying a value.
 */
public interface Listener<T>
{
   void onEvent(T event);
}
