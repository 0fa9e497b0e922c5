package fr.pcsoft.wdjava.core.types;

/**
 * Integer constant.
 */
public class WDConstante extends WDEntier
{
}
