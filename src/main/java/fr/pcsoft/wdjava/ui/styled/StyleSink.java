package fr.pcsoft.wdjava.ui.styled;

/**
 * Destination des parties textuelles et des attributs de style issus d'un texte
 * décoré.
 */
public interface StyleSink {

	/**
	 * Insertion d'une partie textuelle
	 * 
	 * @param oText
	 *            la partie textuelle a insérer
	 */
	public void appendText(String oText);

	/**
	 * Gestion de l'application d'un attribut de style d'affichage booléen sur
	 * le prochain texte inséré.
	 * 
	 * @param oStyle
	 *            l'attribut de style à appliquer
	 * @param bOnOff
	 *            la valeur de l'attribut
	 */
	public void applyStyle(SpanAttribute oStyle, boolean bOnOff);

	/**
	 * Gestion de l'application d'un attribut de style d'affichage numérique sur
	 * le prochain texte inséré.
	 * 
	 * @param oStyle
	 *            l'attribut de style à appliquer
	 * @param iValue
	 *            la valeur de l'attribut
	 */
	public void applyStyle(SpanAttribute oStyle, int iValue);

	/**
	 * Gestion de l'application d'un attribut de style d'affichage numérique sur
	 * le prochain texte inséré.
	 * 
	 * @param oStyle
	 *            l'attribut de style à appliquer
	 * @param dValue
	 *            la valeur de l'attribut
	 */
	public void applyStyle(SpanAttribute oStyle, double dValue);

	/**
	 * Gestion de l'application d'un attribut de style d'affichage caractère sur
	 * le prochain texte inséré.
	 * 
	 * @param oStyle
	 *            l'attribut de style à appliquer
	 * @param sValue
	 *            la valeur de l'attribut
	 */
	public void applyStyle(SpanAttribute oStyle, String sValue);

}
