/*
 * Builds a dialog that asks whether to keep watching and, if no choice is made in time, closes the
 * video window. On opening, init starts a system timer whose callback is TimeoutClosing, and
 * stores its id in the shared global gnSecondTimer. Each control exists twice, once on plan 1 and
 * once on plan 2, and init and changementOrientation pick the plan from the screen orientation so
 * only one set is shown. The "Si" buttons record "Back" in the global gsTimeoutStatus, end the
 * timer and close this window. The "No" buttons and the timer callback close WIN_Video instead.
 */
package com.mycompany.tvmia_4_tv.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPITimer;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/**
 * The overrides in this class return fixed values, so the window's template, dark theme, bars and
 * sizing never vary at run time.
 */
public class GWDFWIN_Timeout extends WDFenetre
{
	public GWDFWIN_Timeout()
	{
		super();
	}
	public String getNomGabarit()
	{
		return "140 Pure Winter";
	}
	public boolean isThemeDark()
	{
		return true;
	}
	public boolean isAvecAscenseurAuto()
	{
		return false;
	}
	public int getModeBarreSysteme()
	{
		return 1;
	}
	public boolean isAvecBarreDeTitre()
	{
		return false;
	}
	public boolean isMaximisee()
	{
		return false;
	}
	public int getModeActionBar()
	{
		return 0;
	}
	/**
	 * Passes the opening parameters to the base class. The null check has an empty body, so
	 * nothing is read from the array whether it is null or filled.
	 */
	public void declarerGlobale(WDObjet[] parametres)
	{
		super.declarerGlobale(parametres);
		if (parametres != null)
		{
		}
	}
	/**
	 * Runs the base initialisation first, then starts the countdown and picks the layout plan for
	 * the current orientation.
	 */
	public void init()
	{
		super.init();
		// Starts the system timer that calls TimeoutClosing
		GWDPTVmia_4_TV.vWD_gnSecondTimer.setValeur(WDAPITimer.timerSys(new WDChaineU("TimeoutClosing"), GWDPTVmia_4_TV.vWD_gnCloseTimerValue.opMult(100).getInt()));
		// An orientation value of 2 selects plan 2, which holds BTN_Validate1, BTN_Cancel1 and
		// STC_ErrMsg. Any other value selects plan 1, which holds BTN_Validate, BTN_Cancel and
		// STC_ErrMsg1.
		if (WDAPIFenetre.fenOrientation().opEgal(2))
		{
			GWDPTVmia_4_TV.ms_Project.mWD_WIN_Timeout.setPlan(2);
		}
		else
		{
			GWDPTVmia_4_TV.ms_Project.mWD_WIN_Timeout.setPlan(1);
		}
	}
	/**
	 * Repeats the plan choice from init so the visible set of controls follows each rotation. The
	 * two branches must stay identical to init's, or the layout would depend on whether the screen
	 * turned after opening.
	 */
	public void changementOrientation()
	{
		super.changementOrientation();
		if (WDAPIFenetre.fenOrientation().opEgal(2))
		{
			GWDPTVmia_4_TV.ms_Project.mWD_WIN_Timeout.setPlan(2);
		}
		else
		{
			GWDPTVmia_4_TV.ms_Project.mWD_WIN_Timeout.setPlan(1);
		}
	}
	/**
	 * Runs when the timer started in init calls it by the name "TimeoutClosing". It closes
	 * WIN_Video, not this window, and leaves gsTimeoutStatus unchanged.
	 */
	public void fWD_timeoutClosing()
	{
		initExecProcLocale("TimeoutClosing");
		// The finally block makes sure finExecProcLocale always pairs with initExecProcLocale,
		// even if closing the video window throws.
		try
		{
			WDAPIFenetre.ferme(GWDPTVmia_4_TV.ms_Project.mWD_WIN_Video);
		}
		finally
		{
			finExecProcLocale();
		}

	}

