/*
 * A full-screen menu window: a logo image on top and, below it, a repeated-row list where each row
 * has an icon and a caption, plus a main menu with one option. creerChamps builds the three
 * controls, initialiserObjet sets up the window and then each control in turn, and init fills
 * three rows before sizing everything from the screen resolution in fWD_handleGraphicsPortrait.
 * Picking a row either shows the user id, deletes a stored UUID and opens the login or no-service
 * window, or opens the updating window, depending on the list's value. Global error flags decide
 * whether the window closes itself after a child window closes.
 */
package com.mycompany.tvmia_4_tv.wdgen;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.WDPolice;

public class GWDFWIN_Menu extends fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre
{
	/**
	 * Logo image; the position and size set here are design values, and fWD_handleGraphicsPortrait
	 * overwrites them once init runs.
	 */
	class GWDIMG_tvmia_portrait extends fr.pcsoft.wdjava.ui.champs.image.WDChampImage
	{
		public GWDIMG_tvmia_portrait()
		{
			super();
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Menu.this.getWDFenetreThis());
			setQuid(2626942661409506361L);
			setChecksum("-686368537");
			setNom("IMG_tvmia_portrait");
			setType(30001);
			setLibelle("");
			setMenuContextuelSysteme();
			setNote("");
			setNavigable(false);
			setEtatInitial(1);
			setPositionInitiale(50,52);
			setTailleInitiale(500,149);
			setValeurInitiale("C:\\My Mobile Projects\\TVmia_4_TV\\tvmia_logo.PNG");
			setPlan(0);
			setTailleMin(0,0);
			setTailleMax(2147483647,2147483647);
			setVisibleInitial(true);
			setAltitude(1);
			setAncrageInitial(0,1000,1000,500,500);
			setTransparence(1);
			setParamImage(2,0,true,100);
			setSymetrie(0);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setChargementEnTacheDeFond(false);
			setOrientationExif(false);
			setParamAnimation(false,300,true,false);
			setAnimationInitiale(false);
			setPresenceLibelle(false);
			setStyleLibelle(15461355,creerPolice("Trebuchet MS",-11.0,0),-1);
			setCadreExterieur(1,8605699,-243269632,-251658240,4,4);
			activerEcoute();
			terminerInitialisation();
		}

