package com.mycompany.tvmia_4_tv.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;

/**
 * Downloads every country's and channel's image into the current directory in init, before the window is drawn. Then
 * WIN_Main opens as its child, and this window closes when that child closes, as WIN_Login does; opened while WIN_Main
 * is open (from the menu), it just closes.
 */
public class GWDFWIN_Updating extends WDFenetre
{
	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return GWDPTVmia_4_TV.ms_Project.mWD_WIN_Updating;
		}
	}

	class GWDIMG_Updating extends WDChampImage
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_Updating.this.getWDFenetreThis());
			super.setNom("IMG_Updating");
			super.setType(30001);
			super.setPositionInitiale(0, 0);
			super.setTailleInitiale(600, 1024);
			super.setValeurInitiale("C:\\My Mobile Projects\\TVmia_4_TV\\Exe\\Updating2.png");
			super.setPlan(0);
			super.setVisibleInitial(true);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	public void init()
	{
		super.init();
		GWDCPCOL_GlobalProcedures.fWD_checkForNewFiles();
		// On a service error the no-service window is already open.
		if(!GWDPTVmia_4_TV.vWD_gbServiceError.getBoolean())
		{
			if(WDAPIFenetre.fenEtat(GWDPTVmia_4_TV.ms_Project.mWD_WIN_Main).opEgal(0))
				WDAPIFenetre.ferme();
			else
				WDAPIFenetre.ouvreFille(GWDPTVmia_4_TV.ms_Project.mWD_WIN_Main);
		}
	}

	public void fermetureFenetreFille()
	{
		super.fermetureFenetreFille();
		WDAPIFenetre.ferme();
	}

	protected void creerChamps()
	{
		mWD_IMG_Updating = new GWDIMG_Updating();
	}

	public void initialiserObjet()
	{
		super.setNom("WIN_Updating");
		super.setType(1);
		super.setCouleurFond(16777215);
		super.setTailleInitiale(600, 1024);
		super.setTitre("");
		activerEcoute();
		mWD_IMG_Updating.initialiserObjet();
		super.ajouter("IMG_Updating", mWD_IMG_Updating);
		super.terminerInitialisation();
	}

	public GWDIMG_Updating mWD_IMG_Updating;
}