	/**
	 * Sets the window's own properties, then initialises each control and registers it under its
	 * name. Every field is dereferenced here, so creerChamps must have assigned them first;
	 * otherwise the first call would throw a NullPointerException.
	 */
	public void initialiserObjet()
	{
		super.setQuid(2510040834466544793L);
		super.setChecksum("958009017");
		super.setNom("WIN_Timeout");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("");
		super.setCouleur(0);
		super.setCouleurFond(8605699);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(360, 240);
		super.setTitre("");
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("", 327683, 0, 1);
		// The window's own activerEcoute is empty, so this call registers no listener. Each
		// control registers its own listener inside its initialiserObjet.
		activerEcoute();
		mWD_BTN_Validate.initialiserObjet();
		super.ajouter("BTN_Validate", mWD_BTN_Validate);
		mWD_BTN_Cancel.initialiserObjet();
		super.ajouter("BTN_Cancel", mWD_BTN_Cancel);
		mWD_BTN_Validate1.initialiserObjet();
		super.ajouter("BTN_Validate1", mWD_BTN_Validate1);
		mWD_BTN_Cancel1.initialiserObjet();
		super.ajouter("BTN_Cancel1", mWD_BTN_Cancel1);
		mWD_STC_ErrMsg.initialiserObjet();
		super.ajouter("STC_ErrMsg", mWD_STC_ErrMsg);
		mWD_STC_ErrMsg1.initialiserObjet();
		super.ajouter("STC_ErrMsg1", mWD_STC_ErrMsg1);
		// Called only after all six controls have been added, so the window finishes initialising
		// with its full set of children.
		super.terminerInitialisation();
	}
	/**
	 * Creates the six control instances. This must happen before initialiserObjet, which uses
	 * every field without a null check.
	 */
	protected void creerChamps()
	{
		mWD_BTN_Validate = new GWDBTN_Validate();
		mWD_BTN_Cancel = new GWDBTN_Cancel();
		mWD_BTN_Validate1 = new GWDBTN_Validate1();
		mWD_BTN_Cancel1 = new GWDBTN_Cancel1();
		mWD_STC_ErrMsg = new GWDSTC_ErrMsg();
		mWD_STC_ErrMsg1 = new GWDSTC_ErrMsg1();

	}

	public void activerEcoute()
	{
	}


