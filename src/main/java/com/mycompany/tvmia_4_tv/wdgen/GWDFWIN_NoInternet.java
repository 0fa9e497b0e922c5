/*
 * Shows a full-window notice: a single 600 by 1024 button at the origin carries the image, and
 * tapping it closes the running window. initialiserObjet dereferences the button that creerChamps
 * makes, so creerChamps has to come first; the nested activity class gets the window from the
 * project's shared instance.
 */
package com.mycompany.tvmia_4_tv.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Notice shown when there is no connection: its image fills the window, and a tap closes it.
 */
public class GWDFWIN_NoInternet extends WDFenetre
{
	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return GWDPTVmia_4_TV.ms_Project.mWD_WIN_NoInternet;
		}
	}

	class GWDBTN_Notice extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_NoInternet.this.getWDFenetreThis());
			super.setNom("BTN_Notice");
			super.setType(4);
			super.setLibelle("");
			super.setPositionInitiale(0, 0);
			// Same size as the window, so any tap on the notice reaches this button.
			super.setTailleInitiale(600, 1024);
			super.setPlan(0);
			super.setVisibleInitial(true);
			super.setImageFond("C:\\My Mobile Projects\\TVmia_4_TV\\Exe\\NoConnection1.png", 1, 0, 1, 1);
			activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDAPIFenetre.ferme();
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
	}

	protected void creerChamps()
	{
		mWD_BTN_Notice = new GWDBTN_Notice();
	}

	public void initialiserObjet()
	{
		super.setNom("WIN_NoInternet");
		super.setType(1);
		super.setCouleurFond(16777215);
		super.setTailleInitiale(600, 1024);
		super.setTitre("");
		activerEcoute();
		// Initialised before ajouter, so it joins the window fully set up under its own name.
		mWD_BTN_Notice.initialiserObjet();
		super.ajouter("BTN_Notice", mWD_BTN_Notice);
		super.terminerInitialisation();
	}

	public GWDBTN_Notice mWD_BTN_Notice;
}
