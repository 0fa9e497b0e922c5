package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade;

/**
 * Description of the splash screen the launcher shows: resource ids (0 = none), colours (0x00BBGGRR) and gradient.
 */
public interface IWDSplashScreen
{
   int getIdImageFond();

   int getIdLogo();

   int getIdInfoVersion();

   int getIdNomApplication();

   boolean isAvecAnimationChargement();

   int getIdMessageChargement();

   int getCouleurFond();

   IWDDegrade getFondDegrade();

   int getCouleurLibelle();

   int getModeAffichageImageFond();
}
