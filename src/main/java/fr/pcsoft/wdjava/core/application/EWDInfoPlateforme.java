package fr.pcsoft.wdjava.core.application;

/**
 * The reference platform's metrics a project gives through WDProjet.getInfoPlateforme.
 */
public enum EWDInfoPlateforme
{
   DPI_ECRAN,
   HAUTEUR_BARRE_TITRE,
   HAUTEUR_ACTION_BAR,
   HAUTEUR_BARRE_BAS,
   HAUTEUR_ECRAN,
   LARGEUR_ECRAN
}
