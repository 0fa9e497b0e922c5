package fr.pcsoft.wdjava.core.codepage;

/**
 * Constantes du projet.
 * 
 */
public class Constants {

	private static final int DEFAULT_SIZE = 4;

}
