package fr.pcsoft.wdjava.ui.styled;

/**
 * Exception utilisée lors de la gestion des balises de style.
 */
final class MarkupException extends Exception {

	/**
	 * Le constructeur par défaut, inaccessible aux autres classes.
	 */
	private MarkupException() {
	}

	/**
	 * Constructeur accessible au sein du paquetage.
	 * 
	 * @param oMarker
	 *            paramètre marqueur, non utilisé.
	 */
	MarkupException(ConstructorMarker oMarker) {
		this();
	}
}
