/*
 * Shows a full-screen video player for one channel: the stream URL and channel id arrive as window
 * parameters, bound in declarerGlobale. init arms the shared main system timer, naming the
 * VisionCheck procedure that fWD_visionCheck implements, then starts playback. When the timer
 * fires, it stops itself and opens the timeout child window. Regaining focus with status "Back"
 * re-arms the timer and reopens the channel session. Closing stops both project timers and the
 * player, then closes the session or shows an error window.
 */
package com.mycompany.tvmia_4_tv.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIMediaPlayer;
import fr.pcsoft.wdjava.api.WDAPINet;
import fr.pcsoft.wdjava.api.WDAPITimer;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.multimedia.WDChampMultimedia;

public class GWDFWIN_Video extends WDFenetre
{
	/**
	 * Built in creerChamps but configured only when the window's initialiserObjet calls its
	 * initialiserObjet.
	 */
	public GWDMM_videoPl mWD_MM_videoPl;

	/**
	 * Both parameters stay unallocated until declarerGlobale replaces them with the passed
	 * objects, or with null when missing.
	 */
	public WDObjet vWD_sChanUrl = WDVarNonAllouee.ref;
	public WDObjet vWD_nChanId = WDVarNonAllouee.ref;


	class GWDMM_videoPl extends WDChampMultimedia
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_Video.this.getWDFenetreThis());
			super.setQuid(2429580819510445555L);
			super.setChecksum("633185869");
			super.setNom("MM_videoPl");
			super.setType(39);
			super.setLibelle("Multimedia");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setValeurInitiale("");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(0, 0);
			// Same size as the window, so the player fills the screen.
			super.setTailleInitiale(1024, 600);
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(10, 1000, 1000, 500, 500);
			super.setNumTab(1);
			super.setModeAffichage(1);
			super.setParamControles(1);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(0, creerPolice("MS Shell Dlg", -6.0, 0), -1);
			super.setCadreExterieur(1, -1, -251658240, -218103808, 4, 4);
			activerEcoute();
			super.terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	/**
	 * Acts only when another window left the global status at "Back". Clearing it first means
	 * later focus gains do nothing until the status is set again.
	 */
	@Override
	public void priseDeFocus()
	{
		super.priseDeFocus();
		if(GWDPTVmia_4_TV.vWD_gsTimeoutStatus.opEgal("Back"))
			{
			GWDPTVmia_4_TV.vWD_gsTimeoutStatus.setValeur("");
			// The interval is the project value times 100, so a value of 30 gives 3000.
			GWDPTVmia_4_TV.vWD_gnMainTimer.setValeur(WDAPITimer.timerSys(new WDChaineU("VisionCheck"), (GWDPTVmia_4_TV.vWD_gnMainTimerValue.opMult(100)).getInt()));
			if((WDAPINet.internetConnecte()).getBoolean())
				{
				if(!(GWDPTVmia_4_TV.vWD_gbServiceError).getBoolean())
					{
					// A session is reopened only when online and no service error is flagged;
					// otherwise the matching error child window opens instead.
					GWDCPCOL_GlobalProcedures.fWD_xmlOpenSession(
							vWD_nChanId
						);
					}
				else
					{
					WDAPIFenetre.ouvreFille(GWDPTVmia_4_TV.ms_Project.mWD_WIN_NoService);
					}
				}
			else
				{
				WDAPIFenetre.ouvreFille(GWDPTVmia_4_TV.ms_Project.mWD_WIN_NoInternet);
				}
			}
	}
	@Override
	protected void creerChamps()
	{
		mWD_MM_videoPl = new GWDMM_videoPl();
	}

	/**
	 * Ending the timer here makes it fire once per arming, so the timeout window is not reopened
	 * on every tick.
	 */
	public void fWD_visionCheck()
	{
	initExecProcLocale("VisionCheck");
	try
		{
		WDAPITimer.finTimerSys((GWDPTVmia_4_TV.vWD_gnMainTimer).getInt());
		WDAPIFenetre.ouvreFille(GWDPTVmia_4_TV.ms_Project.mWD_WIN_Timeout);
		}
	finally
		{
		// Runs even if opening the child window throws, so the local procedure context is always
		// released.
		finExecProcLocale();
		}
	}

	@Override
	public void fermetureFenetre()
	{
		super.fermetureFenetre();
		
		// Zero marks a timer that was never started or has already been ended, so only a running
		// timer is ended.
		if((GWDPTVmia_4_TV.vWD_gnMainTimer).opDiff(0))
			{
			WDAPITimer.finTimerSys((GWDPTVmia_4_TV.vWD_gnMainTimer).getInt());
			}
		if((GWDPTVmia_4_TV.vWD_gnSecondTimer).opDiff(0))
			{
			WDAPITimer.finTimerSys((GWDPTVmia_4_TV.vWD_gnSecondTimer).getInt());
			}
		if(mWD_MM_videoPl.isNotNull())
			{
			WDAPIMediaPlayer.multimediaFerme(mWD_MM_videoPl);
			}
		if((WDAPINet.internetConnecte()).getBoolean())
			{
			if(!(GWDPTVmia_4_TV.vWD_gbServiceError).getBoolean())
				{
				GWDCPCOL_GlobalProcedures.fWD_closeCurrSession();
				}
			else
				{
				WDAPIFenetre.ouvreFille(GWDPTVmia_4_TV.ms_Project.mWD_WIN_NoService);
				}
			}
		else
			{
			(GWDPTVmia_4_TV.vWD_gbInternetError).setValeur(true);
			// The no-internet branch sets the error flag just above, so the check below always
			// closes the window on this path.
			WDAPIFenetre.ouvreFille(GWDPTVmia_4_TV.ms_Project.mWD_WIN_NoInternet);
			}
		// The non-short-circuit | evaluates both flags. Either one being true closes the window.
		if((GWDPTVmia_4_TV.vWD_gbInternetError).getBoolean() | (GWDPTVmia_4_TV.vWD_gbServiceError).getBoolean())
			{
			WDAPIFenetre.ferme();
			}
	}
	/**
	 * Expects two parameters in order. With one parameter, sChanUrl is bound, nChanId becomes
	 * null, and erreurPassageParametreFenetre(1, 2) reports the shortfall.
	 */
	@Override
	public void declarerGlobale(WDObjet[] aobjt)
	{
		super.declarerGlobale(aobjt);
		int nIdx = 0;
		if (aobjt != null)
		{
		nIdx = aobjt.length;
		}
		if (0 < nIdx)
		{
		vWD_sChanUrl = aobjt[0];
		}
		else
		{
		vWD_sChanUrl = null;
		erreurPassageParametreFenetre(nIdx, 1);
		}
		super.ajouterVariableGlobale("sChanUrl", vWD_sChanUrl);
		if (1 < nIdx)
		{
		vWD_nChanId = aobjt[1];
		}
		else
		{
		vWD_nChanId = null;
		erreurPassageParametreFenetre(nIdx, 2);
		}
		super.ajouterVariableGlobale("nChanId", vWD_nChanId);
	}

	@Override
	public void init()
	{
		super.init();
		// The timer is armed before playback, so a failed start still leaves it running until
		// fermetureFenetre ends it.
		GWDPTVmia_4_TV.vWD_gnMainTimer.setValeur(WDAPITimer.timerSys(new WDChaineU("VisionCheck"), (GWDPTVmia_4_TV.vWD_gnMainTimerValue.opMult(100)).getInt()));
		// Playback is skipped in the Android simulator.
		if (!(WDAPIVM.enModeSimulateurAndroid()).getBoolean())
		{
			// A false result shows the error text plus erreurInfo, then closes the window.
			if ((WDAPIMediaPlayer.multimediaJoue(mWD_MM_videoPl, vWD_sChanUrl.getString())).opEgal(false))
			{
				WDAPIDialogue.erreur(new WDChaineU("Canal no disponible en este momento\r\n").opPlus(WDAPIVM.erreurInfo()).getString());
				WDAPIFenetre.ferme();
			}
		}
	}

	@Override
	public void activerEcoute()
	{
		super.activerEcouteurFocus();
	}

	/**
	 * The activity always resolves to the project's single WIN_Video instance.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPTVmia_4_TV.ms_Project.mWD_WIN_Video;
		}
	}
	@Override
	public void initialiserObjet()
	{
		super.setQuid(2429580819510380019L);
		super.setChecksum("640126558");
		super.setNom("WIN_Video");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("");
		super.setCouleur(0);
		super.setCouleurFond(1644825);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(1024, 600);
		super.setTitre("");
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("", 4, 0, 1);
		// Listeners are enabled before the child control is initialised and registered under its
		// name.
		activerEcoute();
		mWD_MM_videoPl.initialiserObjet();
		super.ajouter("MM_videoPl", mWD_MM_videoPl);
		super.terminerInitialisation();
	}

	/**
	 * Maximised, without title bar or auto scrollbars, and using a dark theme.
	 */
	@Override
	public boolean isMaximisee()
	{
		return true;
	}

	@Override
	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	@Override
	public boolean isAvecBarreDeTitre()
	{
		return false;
	}

	@Override
	public String getNomGabarit()
	{
		return "150 ActivAndroid 2";
	}

	@Override
	public boolean isThemeDark()
	{
		return true;
	}

	@Override
	public int getModeBarreSysteme()
	{
		return 1;
	}

	@Override
	public int getModeActionBar()
	{
		return 0;
	}

}
