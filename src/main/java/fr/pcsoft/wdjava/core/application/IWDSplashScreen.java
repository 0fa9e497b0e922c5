package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade;

/**
 * Description of the splash screen the launcher shows: resource ids, text colour (0x00BBGGRR) and background gradient.
 */
public interface IWDSplashScreen
{
   int getIdImageFond();

   int getIdInfoVersion();

   int getIdNomApplication();

   boolean isAvecAnimationChargement();

   int getIdMessageChargement();

   IWDDegrade getFondDegrade();

   int getCouleurLibelle();
}
