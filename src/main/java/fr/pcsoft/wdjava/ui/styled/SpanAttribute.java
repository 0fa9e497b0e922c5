package fr.pcsoft.wdjava.ui.styled;

/**
 * Les attributs de style d'un texte d&eacute;cor&eacute;.
 */
public enum SpanAttribute {
	BOLD, ITALIC, UNDERLINE, BACKGROUND, FOREGROUND, FONT_SIZE, FONT_NAME
}
