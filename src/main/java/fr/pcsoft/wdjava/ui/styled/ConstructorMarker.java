package fr.pcsoft.wdjava.ui.styled;

/**
 * Type marqueur servant de paramètre aux constructeurs accessibles au sein du
 * paquetage, le constructeur par défaut restant privé.
 */
class ConstructorMarker {
}
