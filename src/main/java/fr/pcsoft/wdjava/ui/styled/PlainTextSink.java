package fr.pcsoft.wdjava.ui.styled;

/**
 * Libellé en texte brut.
 * 
 */
final class PlainTextSink implements StyleSink {

	/**
	 * Le texte lui-même.
	 */
	private StringBuilder m_texte;

	/**
	 * Constructeur par défaut
	 */
	private PlainTextSink() {
		m_texte = new StringBuilder();
	}

	/**
	 * Constructeur accessible au sein du paquetage.
	 * 
	 * @param oMarker
	 *            paramètre marqueur, non utilisé.
	 */
	PlainTextSink(ConstructorMarker oMarker) {
		this();
	}

	/**
	 * Ajout d'une portion de texte brut à l'exclusion de tout marquage de
	 * style.
	 * 
	 * @param oText
	 *            la portion de texte à ajouter.
	 */
	public void appendText(String oText) {
		m_texte.append(oText);
	}

	/**
	 * Application d'un style à l'exclusion de tout marquage de style.
	 * 
	 * @param oStyle
	 *            style à appliquer.
	 * @param bWhatever
	 *            valeur &agrave; appliquer.
	 */
	public void applyStyle(SpanAttribute oStyle, boolean bWhatever) {
		// non utilisé
	}

	/**
	 * Application d'un style à l'exclusion de tout marquage de style.
	 * 
	 * @param oStyle
	 *            style à appliquer.
	 * @param iWhatever
	 *            valeur &agrave; appliquer.
	 */
	public void applyStyle(SpanAttribute oStyle, int iWhatever) {
		// non utilisé
	}

	/**
	 * Application d'un style à l'exclusion de tout marquage de style.
	 * 
	 * @param oStyle
	 *            style à appliquer.
	 * @param dWhatever
	 *            valeur &agrave; appliquer.
	 */
	public void applyStyle(SpanAttribute oStyle, double dWhatever) {
		// non utilisé
	}

	/**
	 * Application d'un style à l'exclusion de tout marquage de style.
	 * 
	 * @param oStyle
	 *            style à appliquer.
	 * @param sWhatever
	 *            valeur &agrave; appliquer.
	 */
	public void applyStyle(SpanAttribute oStyle, String sWhatever) {
		// non utilisé
	}

	/**
	 * Récupération de la chaine résultante.
	 * 
	 * @return la chaine de caractère correspondant au texte dépourvu de toute
	 *         balise.
	 */
	@Override
	public String toString() {
		return m_texte.toString();
	}
}