		/**
		 * Left empty, so no event listener is set up for the logo, though initialiserObjet still
		 * calls it.
		 */
		@Override
		public void activerEcoute()
		{
		}
	}

	/**
	 * Repeated-row list whose rows come from init; each row's values reach its icon and caption
	 * through the two attributes declared below.
	 */
	class GWDLOOP_menu_portrait extends fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee
	{
		public GWDLOOP_menu_portrait()
		{
			super();
		}

		/**
		 * Ties a row's value to the icon's value property; it is added before ATT_Name, the same
		 * order as the file name and caption in each row array built in init.
		 */
		class GWDATT_Image extends fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR
		{
			public GWDATT_Image()
			{
				super();
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("ATT_Image");
				// The icon field is set by a field initializer when the list object is built, so
				// it is not null by the time this runs.
				setChampAssocie(GWDLOOP_menu_portrait.this.mWD_IMG_icon);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				// Calls the list's own activerEcoute, which registers the row-selection listener
				// again.
				GWDLOOP_menu_portrait.this.activerEcoute();
				terminerInitialisation();
			}
		}

		class GWDATT_Name extends fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR
		{
			public GWDATT_Name()
			{
				super();
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("ATT_Name");
				setChampAssocie(GWDLOOP_menu_portrait.this.mWD_STC_arg);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_menu_portrait.this.activerEcoute();
				terminerInitialisation();
			}
		}

		/**
		 * Row caption; "ARGENTINA" is only the design-time text, since each row's text reaches it
		 * through ATT_Name.
		 */
		class GWDSTC_arg extends fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle
		{
			public GWDSTC_arg()
			{
				super();
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_Menu.this.getWDFenetreThis());
				setQuid(2626942661410686024L);
				setChecksum("-685191154");
				setNom("STC_arg");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU("0"));
				setLibelle("ARGENTINA");
				setNote("");
				setEtatInitial(0);
				setPositionInitiale(222,70);
				setTailleInitiale(205,30);
				setPlan(1);
				setCadrageHorizontal(1);
				setCadrageVertical(0);
				setTailleMin(0,0);
				setTailleMax(2147483647,2147483647);
				setVisibleInitial(true);
				setAltitude(1);
				setAncrageInitial(0,1000,1000,500,500);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(-251658240,-1,creerPolice("Arial",-11.0,1),3);
				setCadreExterieur(1,-1,6908265,0,4,4);
				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
			}
		}

		/**
		 * Row icon; unlike the logo, it loads its image in the background.
		 */
		class GWDIMG_icon extends fr.pcsoft.wdjava.ui.champs.image.WDChampImage
		{
			public GWDIMG_icon()
			{
				super();
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_Menu.this.getWDFenetreThis());
				setQuid(2626942661410817096L);
				setChecksum("-685057802");
				setNom("IMG_icon");
				setType(30001);
				setLibelle("");
				setMenuContextuelSysteme();
				setNote("");
				setNavigable(false);
				setEtatInitial(0);
				setPositionInitiale(25,10);
				setTailleInitiale(175,175);
				setValeurInitiale("");
				setPlan(1);
				setTailleMin(0,0);
				setTailleMax(2147483647,2147483647);
				setVisibleInitial(true);
				setAltitude(2);
				setAncrageInitial(0,1000,1000,1000,1000);
				setTransparence(1);
				setParamImage(3,0,true,100);
				setSymetrie(0);
				setZoneClicage(true);
				setPCodeMultitouch(false);
				setChargementEnTacheDeFond(true);
				setOrientationExif(false);
				setParamAnimation(false,300,true,false);
				setAnimationInitiale(false);
				setPresenceLibelle(false);
				setStyleLibelle(15461355,creerPolice("Trebuchet MS",-11.0,0),-1);
				setCadreExterieur(1,-1,6908265,0,4,4);
				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
			}
		}

		/**
		 * Attributes are set up and registered before the child controls, and creerAttributAuto
		 * runs last, after everything has been registered.
		 */
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
			mWD_ATT_Image.initialiserObjet();
			ajouterAttributZR(mWD_ATT_Image);
			mWD_ATT_Name.initialiserObjet();
			ajouterAttributZR(mWD_ATT_Name);
			mWD_STC_arg.initialiserObjet();
			ajouterChamp("STC_arg",mWD_STC_arg);
			mWD_IMG_icon.initialiserObjet();
			ajouterChamp("IMG_icon",mWD_IMG_icon);
			creerAttributAuto();
		}

		/**
		 * These four fields are built along with the list object, before any initialiserObjet
		 * call, so the attributes can refer to the child controls.
		 */
		public GWDATT_Image mWD_ATT_Image = new GWDATT_Image();

		public GWDATT_Name mWD_ATT_Name = new GWDATT_Name();

		public GWDSTC_arg mWD_STC_arg = new GWDSTC_arg();

		public GWDIMG_icon mWD_IMG_icon = new GWDIMG_icon();

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Menu.this.getWDFenetreThis());
			setRectCompPrincipal(0, 0, 600, 200);
			setQuid(2626942661410227272L);
			setChecksum("-685637594");
			setNom("LOOP_menu_portrait");
			setType(30);
			setLibelle("");
			setMenuContextuelSysteme();
			setNote("");
			setNavigable(true);
			setEtatInitial(1);
			setPositionInitiale(0,200);
			setTailleInitiale(600,1000);
			setValeurInitiale("");
			setPlan(0);
			setTailleMin(0,0);
			setTailleMax(2147483647,2147483647);
			setVisibleInitial(true);
			setAltitude(2);
			setAncrageInitial(0,1000,1000,500,1000);
			setNumTab(1);
			setModeAscenseur(2,2);
			setModeSelection(99);
			setSaisieEnCascade(false);
			setLettreAppel(65535);
			setEnregistrementSortieLigne(true);
			setPersistant(false);
			setParamAffichage(0,1,600,200);
			setBtnEnrouleDeroule(true);
			setScrollRapide(false,null);
			setDeplacementParDnd(0);
			setSwipe(0);
			setPresenceLibelle(false);
			setStyleLibelle(0x800000,creerPolice("Arial",-8.0,0),-1);
			setCadreExterieur(1,-1,-201326592,0,4,4);
			setStyleSeparateurVerticaux(false,0xe0e0e0);
			setStyleSeparateurHorizontaux(3,0xe0e0e0);
			setDessinerLigneVide(false);
			setCadreCelluleSelection9Images("C:\\My Mobile Projects\\TVmia_4_TV\\ActivPhone 5_RolloverA.png?E5_3NP_4_4_4_4",new int[]{1,4,1,2,2,2,1,4,1},new int[]{4,4,4,4},1,5);
			setCouleurCellule(-1,-1,-251658240,-1);
			activerEcoute();
			// Children are set up after the list's own settings and listener, and before
			// terminerInitialisation ends the list's setup.
			initialiserSousObjets();
			terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
			super.activerEcouteurSelection();
		}

		/**
		 * Branches on the list's current value; values other than 1, 2 and 3 fall through every
		 * branch and do nothing.
		 */
		@Override
		public void selectionLigne()
		{
			super.selectionLigne();
			if(opEgal(1))
			{
				// Always writes to row 1, the row chosen in this branch: its caption becomes the
				// prefix followed by the global customer id, and its label gets a new colour.
				this.get(1).get("ATT_Name").setValeur(new WDChaineU("Su usuario es: ").opPlus(GWDPTVmia_4_TV.vWD_gnCUSTID));
				this.get(1).get("STC_arg").setCouleur(10092543);
			}
			else if(opEgal(2))
			{
				// The service-error flag is read only after this call returns, so the next window
				// is chosen after the UUID deletion.
				GWDCPCOL_GlobalProcedures.fWD_xmlDeleteUUID();
				if(!GWDPTVmia_4_TV.vWD_gbServiceError.getBoolean())
				{
					// OpenLogin
					fr.pcsoft.wdjava.api.WDAPIFenetre.ouvreFille(GWDPTVmia_4_TV.ms_Project.mWD_WIN_Login);
				}
				else
				{
					// OpenNoService
					fr.pcsoft.wdjava.api.WDAPIFenetre.ouvreFille(GWDPTVmia_4_TV.ms_Project.mWD_WIN_NoService);
				}
			}
			else if(opEgal(3))
			{
				// Opens the updating window as a child; the closing logic in fermetureFenetreFille
				// runs when it closes.
				fr.pcsoft.wdjava.api.WDAPIFenetre.ouvreFille(GWDPTVmia_4_TV.ms_Project.mWD_WIN_Updating);
			}
		}
	}

	/**
	 * Main menu holding a single option.
	 */
	class GWDM_Menu extends fr.pcsoft.wdjava.ui.menu.WDMenuPrincipal
	{
		public GWDM_Menu()
		{
			super();
		}

		class GWDMOPT_Menu extends fr.pcsoft.wdjava.ui.menu.WDOptionMenu
		{
			public GWDMOPT_Menu(boolean pbSetPange)
			{
				super(pbSetPange,true);
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_Menu.this.getWDFenetreThis());
				setConteneurMenu(GWDM_Menu.this);
				setQuid(2626942661411079240L);
				setNom("OPT_Menu");
				setType(40001);
				setLibelle("Usuario");
				setEtat(0);
				setImage("");
				setVisible(true);
				setCochee(false);
				setNumero(1);
				setAffichageDansActionBar(false);
				setIconePredefinie(-1);
				activerEcoute();
			}

			public void activerEcoute()
			{
				activerEcouteurSelectionMenu();
			}

			@Override
			public void selectionOptionMenu()
			{
				super.selectionOptionMenu();
				// Opens the project's WIN_Menu instance, the same window that WDActiviteFenetre
				// returns.
				fr.pcsoft.wdjava.api.WDAPIFenetre.ouvreFille(GWDPTVmia_4_TV.ms_Project.mWD_WIN_Menu);
			}
		}

		public GWDMOPT_Menu mWD_OPT_Menu = new GWDMOPT_Menu(true);

		/**
		 * Sets the option up before adding it to the menu.
		 */
		@Override
		public void initialiserSousObjets()
		{
			mWD_OPT_Menu.initialiserObjet();
			super.ajouterMenu(mWD_OPT_Menu);
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Menu.this.getWDFenetreThis());
			setQuid(2626942661411013704L);
			setNom("_Menu");
			setType(40001);
			setStyleOptionRepos(-150994944,-16777215,WDPolice.creerPolice("Tahoma",-11.0,0));
			setStyleOptionSurvol(-150994944,-16777215,WDPolice.creerPolice("Tahoma",-11.0,0));
			// Calls the window's activerEcoute, which is empty.
			GWDFWIN_Menu.this.activerEcoute();
			initialiserSousObjets();
		}
	}

	/**
	 * These three fields stay null until creerChamps runs.
	 */
	public GWDIMG_tvmia_portrait mWD_IMG_tvmia_portrait;

	public GWDLOOP_menu_portrait mWD_LOOP_menu_portrait;

	public GWDM_Menu mWD__Menu;

	/**
	 * Sizes the logo and the list from the screen resolution. Take an 1800 by 960 screen: the
	 * divisors are 180 and 80, and the logo goes to column 360, row 120, width 1080, with a height
	 * of 1080/231*68, about 318. The list gets a row height of 120, a column width of 1800, row
	 * 240 and a height of 120*3+20 = 380. The icon gets column 100, row 45 and 30 by 30. The
	 * caption gets column 30, row 45, height 30 and width 1800-30 = 1770.
	 */
	public void fWD_handleGraphicsPortrait()
	{
		// Paired with finExecProcLocale in the finally block, so the local procedure context ends
		// even if a sizing call throws.
		initExecProcLocale("HandleGraphicsPortrait");
		try
		{
			final WDObjet vWDTabletDivisorX=new WDEntier();
			final WDObjet vWDTabletDivisorY=new WDEntier();
			vWDTabletDivisorX.setValeur(fr.pcsoft.wdjava.api.WDAPISys.sysXRes().opDiv(10));
			vWDTabletDivisorY.setValeur(fr.pcsoft.wdjava.api.WDAPISys.sysYRes().opDiv(12));
			// The divisors are integer objects, so scaling starts from whole tenths of the width
			// and twelfths of the height.
			mWD_IMG_tvmia_portrait.setColonne(vWDTabletDivisorX.opMult(2).getInt());
			mWD_IMG_tvmia_portrait.setLigne(vWDTabletDivisorY.opMult(3).opDiv(2).getInt());
			mWD_IMG_tvmia_portrait.setLargeur(vWDTabletDivisorX.opMult(6).getInt());
			mWD_IMG_tvmia_portrait.setHauteur(mWD_IMG_tvmia_portrait.getLargeur().opDiv(231).opMult(68).getInt());
			mWD_LOOP_menu_portrait.setHauteurLigne(vWDTabletDivisorY.opMult(3).opDiv(2).getInt());
			mWD_LOOP_menu_portrait.setLargeurColonne(fr.pcsoft.wdjava.api.WDAPISys.sysXRes().getInt());
			mWD_LOOP_menu_portrait.setColonne(0);
			mWD_LOOP_menu_portrait.setLigne(vWDTabletDivisorY.opMult(3).getInt());
			// Three row heights plus 20, which fits the three rows that init adds.
			mWD_LOOP_menu_portrait.setHauteur(mWD_LOOP_menu_portrait.getHauteurLigne().opMult(3).opPlus(20).getInt());
			mWD_LOOP_menu_portrait.setLargeur(mWD_LOOP_menu_portrait.getLargeurColonne().getInt());
			mWD_LOOP_menu_portrait.mWD_IMG_icon.setColonne(mWD_LOOP_menu_portrait.getLargeurColonne().opDiv(18).getInt());
			mWD_LOOP_menu_portrait.mWD_IMG_icon.setLigne(mWD_LOOP_menu_portrait.getHauteurLigne().opDiv(8).opMult(3).getInt());
			mWD_LOOP_menu_portrait.mWD_IMG_icon.setHauteur(mWD_LOOP_menu_portrait.getHauteurLigne().opDiv(4).getInt());
			// The icon's width copies its height, so the height has to be set first.
			mWD_LOOP_menu_portrait.mWD_IMG_icon.setLargeur(mWD_LOOP_menu_portrait.mWD_IMG_icon.getHauteur().getInt());
			// The caption's placement reads the icon values already set above, so these lines have
			// to follow the icon lines.
			mWD_LOOP_menu_portrait.mWD_STC_arg.setColonne(mWD_LOOP_menu_portrait.mWD_IMG_icon.getLargeur().getInt());
			mWD_LOOP_menu_portrait.mWD_STC_arg.setLigne(mWD_LOOP_menu_portrait.mWD_IMG_icon.getLigne().getInt());
			mWD_LOOP_menu_portrait.mWD_STC_arg.setHauteur(mWD_LOOP_menu_portrait.mWD_IMG_icon.getHauteur().getInt());
			mWD_LOOP_menu_portrait.mWD_STC_arg.setLargeur(mWD_LOOP_menu_portrait.getLargeur().opMoins(mWD_LOOP_menu_portrait.mWD_IMG_icon.getLargeur()).getInt());
		}
		finally
		{
			finExecProcLocale();
		}
	}

	/**
	 * Rows are added before sizing, and each row array holds the icon file name first, then the
	 * caption text.
	 */
	@Override
	public void init()
	{
		super.init();
		fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_menu_portrait,new WDObjet[]{new WDChaineU("viewUser.PNG"),new WDChaineU("Ver su Usuario")});
		fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_menu_portrait,new WDObjet[]{new WDChaineU("changeUser.PNG"),new WDChaineU("Cambiar Usuario")});
		fr.pcsoft.wdjava.api.WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_menu_portrait,new WDObjet[]{new WDChaineU("updateGraphics.PNG"),new WDChaineU("Actualizar Gráficos")});
		fWD_handleGraphicsPortrait();
	}

	/**
	 * When a child window closes, this window closes too if either global error flag is set.
	 */
	@Override
	public void fermetureFenetreFille()
	{
		super.fermetureFenetreFille();
		// The single bar evaluates both flags before combining them.
		if(((GWDPTVmia_4_TV.vWD_gbInternetError.getBoolean()|GWDPTVmia_4_TV.vWD_gbServiceError.getBoolean())))
		{
			fr.pcsoft.wdjava.api.WDAPIFenetre.ferme();
		}
	}

	@Override
	public void activerEcoute()
	{
	}

	/**
	 * Has to run before initialiserObjet, which calls through all three fields.
	 */
	@Override
	protected void creerChamps()
	{
		mWD_IMG_tvmia_portrait = new GWDIMG_tvmia_portrait();
		mWD_LOOP_menu_portrait = new GWDLOOP_menu_portrait();
		mWD__Menu = new GWDM_Menu();
	}

	/**
	 * Sets the window's properties first, then sets up and registers each control in creation
	 * order, and ends with terminerInitialisation.
	 */
	@Override
	public void initialiserObjet()
	{
		super.setQuid(2626942661409244217L);
		super.setChecksum("-675794320");
		super.setNom("WIN_Menu");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("");
		super.setCouleur(0x000000);
		super.setCouleurFond(8605699);
		super.setPositionInitiale(0,0);
		super.setTailleInitiale(600,1024);
		super.setTitre("");
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("",0x50003,0,1);
		activerEcoute();
		mWD_IMG_tvmia_portrait.initialiserObjet();
		ajouter("IMG_tvmia_portrait",mWD_IMG_tvmia_portrait);
		mWD_LOOP_menu_portrait.initialiserObjet();
		ajouter("LOOP_menu_portrait",mWD_LOOP_menu_portrait);
		mWD__Menu.initialiserObjet();
		// The main menu is registered through its own call rather than ajouter, unlike the two
		// field controls.
		ajouterMenuPrincipal(mWD__Menu);
		super.terminerInitialisation();
	}

	@Override
	public int getModeActionBar()
	{
		return 0;
	}

	@Override
	public boolean isMaximisee()
	{
		return true;
	}

	@Override
	public boolean isAvecBarreDeTitre()
	{
		return false;
	}

	@Override
	public int getModeBarreSysteme()
	{
		return 0;
	}

	@Override
	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	@Override
	public boolean isThemeDark()
	{
		return true;
	}

	@Override
	public String getNomGabarit()
	{
		return "140 Pure Winter";
	}

	/**
	 * Android activity whose window is the project's WIN_Menu instance.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre getFenetre()
		{
			return GWDPTVmia_4_TV.ms_Project.mWD_WIN_Menu;
		}
	}
}