	/**
	 * The plan-2 "No" button. It matches GWDBTN_Cancel except for its plan, altitude and tab
	 * number.
	 */
	class GWDBTN_Cancel1 extends WDBouton
	{
		public GWDBTN_Cancel1() { super(); }
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
		/**
		 * Closes WIN_Video, as the timer callback does. Unlike the "Si" buttons, it neither sets
		 * gsTimeoutStatus nor calls finTimerSys.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDAPIFenetre.ferme(GWDPTVmia_4_TV.ms_Project.mWD_WIN_Video);
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_Timeout.this.getWDFenetreThis());
			super.setQuid(2510040834467200200L);
			super.setChecksum("955906239");
			super.setNom("BTN_Cancel1");
			super.setType(4);
			super.setLibelle("No");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(220, 130);
			super.setTailleInitiale(80, 45);
			// Plan 2 makes this button visible only when init or changementOrientation selects
			// plan 2 for the window.
			super.setPlan(2);
			super.setImageEtat(5);
			super.setImageFondEtat(5);
			super.setTailleMin(0, 0);
			super.setTailleMax(2147483647, 2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(4);
			super.setAncrageInitial(4, 1000, 1000, 500, 1000);
			super.setNumTab(5);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(5);
			super.setPresenceLibelle(true);
			super.setImage("C:\\My Mobile Projects\\TVmia_4_TV\\cancel_24_5.gif?E5", 0, 2);
			super.setStyleLibelleRepos(-251658240, creerPolice("MS Shell Dlg", -11.0, 0));
			super.setStyleLibelleSurvol(-251658240, creerPolice("MS Shell Dlg", -11.0, 0));
			super.setStyleLibelleEnfonce(-251658240, creerPolice("MS Shell Dlg", -11.0, 0));
			super.setStyleCadreRepos(29, -1, -251658240, -234881024, 4, 4);
			super.setStyleCadreSurvol(29, -1, -251658240, -234881024, 4, 4);
			super.setStyleCadreEnfonce(29, -1, -251658240, -234881024, 4, 4);
			super.setImageFond9Images(new int[]{1, 2, 1, 2, 2, 2, 1, 2, 1}, 10, 10, 0, 0);
			super.setImageFond("", 1, 0, 2, 6);
			activerEcoute();
			super.terminerInitialisation();
		}
	}
	/**
	 * The plan-2 "Si" button. Its click behaviour is the same as GWDBTN_Validate's, and only its
	 * plan, altitude, tab number and hover styles differ.
	 */
	class GWDBTN_Validate1 extends WDBouton
	{
		public GWDBTN_Validate1() { super(); }
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// The status is set first so it is already "Back" when the window closes. The timer is
			// then ended with the stored id, which stops TimeoutClosing from being called later to
			// close WIN_Video. Only after that is this window closed.
			GWDPTVmia_4_TV.vWD_gsTimeoutStatus.setValeur("Back");
			WDAPITimer.finTimerSys(GWDPTVmia_4_TV.vWD_gnSecondTimer.getInt());
			WDAPIFenetre.ferme(GWDPTVmia_4_TV.ms_Project.mWD_WIN_Timeout);
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_Timeout.this.getWDFenetreThis());
			super.setQuid(2510040834467134664L);
			super.setChecksum("955840703");
			super.setNom("BTN_Validate1");
			super.setType(4);
			super.setLibelle("Si");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(60, 130);
			super.setTailleInitiale(80, 45);
			// Plan 2 ties this button to the orientation-2 layout chosen in init and
			// changementOrientation.
			super.setPlan(2);
			super.setImageEtat(5);
			super.setImageFondEtat(5);
			super.setTailleMin(0, 0);
			super.setTailleMax(2147483647, 2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(3);
			super.setAncrageInitial(4, 1000, 1000, 500, 1000);
			super.setNumTab(4);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(5);
			super.setPresenceLibelle(true);
			super.setImage("C:\\My Mobile Projects\\TVmia_4_TV\\validate_24_5.gif?E5", 0, 2);
			super.setStyleLibelleRepos(-251658240, creerPolice("MS Shell Dlg", -11.0, 0));
			super.setStyleLibelleSurvol(12582912, creerPolice("MS Shell Dlg", -11.0, 0));
			super.setStyleLibelleEnfonce(-251658240, creerPolice("MS Shell Dlg", -11.0, 0));
			super.setStyleCadreRepos(29, -1, -243269632, -251658240, 4, 4);
			super.setStyleCadreSurvol(29, -251658240, -243269632, -251658240, 4, 4);
			super.setStyleCadreEnfonce(29, -1, -243269632, -251658240, 4, 4);
			super.setImageFond9Images(new int[]{1, 2, 1, 2, 2, 2, 1, 0, 1}, 0, 1, 0, 0);
			super.setImageFond("", 1, 0, 2, 6);
			activerEcoute();
			super.terminerInitialisation();
		}
	}
	/**
	 * The plan-1 "No" button, shown when the orientation is not 2. Its click closes WIN_Video the
	 * same way GWDBTN_Cancel1 does.
	 */
	class GWDBTN_Cancel extends WDBouton
	{
		public GWDBTN_Cancel() { super(); }
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDAPIFenetre.ferme(GWDPTVmia_4_TV.ms_Project.mWD_WIN_Video);
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_Timeout.this.getWDFenetreThis());
			super.setQuid(2510040834466872505L);
			super.setChecksum("955578544");
			super.setNom("BTN_Cancel");
			super.setType(4);
			super.setLibelle("No");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(220, 130);
			super.setTailleInitiale(80, 45);
			// Plan 1 pairs this button with BTN_Validate and STC_ErrMsg1 in the layout used for
			// any orientation other than 2.
			super.setPlan(1);
			super.setImageEtat(5);
			super.setImageFondEtat(5);
			super.setTailleMin(0, 0);
			super.setTailleMax(2147483647, 2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setAncrageInitial(4, 1000, 1000, 500, 1000);
			super.setNumTab(3);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(5);
			super.setPresenceLibelle(true);
			super.setImage("C:\\My Mobile Projects\\TVmia_4_TV\\cancel_24_5.gif?E5", 0, 2);
			super.setStyleLibelleRepos(-251658240, creerPolice("MS Shell Dlg", -11.0, 0));
			super.setStyleLibelleSurvol(-251658240, creerPolice("MS Shell Dlg", -11.0, 0));
			super.setStyleLibelleEnfonce(-251658240, creerPolice("MS Shell Dlg", -11.0, 0));
			super.setStyleCadreRepos(29, -1, -251658240, -234881024, 4, 4);
			super.setStyleCadreSurvol(29, -1, -251658240, -234881024, 4, 4);
			super.setStyleCadreEnfonce(29, -1, -251658240, -234881024, 4, 4);
			super.setImageFond9Images(new int[]{1, 2, 1, 2, 2, 2, 1, 2, 1}, 10, 10, 0, 0);
			super.setImageFond("", 1, 0, 2, 6);
			activerEcoute();
			super.terminerInitialisation();
		}
	}
	/**
	 * The plan-1 "Si" button. Its click sets the status, ends the timer and closes this window, in
	 * the same order as GWDBTN_Validate1.
	 */
	class GWDBTN_Validate extends WDBouton
	{
		public GWDBTN_Validate() { super(); }
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			GWDPTVmia_4_TV.vWD_gsTimeoutStatus.setValeur("Back");
			// gnSecondTimer is the id that init stored. Ending the timer here keeps the callback
			// from firing after the user has chosen to keep watching.
			WDAPITimer.finTimerSys(GWDPTVmia_4_TV.vWD_gnSecondTimer.getInt());
			WDAPIFenetre.ferme(GWDPTVmia_4_TV.ms_Project.mWD_WIN_Timeout);
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_Timeout.this.getWDFenetreThis());
			super.setQuid(2510040834466806969L);
			super.setChecksum("955513008");
			super.setNom("BTN_Validate");
			super.setType(4);
			super.setLibelle("Si");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(60, 130);
			super.setTailleInitiale(80, 45);
			super.setPlan(1);
			super.setImageEtat(5);
			super.setImageFondEtat(5);
			super.setTailleMin(0, 0);
			super.setTailleMax(2147483647, 2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(4, 1000, 1000, 500, 1000);
			super.setNumTab(2);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(5);
			super.setPresenceLibelle(true);
			super.setImage("C:\\My Mobile Projects\\TVmia_4_TV\\validate_24_5.gif?E5", 0, 2);
			super.setStyleLibelleRepos(-251658240, creerPolice("MS Shell Dlg", -11.0, 0));
			super.setStyleLibelleSurvol(-251658240, creerPolice("MS Shell Dlg", -11.0, 0));
			super.setStyleLibelleEnfonce(-251658240, creerPolice("MS Shell Dlg", -11.0, 0));
			super.setStyleCadreRepos(29, -1, -251658240, -234881024, 4, 4);
			super.setStyleCadreSurvol(29, -1, -251658240, -234881024, 4, 4);
			super.setStyleCadreEnfonce(29, -1, -251658240, -234881024, 4, 4);
			super.setImageFond9Images(new int[]{1, 2, 1, 2, 2, 2, 1, 0, 1}, 0, 1, 0, 0);
			super.setImageFond("", 1, 0, 2, 6);
			activerEcoute();
			super.terminerInitialisation();
		}
	}
	/**
	 * The plan-1 prompt label. It differs from STC_ErrMsg only in its plan, height, altitude and
	 * font, and has no listener because its activerEcoute is empty.
	 */
	class GWDSTC_ErrMsg1 extends WDLibelle
	{
		public GWDSTC_ErrMsg1() { super(); }
		public void activerEcoute()
		{
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_Timeout.this.getWDFenetreThis());
			super.setQuid(2510048823144537142L);
			super.setChecksum("994074025");
			super.setNom("STC_ErrMsg1");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setLibelle("Quieres seguir mirando?");
			super.setNote("");
			super.setEtatInitial(0);
			super.setPositionInitiale(30, 60);
			super.setTailleInitiale(300, 39);
			// Plan 1 shows this copy of the prompt alongside BTN_Validate and BTN_Cancel.
			super.setPlan(1);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(2147483647, 2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(6);
			super.setAncrageInitial(8, 1000, 1000, 1000, 1000);
			super.setEllipse(0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(-251658240, -1, creerPolice("Arial", -13.0, 0), 3);
			super.setCadreExterieur(1, -1, 14540253, 6118749, 4, 4);
			activerEcoute();
			super.terminerInitialisation();
		}
	}
	/**
	 * The plan-2 copy of the prompt. It is shown with BTN_Validate1 and BTN_Cancel1 when the
	 * orientation is 2.
	 */
	class GWDSTC_ErrMsg extends WDLibelle
	{
		public GWDSTC_ErrMsg() { super(); }
		public void activerEcoute()
		{
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_Timeout.this.getWDFenetreThis());
			super.setQuid(2510041349866344571L);
			super.setChecksum("958974754");
			super.setNom("STC_ErrMsg");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setLibelle("Quieres seguir mirando?");
			super.setNote("");
			super.setEtatInitial(0);
			super.setPositionInitiale(30, 60);
			super.setTailleInitiale(300, 35);
			super.setPlan(2);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(2147483647, 2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(5);
			super.setAncrageInitial(8, 1000, 1000, 1000, 1000);
			super.setEllipse(0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(-251658240, -1, creerPolice("Droid Sans", -13.0, 0), 3);
			super.setCadreExterieur(1, -1, 14540253, 6118749, 4, 4);
			activerEcoute();
			super.terminerInitialisation();
		}
	}

	// Informations sur les éléments internes
	public GWDBTN_Validate mWD_BTN_Validate;
	/**
	 * Each control field is null until creerChamps assigns it. These fields are public, so other
	 * code can reach the controls through the window instance.
	 */
	public GWDBTN_Cancel mWD_BTN_Cancel;
	public GWDBTN_Validate1 mWD_BTN_Validate1;
	public GWDBTN_Cancel1 mWD_BTN_Cancel1;
	public GWDSTC_ErrMsg mWD_STC_ErrMsg;
	public GWDSTC_ErrMsg1 mWD_STC_ErrMsg1;

	/**
	 * The activity class for this window. getFenetre returns the shared WIN_Timeout instance held
	 * by the project object, not a new window.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return GWDPTVmia_4_TV.ms_Project.mWD_WIN_Timeout;
		}
	}
}
