/*
 * Supplies splash-screen settings as resource ids and colours: a background drawable, no logo (id
 * 0), the version, title and loading-message strings, a loading animation, and a three-colour
 * grey-white-grey gradient.
 */
package com.mycompany.tvmia_4_tv.wdgen;

import com.mycompany.tvmia_4_tv.R;

import fr.pcsoft.wdjava.core.application.IWDSplashScreen;
import fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade;
import fr.pcsoft.wdjava.ui.style.degrade.WDDegradeFactory;

public class WDSplashScreenGen implements IWDSplashScreen
{
	public int getIdImageFond()
	{
		return R.drawable.s_p_l_a_s_c_r_e_e_n________1;
	}

	public int getIdLogo()
	{
		return 0;
	}

	public int getIdInfoVersion()
	{
		return R.string.splashscreen_version;
	}

	public int getIdNomApplication()
	{
		return R.string.splashscreen_title;
	}

	public boolean isAvecAnimationChargement()
	{
		return true;
	}

	public int getIdMessageChargement()
	{
		return R.string.splashscreen_message;
	}

	public int getCouleurFond()
	{
		return 0;
	}

	public IWDDegrade getFondDegrade()
	{
		// Three colours at angle 90, with one extra stop at 50.
		return WDDegradeFactory.creerDegrade_GEN(new int[] { 0xB4B4B4, 0xffffff, 0xB4B4B4 }, 90, new int[] { 50 });
	}

	public int getCouleurLibelle()
	{
		return 0x656565;
	}

	public int getModeAffichageImageFond()
	{
		return 2;
	}
}
