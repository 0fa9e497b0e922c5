/*
 * Drives the main TV screen: a looper of countries and a looper of channel tiles, both filled from
 * XML that the global procedures fetch into shared project globals. On open, init runs
 * fWD_exeMain, which loads the country list only while the project's first-time flag is set, then
 * fills the channels for the global country code and repaints the rows stored in the shared
 * previous-selection globals. Picking a country refills the channel looper through
 * fWD_openOneNationChannels, which pads the last row with placeholder tiles through
 * fWD_addFakeChannels. Picking a real tile runs fWD_openChannel, which checks account, channel and
 * session status before opening the video window. Service failures open the no-service window
 * instead.
 */
package com.mycompany.tvmia_4_tv.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPINet;
import fr.pcsoft.wdjava.api.WDAPIXmlClassic;
import fr.pcsoft.wdjava.api.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.zr.WDAttributZR;
import fr.pcsoft.wdjava.ui.champs.zr.WDZoneRepetee;

/**
 * Window whose controls are constructed in creerChamps, configured in initialiserObjet and whose
 * two counters below are allocated in declarerGlobale.
 */
public class GWDFWIN_Main extends WDFenetre{

	/**
	 * Counts the country rows appended by fWD_loadCountries; it holds WDVarNonAllouee.ref until
	 * declarerGlobale makes it an integer 0, and no shown code resets it.
	 */
	public WDObjet vWD_nNumOfCountries = WDVarNonAllouee.ref;
	/**
	 * Number of real channel rows appended in the current fWD_openOneNationChannels pass;
	 * fWD_addFakeChannels reads it as the index of the last real row and then sets it back to 0.
	 */
	public WDObjet vWD_gnLopperLength = WDVarNonAllouee.ref;

	/**
	 * Android activity for this window; getFenetre returns the WIN_Main instance held by the
	 * project object, so the activity and the project share that one window.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPTVmia_4_TV.ms_Project.mWD_WIN_Main;
		}

	}

	/**
	 * Fixed settings read by the framework: this template name, mode 0 for the system bar and the
	 * action bar, maximised, no title bar, no automatic scrollbars and not the dark theme.
	 */
	public String getNomGabarit()
	{
		return "170 ActivAndroid 4-HoloLight";
	}

	public int getModeBarreSysteme()
	{
		return 0;
	}

	public int getModeActionBar()
	{
		return 0;
	}

	public boolean isMaximisee()
	{
		return true;
	}

	public boolean isAvecBarreDeTitre()
	{
		return false;
	}

	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	public boolean isThemeDark()
	{
		return false;
	}
	

	/**
	 * Loads the country list only while the project-wide first-time flag is set; the flag is
	 * cleared afterwards, so later opens skip the service call and the country load.
	 */
	public void fWD_exeMain()
	{
	// Every procedure here pairs initExecProcLocale with finExecProcLocale in a finally block, so
	// the local execution context is closed even when a call inside throws.
	initExecProcLocale("ExeMain") ;
	try
	{
		if (GWDPTVmia_4_TV.vWD_gbIsFirstTime.getBoolean())
		{
			fWD_loadCountries() ;
			// Cleared only after fWD_loadCountries returns: a throw inside the load leaves the
			// flag set for the next open, but a service or parse error returns normally and still
			// clears it.
			GWDPTVmia_4_TV.vWD_gbIsFirstTime.setValeur(false)  ;
		}
	}
	finally{
	finExecProcLocale();
	}
	
	}
	

	/**
	 * Fetches the country list, parses it as the XML document XMLsCountries and appends one
	 * countries-looper row per child of the root, then copies row 1 into the project globals. The
	 * result of fWD_xmlCountries is read only through vWD_gbServiceError and vWD_gsXmlStrResp.
	 */
	public void fWD_loadCountries()
	{
		WDObjet sFormattedHdCanals = new WDChaineU();
		
		WDObjet sCanals = new WDChaineU();
		initExecProcLocale("LoadCountries");
		try
		{
			sFormattedHdCanals.setValeur("")  ;
			sCanals.setValeur("")  ;
			GWDCPCOL_GlobalProcedures.fWD_xmlCountries() ;
			if (!GWDPTVmia_4_TV.vWD_gbServiceError.getBoolean())
			{
				// A response that fails to parse opens the same no-service window as a service
				// error; unlike fWD_openOneNationChannels, this path leaves vWD_gbServiceError as
				// it was.
				if (!WDAPIXmlClassic.xmlDocument("XMLsCountries",GWDPTVmia_4_TV.vWD_gsXmlStrResp).getBoolean())
				{
					WDAPIFenetre.ouvreFille(GWDPTVmia_4_TV.ms_Project.mWD_WIN_NoService) ;
				}
				else
				{
					// Moves to the root element and then to its first child, so each pass of the
					// loop reads the fields of one country element by name.
					WDAPIXmlClassic.xmlPremier("XMLsCountries") ;
					WDAPIXmlClassic.xmlFils("XMLsCountries") ;
					WDObjet nNumHDChans = new WDEntier();
					WDObjet nNumChans = new WDEntier();
					WDObjet sCanales = new WDChaineU();
					WDObjet sNationName = new WDChaineU();
					WDObjet sLanguage = new WDChaineU();
					WDObjet lHasNext = new WDBooleen();
					nNumHDChans.setValeur(0) ;
					nNumChans.setValeur(0) ;
					sCanales.setValeur("") ;
					sNationName.setValeur("") ;
					sLanguage.setValeur("") ;
					lHasNext.setValeur(true) ;
					// lHasNext starts true, so the body runs once before xmlSuivant is checked; at
					// least one row is therefore always appended, which is what lets the reads of
					// row 1 after the loop find a row.
					while (lHasNext.getBoolean())
					{
						nNumHDChans.setValeur(WDAPIChaine.val(WDAPIXmlClassic.xmlDonnee("XMLsCountries","numHDChans"))) ;
						nNumChans.setValeur(WDAPIChaine.val(WDAPIXmlClassic.xmlDonnee("XMLsCountries","numChans"))) ;
						sLanguage.setValeur(WDAPIXmlClassic.xmlDonnee("XMLsCountries","code")) ;
						sNationName.setValeur(WDAPIXmlClassic.xmlDonnee("XMLsCountries","name")) ;
						// The HD suffix is built first because every branch of the channel text
						// ends with it: 3 HD channels give ", 3 HD", while 0 or fewer give an
						// empty suffix.
						if (nNumHDChans.opSup(0))
						{
							sFormattedHdCanals.setValeur(new WDChaineU(", ").opPlus(nNumHDChans).opPlus(" HD")) ;
						}
						else
						{
							sFormattedHdCanals.setValeur("") ;
						}
						// Examples: 12 channels with 3 HD give "12 canales, 3 HD"; exactly 1
						// channel uses the singular "1 canal"; 0 channels leave only the HD
						// suffix, such as ", 2 HD".
						if (nNumChans.opSup(0))
						{
							if (nNumChans.opEgal(1))
							{
								sCanals.setValeur(new WDChaineU("1 canal").opPlus(sFormattedHdCanals)) ;
							}
							else
							{
								sCanals.setValeur(nNumChans.opPlus(" canales").opPlus(sFormattedHdCanals)) ;
							}
						}
						else
						{
							sCanals.setValeur(sFormattedHdCanals) ;
						}
						/* row counts for 3 and 5 channels per row, rounded up */
						WDObjet nRest = new WDEntier();
						// nRest is reused for both counts, each mod overwriting it before it is
						// clamped to 1. For 7 channels, 7 mod 3 = 1 gives a carry of 1 and nRowsP
						// comes out as 2 + 1 = 3; 7 mod 5 = 2 gives a carry of 1 and nRowsL comes
						// out as 1 + 1 = 2. With 6 channels, 6 mod 3 = 0 adds no carry, so nRowsP
						// = 2.
						nRest.setValeur(nNumChans.opMod(3)) ;
						if (nRest.opSup(0))
						{
							nRest.setValeur(1) ;
						}
						WDObjet nRowsP = new WDEntier();
						nRowsP.setValeur(nNumChans.opDiv(3).opPlus(nRest)) ;
						nRest.setValeur(nNumChans.opMod(5)) ;
						if (nRest.opSup(0))
						{
							nRest.setValeur(1) ;
						}
						WDObjet nRowsL = new WDEntier();
						nRowsL.setValeur(nNumChans.opDiv(5).opPlus(nRest)) ;
						// Values are positional and follow the attribute order registered in
						// initialiserSousObjets: Name, Info, code, nRowsP, nRowsL; changing either
						// order puts values into the wrong attributes.
						WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_countries_landscape,new WDObjet[]{sNationName,sCanals,sLanguage,nRowsP,nRowsL}) ;
						vWD_nNumOfCountries.opInc() ;
						// xmlSuivant moves to the next sibling element; its false result after the
						// last country ends the loop.
						lHasNext.setValeur(WDAPIXmlClassic.xmlSuivant("XMLsCountries")) ;
					}
					// Seeds the shared country name, row counts and code from row 1, the first
					// country parsed, so init opens that country's channels on the first run.
					GWDPTVmia_4_TV.vWD_gsCountryName.setValeur(mWD_LOOP_countries_landscape.get(1).get("ATT_Name")) ;
					GWDPTVmia_4_TV.vWD_gnRowsP.setValeur(mWD_LOOP_countries_landscape.get(1).get("ATT_nRowsP")) ;
					GWDPTVmia_4_TV.vWD_gnRowsL.setValeur(mWD_LOOP_countries_landscape.get(1).get("ATT_nRowsL")) ;
					GWDPTVmia_4_TV.vWD_gsCountryCode.setValeur(mWD_LOOP_countries_landscape.get(1).get("ATT_code")) ;
					// Releases the XMLsCountries document once every row has been read.
					WDAPIXmlClassic.xmlTermine("XMLsCountries") ;
				}
			}
			else
			{
				WDAPIFenetre.ouvreFille(GWDPTVmia_4_TV.ms_Project.mWD_WIN_NoService) ;
			}
		}
		finally{
		finExecProcLocale();
		}
		
		}
		

	/**
	 * Refills the channel looper for one country code: fetch through fWD_xmlChannels, clear and
	 * redisplay the looper, parse XMLsChannels, append one tile per channel element, pad with
	 * fWD_addFakeChannels and redisplay. Called from init with the global country code and from
	 * the countries looper's selectionLigne after it updates that code.
	 */
	public void fWD_openOneNationChannels(WDObjet pCountryCode)
	{
		initExecProcLocale("OpenOneNationChannels");
		try
		{
			GWDCPCOL_GlobalProcedures.fWD_xmlChannels(pCountryCode) ;
			if (!GWDPTVmia_4_TV.vWD_gbServiceError.getBoolean())
			{
				/* Delete All Elements */
				WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_channels_landscape) ;
				/* Show Loper */
				WDAPIZoneRepetee.zoneRepeteeAffiche(mWD_LOOP_channels_landscape) ;
				// On a parse failure the error flag is raised here so later readers of
				// vWD_gbServiceError see it; the looper was already emptied above and stays empty.
				if (!WDAPIXmlClassic.xmlDocument("XMLsChannels",GWDPTVmia_4_TV.vWD_gsXmlStrResp).getBoolean())
				{
					GWDPTVmia_4_TV.vWD_gbServiceError.setValeur(true) ;
					WDAPIFenetre.ouvreFille(GWDPTVmia_4_TV.ms_Project.mWD_WIN_NoService) ;
				}
				else
				{
					WDAPIXmlClassic.xmlPremier("XMLsChannels") ;
					WDAPIXmlClassic.xmlFils("XMLsChannels") ;
					WDObjet sChannelName = new WDChaineU();
					WDObjet sChannelId = new WDChaineU();
					WDObjet sDisplayChannelName = new WDChaineU();
					WDObjet lHasNext = new WDBooleen();
					sChannelName.setValeur("") ;
					sChannelId.setValeur("") ;
					sDisplayChannelName.setValeur("") ;
					lHasNext.setValeur(true) ;
					while (lHasNext.getBoolean())
					{
						sChannelName.setValeur(WDAPIXmlClassic.xmlDonnee("XMLsChannels","name")) ;
						sChannelId.setValeur(WDAPIXmlClassic.xmlDonnee("XMLsChannels","channelId")) ;
						// The id text is passed through val, so the third row value is the numeric
						// id that fWD_openChannel later receives on selection.
						sDisplayChannelName.setValeur(WDAPIChaine.val(sChannelId)) ;
						// Row values map by position to ATT_Urls, ATT_Image and ATT_Id. The
						// constant "1" in ATT_Urls is the marker the channels looper's
						// selectionLigne compares to an empty string, and the image name is the id
						// plus ".PNG", which ATT_Image passes to IMG_ChannelImg.
						WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_channels_landscape,new WDObjet[]{new WDChaineU("1"),sChannelId.opPlus(".PNG"),sDisplayChannelName}) ;
						// Must equal the row count of the just-cleared looper, because
						// fWD_addFakeChannels indexes the last real row with it.
						vWD_gnLopperLength.opInc() ;
						lHasNext.setValeur(WDAPIXmlClassic.xmlSuivant("XMLsChannels")) ;
					}
					WDAPIXmlClassic.xmlTermine("XMLsChannels") ;
					// Padding runs after the document is released and before the last
					// zoneRepeteeAffiche, so that refresh includes the placeholder rows.
					fWD_addFakeChannels() ;
					WDAPIZoneRepetee.zoneRepeteeAffiche(mWD_LOOP_channels_landscape) ;
				}
			}
			else
			{
				WDAPIFenetre.ouvreFille(GWDPTVmia_4_TV.ms_Project.mWD_WIN_NoService) ;
			}
		}
		finally{
		finExecProcLocale();
		}
		
		}
		

	/**
	 * Pads the channel looper to a multiple of five rows and spreads the real channels of the last
	 * row across it, using placeholder rows with image tvmia_chan.png and empty ATT_Urls and
	 * ATT_Id. It reads the real-row count n from vWD_gnLopperLength and treats row n as the last
	 * real one.
	 */
	public void fWD_addFakeChannels()
	{
		initExecProcLocale("AddFakeChannels");
		try
		{
			/* pad the last row of five with placeholder channels */
			WDObjet nFreeSeats = new WDEntier();
			// n mod 5 picks the case; each branch appends 5 - (n mod 5) rows, so the looper always
			// ends on a multiple of five, and 0 appends nothing.
			nFreeSeats.setValeur(vWD_gnLopperLength.opMod(5)) ;
			if (!nFreeSeats.opEgal(0))
			{
				// n = 5k+1: appends blank, copy of row n, blank, blank, then blanks row n, so the
				// last five read blank, blank, channel, blank, blank. Example: 6 channels become
				// 10 rows with the sixth channel at row 8.
				if (nFreeSeats.opEgal(1))
				{
					WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_channels_landscape,new WDObjet[]{new WDChaineU(""),new WDChaineU("tvmia_chan.png"),new WDChaineU("")}) ;
					// The copy of row n is appended before row n is overwritten below; reversing
					// the order would copy a placeholder instead of the channel.
					WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_channels_landscape,new WDObjet[]{mWD_LOOP_channels_landscape.get(vWD_gnLopperLength).get("ATT_Urls"),mWD_LOOP_channels_landscape.get(vWD_gnLopperLength).get("IMG_ChannelImg").getValeur(),mWD_LOOP_channels_landscape.get(vWD_gnLopperLength).get("ATT_Id")}) ;
					WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_channels_landscape,new WDObjet[]{new WDChaineU(""),new WDChaineU("tvmia_chan.png"),new WDChaineU("")}) ;
					WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_channels_landscape,new WDObjet[]{new WDChaineU(""),new WDChaineU("tvmia_chan.png"),new WDChaineU("")}) ;
					// Row n becomes a placeholder only now, after its values were copied forward.
					mWD_LOOP_channels_landscape.get(vWD_gnLopperLength).get("IMG_ChannelImg").setValeur("tvmia_chan.png") ;
					mWD_LOOP_channels_landscape.get(vWD_gnLopperLength).get("ATT_Urls").setValeur("") ;
					mWD_LOOP_channels_landscape.get(vWD_gnLopperLength).get("ATT_Id").setValeur("") ;
				}
				else if (nFreeSeats.opEgal(2))
				{
					// n = 5k+2: appends blank, copy of row n, blank, then moves row n-1 into row n
					// and blanks row n-1, giving blank, channel, blank, channel, blank. Example: 7
					// channels become 10 rows with channels at rows 7 and 9.
					WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_channels_landscape,new WDObjet[]{new WDChaineU(""),new WDChaineU("tvmia_chan.png"),new WDChaineU("")}) ;
					WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_channels_landscape,new WDObjet[]{mWD_LOOP_channels_landscape.get(vWD_gnLopperLength).get("ATT_Urls"),mWD_LOOP_channels_landscape.get(vWD_gnLopperLength).get("IMG_ChannelImg").getValeur(),mWD_LOOP_channels_landscape.get(vWD_gnLopperLength).get("ATT_Id")}) ;
					WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_channels_landscape,new WDObjet[]{new WDChaineU(""),new WDChaineU("tvmia_chan.png"),new WDChaineU("")}) ;
					// Row n takes row n-1's image, URL marker and id before row n-1 is blanked,
					// shifting that channel one column right.
					mWD_LOOP_channels_landscape.get(vWD_gnLopperLength).get("IMG_ChannelImg").setValeur(mWD_LOOP_channels_landscape.get(vWD_gnLopperLength.opMoins(1)).get("IMG_ChannelImg").getValeur()) ;
					mWD_LOOP_channels_landscape.get(vWD_gnLopperLength).get("ATT_Urls").setValeur(mWD_LOOP_channels_landscape.get(vWD_gnLopperLength.opMoins(1)).get("ATT_Urls")) ;
					mWD_LOOP_channels_landscape.get(vWD_gnLopperLength).get("ATT_Id").setValeur(mWD_LOOP_channels_landscape.get(vWD_gnLopperLength.opMoins(1)).get("ATT_Id")) ;
					mWD_LOOP_channels_landscape.get(vWD_gnLopperLength.opMoins(1)).get("IMG_ChannelImg").setValeur("tvmia_chan.png") ;
					mWD_LOOP_channels_landscape.get(vWD_gnLopperLength.opMoins(1)).get("ATT_Urls").setValeur("") ;
					mWD_LOOP_channels_landscape.get(vWD_gnLopperLength.opMoins(1)).get("ATT_Id").setValeur("") ;
				}
				else if (nFreeSeats.opEgal(3))
				{
					// n = 5k+3: appends blank and a copy of row n, then moves row n-1 into row n
					// and blanks row n-1, giving channel, blank, channel, blank, channel. Example:
					// 8 channels become 10 rows with channels at rows 6, 8 and 10.
					WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_channels_landscape,new WDObjet[]{new WDChaineU(""),new WDChaineU("tvmia_chan.png"),new WDChaineU("")}) ;
					WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_channels_landscape,new WDObjet[]{mWD_LOOP_channels_landscape.get(vWD_gnLopperLength).get("ATT_Urls"),mWD_LOOP_channels_landscape.get(vWD_gnLopperLength).get("IMG_ChannelImg").getValeur(),mWD_LOOP_channels_landscape.get(vWD_gnLopperLength).get("ATT_Id")}) ;
					mWD_LOOP_channels_landscape.get(vWD_gnLopperLength).get("IMG_ChannelImg").setValeur(mWD_LOOP_channels_landscape.get(vWD_gnLopperLength.opMoins(1)).get("IMG_ChannelImg").getValeur()) ;
					mWD_LOOP_channels_landscape.get(vWD_gnLopperLength).get("ATT_Urls").setValeur(mWD_LOOP_channels_landscape.get(vWD_gnLopperLength.opMoins(1)).get("ATT_Urls")) ;
					mWD_LOOP_channels_landscape.get(vWD_gnLopperLength).get("ATT_Id").setValeur(mWD_LOOP_channels_landscape.get(vWD_gnLopperLength.opMoins(1)).get("ATT_Id")) ;
					mWD_LOOP_channels_landscape.get(vWD_gnLopperLength.opMoins(1)).get("IMG_ChannelImg").setValeur("tvmia_chan.png") ;
					mWD_LOOP_channels_landscape.get(vWD_gnLopperLength.opMoins(1)).get("ATT_Urls").setValeur("") ;
					mWD_LOOP_channels_landscape.get(vWD_gnLopperLength.opMoins(1)).get("ATT_Id").setValeur("") ;
				}
				else if (nFreeSeats.opEgal(4))
				{
					// n = 5k+4: appends a copy of row n, then moves row n-1 into row n and blanks
					// row n-1, leaving one gap in the middle: channel, channel, blank, channel,
					// channel. Example: 9 channels become 10 rows with row 8 blank.
					WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_channels_landscape,new WDObjet[]{mWD_LOOP_channels_landscape.get(vWD_gnLopperLength).get("ATT_Urls"),mWD_LOOP_channels_landscape.get(vWD_gnLopperLength).get("IMG_ChannelImg").getValeur(),mWD_LOOP_channels_landscape.get(vWD_gnLopperLength).get("ATT_Id")}) ;
					mWD_LOOP_channels_landscape.get(vWD_gnLopperLength).get("IMG_ChannelImg").setValeur(mWD_LOOP_channels_landscape.get(vWD_gnLopperLength.opMoins(1)).get("IMG_ChannelImg").getValeur()) ;
					mWD_LOOP_channels_landscape.get(vWD_gnLopperLength).get("ATT_Urls").setValeur(mWD_LOOP_channels_landscape.get(vWD_gnLopperLength.opMoins(1)).get("ATT_Urls")) ;
					mWD_LOOP_channels_landscape.get(vWD_gnLopperLength).get("ATT_Id").setValeur(mWD_LOOP_channels_landscape.get(vWD_gnLopperLength.opMoins(1)).get("ATT_Id")) ;
					mWD_LOOP_channels_landscape.get(vWD_gnLopperLength.opMoins(1)).get("IMG_ChannelImg").setValeur("tvmia_chan.png") ;
					mWD_LOOP_channels_landscape.get(vWD_gnLopperLength.opMoins(1)).get("ATT_Urls").setValeur("") ;
					mWD_LOOP_channels_landscape.get(vWD_gnLopperLength.opMoins(1)).get("ATT_Id").setValeur("") ;
				}
			}
			// Reset on every path, including n mod 5 = 0, so the next refill counts its rows from
			// zero.
			vWD_gnLopperLength.setValeur(0) ;
		}
		finally{
		finExecProcLocale();
		}
		
		}
		

	/**
	 * Asks the service for a combined check on one channel id and reads the parsed answer from
	 * vWD_gXmlResp under globalCheck. The video window opens only when userStatus, channelStatus
	 * and openSessionStatus all equal "1"; each failing status shows its own message instead.
	 */
	public void fWD_openChannel(WDObjet pChannelId)
	{
		initExecProcLocale("OpenChannel");
		try
		{
			GWDCPCOL_GlobalProcedures.fWD_xmlGlobalCheck(pChannelId) ;
			if (!GWDPTVmia_4_TV.vWD_gbServiceError.getBoolean())
			{
				// An empty userStatus counts as no usable answer and opens the no-service window;
				// any non-empty value other than "1" gives the account message.
				if (GWDPTVmia_4_TV.vWD_gXmlResp.get("globalCheck").get("userStatus").opDiff(""))
				{
					if (GWDPTVmia_4_TV.vWD_gXmlResp.get("globalCheck").get("userStatus").opEgal("1"))
					{
						if (GWDPTVmia_4_TV.vWD_gXmlResp.get("globalCheck").get("channelStatus").opEgal("1"))
						{
							if (GWDPTVmia_4_TV.vWD_gXmlResp.get("globalCheck").get("openSessionStatus").opEgal("1"))
							{
								// The video window gets two parameters in this order: the
								// channelUrl from globalCheck, then the channel id passed in.
								WDAPIFenetre.ouvreFille(GWDPTVmia_4_TV.ms_Project.mWD_WIN_Video,new WDObjet[]{GWDPTVmia_4_TV.vWD_gXmlResp.get("globalCheck").get("channelUrl"),pChannelId}) ;
							}
							else
							{
								// Session status other than "1": tells the user too many sessions
								// are open.
								WDAPIDialogue.info("Demasiadas sesiones abiertas!!!") ;
							}
						}
						else
						{
							// Channel status other than "1": a two-line notice that the channel is
							// down from loss of its source satellite and will be back shortly.
							WDAPIDialogue.info("Problemas del canal por p\u00e9rdida de sat\u00e9lite de origen.\r\nBrevemente estaremos nuevamente al aire") ;
						}
					}
					else
					{
						// User status non-empty but not "1": a notice that the account has
						// problems, with a phone number to call.
						WDAPIDialogue.info("Su cuenta tiene problemas. Favor llame 555-010-0199") ;
					}
				}
				else
				{
					WDAPIFenetre.ouvreFille(GWDPTVmia_4_TV.ms_Project.mWD_WIN_NoService) ;
				}
			}
			else
			{
				WDAPIFenetre.ouvreFille(GWDPTVmia_4_TV.ms_Project.mWD_WIN_NoService) ;
			}
		}
		finally{
		finExecProcLocale();
		}
		
		}
		

	///
	/// declaration des globales
	@Override
	public void declarerGlobale(WDObjet p[])
	{
		// Runs the base declaration first, then allocates both counters as integers set to 0 and
		// registers each under its name as a window global; before this the fields hold
		// WDVarNonAllouee.ref. No value of the parameter array is used.
		super.declarerGlobale(p) ;
		if (p != null)
		{
		}
		vWD_nNumOfCountries = new WDEntier() ;
		vWD_nNumOfCountries.setValeur(0)  ;
		super.ajouterVariableGlobale("nNumOfCountries", vWD_nNumOfCountries) ;
		vWD_gnLopperLength = new WDEntier() ;
		vWD_gnLopperLength.setValeur(0)  ;
		super.ajouterVariableGlobale("gnLopperLength", vWD_gnLopperLength) ;
	}

	
	
	/**
	 * Countries looper: each row carries five attributes, and only ATT_Name is tied to a control,
	 * the STC_arg label, which shows the country name.
	 */
	class GWDLOOP_countries_landscape extends WDZoneRepetee
	{
	
		class GWDATT_Name extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet() ;
				super.setNom("ATT_Name") ;
				// Ties ATT_Name to the label's value property, so setting a row's name sets what
				// that row's label shows.
				super.setChampAssocie(GWDLOOP_countries_landscape.this.mWD_STC_arg) ;
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_countries_landscape.this.activerEcoute();
				super.terminerInitialisation() ;		
			}
		}
		public GWDATT_Name mWD_ATT_Name = new GWDATT_Name();
			
		
		class GWDATT_Info extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet() ;
				super.setNom("ATT_Info") ;
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_countries_landscape.this.activerEcoute();
				super.terminerInitialisation() ;		
			}
		}
		public GWDATT_Info mWD_ATT_Info = new GWDATT_Info();
			
		
		class GWDATT_code extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet() ;
				super.setNom("ATT_code") ;
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_countries_landscape.this.activerEcoute();
				super.terminerInitialisation() ;		
			}
		}
		public GWDATT_code mWD_ATT_code = new GWDATT_code();
			
		
		class GWDATT_nRowsP extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet() ;
				super.setNom("ATT_nRowsP") ;
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_countries_landscape.this.activerEcoute();
				super.terminerInitialisation() ;		
			}
		}
		public GWDATT_nRowsP mWD_ATT_nRowsP = new GWDATT_nRowsP();
			
		
		class GWDATT_nRowsL extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet() ;
				super.setNom("ATT_nRowsL") ;
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_countries_landscape.this.activerEcoute();
				super.terminerInitialisation() ;		
			}
		}
		public GWDATT_nRowsL mWD_ATT_nRowsL = new GWDATT_nRowsL();
			
		
		class GWDSTC_arg extends WDLibelle
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
				super.setQuid(2817311165624026207L);
				super.setChecksum("937173835");
				super.setNom("STC_arg");
				super.setType(3);
				super.setTypeSaisie(0);
				super.setMasqueSaisie(new WDChaineU("0")) ;
				super.setLibelle("ARGENTINA");
				super.setNote("");
				super.setEtatInitial(0);
				super.setPositionInitiale(0, 43);
				super.setTailleInitiale(200, 32);
				super.setPlan(0);
				super.setCadrageHorizontal(1);
				super.setCadrageVertical(0);
				super.setTailleMin(0, 0);
				super.setTailleMax(2147483647, 2147483647);
				super.setVisibleInitial(true);
				super.setAltitude(1);
				super.setAncrageInitial(0, 1000, 1000, 500, 500);
				super.setEllipse(0);
				super.setPresenceLibelle(true);
				super.setStyleLibelle(-251658240, -1, creerPolice("Arial", -12.0, 0), 3);
				super.setCadreExterieur(1, -1, 6908265, 0, 4, 4);
				activerEcoute();
				super.terminerInitialisation();
			}
				
			public void activerEcoute()
			{
			}
		}
		public GWDSTC_arg mWD_STC_arg = new GWDSTC_arg();
		
		protected boolean isModeMultiColonne()
		{
		return true ;
		}
		
		/**
		 * Each attribute is initialised and then registered, in the order the row arrays of
		 * zoneRepeteeAjouteLigne follow; the label is then added as the row control.
		 */
		public void initialiserSousObjets()
		{
		
			super.initialiserSousObjets() ;
			mWD_ATT_Name.initialiserObjet() ;
			super.ajouterAttributZR(mWD_ATT_Name);
			mWD_ATT_Info.initialiserObjet() ;
			super.ajouterAttributZR(mWD_ATT_Info);
			mWD_ATT_code.initialiserObjet() ;
			super.ajouterAttributZR(mWD_ATT_code);
			mWD_ATT_nRowsP.initialiserObjet() ;
			super.ajouterAttributZR(mWD_ATT_nRowsP);
			mWD_ATT_nRowsL.initialiserObjet() ;
			super.ajouterAttributZR(mWD_ATT_nRowsL);
			mWD_STC_arg.initialiserObjet() ;
			super.ajouterChamp("STC_arg",mWD_STC_arg);
			creerAttributAuto();
		
		}
		
			
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
			super.setRectCompPrincipal(1, 1, 200, 120);
			super.setQuid(2817311165623632991L);
			super.setChecksum("936792931");
			super.setNom("LOOP_countries_landscape");
			super.setType(30);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(1);
			super.setPositionInitiale(50, 30);
			super.setTailleInitiale(200, 480);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(2147483647, 2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(0, 1000, 1000, 500, 1000);
			super.setNumTab(1);
			super.setModeAscenseur(2, 2);
			super.setModeSelection(99);
			super.setSaisieEnCascade(false);
			super.setLettreAppel(65535);
			super.setEnregistrementSortieLigne(true);
			super.setPersistant(false);
			super.setParamAffichage(2, 1, 200, 120);
			super.setBtnEnrouleDeroule(true);
			super.setScrollRapide(false,null);
			super.setDeplacementParDnd(0);
			super.setSwipe(0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(-251658240, creerPolice("MS Shell Dlg", -8.0, 0), -1);
			super.setCadreExterieur(1, -1, -201326592, 0, 4, 4);
			super.setStyleSeparateurVerticaux(false, -1);
			super.setStyleSeparateurHorizontaux(3, 16777215);
			super.setDessinerLigneVide(false);
			super.setCouleurCellule(-1, -1, 14737632, 192);
			activerEcoute();
			initialiserSousObjets();
			
			super.terminerInitialisation() ;
		
		}
		
			
		/**
		 * Runs when a country row is picked: stores its ATT_code as the global country code,
		 * refills the channel looper for it, moves the country highlight to this row and
		 * highlights the first channel tile.
		 */
		public void selectionLigne()
		{
			super.selectionLigne() ;
			// Stored in the project global before the refill, so init reopens this country's
			// channels when the window opens again.
			GWDPTVmia_4_TV.vWD_gsCountryCode.setValeur(mWD_ATT_code) ;
			fWD_openOneNationChannels(GWDPTVmia_4_TV.vWD_gsCountryCode) ;
			/*painting unselected*/
			get(GWDPTVmia_4_TV.vWD_gnPreviousSelected).setCouleurFond(-1);
			get(this).setCouleurFond(128);
			// The old row was repainted before this global is overwritten; swapping the steps
			// would clear the new highlight rather than the old one. Color 128 marks the chosen
			// country and -1 the one left.
			GWDPTVmia_4_TV.vWD_gnPreviousSelected.setValeur(this) ;
			/*reset channel selected*/
			GWDPTVmia_4_TV.vWD_gnPreviousChanSelected.setValeur(1) ;
			// The refill emptied the looper, so the tile highlight restarts at row 1 with the same
			// RGB(200, 150, 100) color a manual tile pick uses.
			mWD_LOOP_channels_landscape.get(GWDPTVmia_4_TV.vWD_gnPreviousChanSelected).setCouleurFond(WDAPIDessin.rvb(200, 150, 100).getInt()) ;
		
		}
		
		
		public void activerEcoute()
		{
			super.activerEcouteurSelection();
		}
		
		
		}
		public GWDLOOP_countries_landscape mWD_LOOP_countries_landscape;
	
	
	
	/**
	 * Channel looper: only ATT_Image is tied to a control, the IMG_ChannelImg image, so each tile
	 * shows its image file, while ATT_Urls and ATT_Id carry the marker and numeric id that
	 * selection uses.
	 */
	class GWDLOOP_channels_landscape extends WDZoneRepetee
	{
	
		class GWDATT_Urls extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet() ;
				super.setNom("ATT_Urls") ;
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_channels_landscape.this.activerEcoute();
				super.terminerInitialisation() ;		
			}
		}
		public GWDATT_Urls mWD_ATT_Urls = new GWDATT_Urls();
			
		
		class GWDATT_Image extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet() ;
				super.setNom("ATT_Image") ;
				super.setChampAssocie(GWDLOOP_channels_landscape.this.mWD_IMG_ChannelImg) ;
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_channels_landscape.this.activerEcoute();
				super.terminerInitialisation() ;		
			}
		}
		public GWDATT_Image mWD_ATT_Image = new GWDATT_Image();
			
		
		class GWDATT_Id extends WDAttributZR
		{
			public void initialiserObjet()
			{
				super.initialiserObjet() ;
				super.setNom("ATT_Id") ;
				super.setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_channels_landscape.this.activerEcoute();
				super.terminerInitialisation() ;		
			}
		}
		public GWDATT_Id mWD_ATT_Id = new GWDATT_Id();
			
		
		class GWDIMG_ChannelImg extends WDChampImage
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
				super.setQuid(2817311165624419423L);
				super.setChecksum("937569331");
				super.setNom("IMG_ChannelImg");
				super.setType(30001);
				super.setLibelle("");
				super.setMenuContextuelSysteme();
				super.setNote("");
				super.setNavigable(false);
				super.setEtatInitial(0);
				super.setPositionInitiale(20, 20);
				super.setTailleInitiale(100, 100);
				super.setValeurInitiale("");
				super.setPlan(0);
				super.setTailleMin(0, 0);
				super.setTailleMax(2147483647, 2147483647);
				super.setVisibleInitial(true);
				super.setAltitude(1);
				super.setAncrageInitial(4, 1000, 1000, 500, 500);
				super.setTransparence(2);
				super.setParamImage(327686, 0, true, 100);
				super.setSymetrie(0);
				super.setZoneClicage(true);
				super.setPCodeMultitouch(false);
				super.setChargementEnTacheDeFond(true);
				super.setOrientationExif(false);
				super.setParamAnimation(false, 300, true, false);
				super.setAnimationInitiale(false);
				super.setPresenceLibelle(false);
				super.setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), -1);
				super.setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				super.terminerInitialisation();
			}
				
			public void activerEcoute()
			{
			}
		}
		public GWDIMG_ChannelImg mWD_IMG_ChannelImg = new GWDIMG_ChannelImg();
		
		protected boolean isModeMultiColonne()
		{
		return true ;
		}
		
		public void initialiserSousObjets()
		{
		
			super.initialiserSousObjets() ;
			mWD_ATT_Urls.initialiserObjet() ;
			super.ajouterAttributZR(mWD_ATT_Urls);
			mWD_ATT_Image.initialiserObjet() ;
			super.ajouterAttributZR(mWD_ATT_Image);
			mWD_ATT_Id.initialiserObjet() ;
			super.ajouterAttributZR(mWD_ATT_Id);
			mWD_IMG_ChannelImg.initialiserObjet() ;
			super.ajouterChamp("IMG_ChannelImg",mWD_IMG_ChannelImg);
			creerAttributAuto();
		
		}
		
			
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
			super.setRectCompPrincipal(0, 0, 700, 140);
			super.setQuid(2817311165624091743L);
			super.setChecksum("937251683");
			super.setNom("LOOP_channels_landscape");
			super.setType(30);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("");
			super.setNavigable(true);
			super.setEtatInitial(1);
			super.setPositionInitiale(280, 70);
			super.setTailleInitiale(700, 420);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setTailleMin(0, 0);
			super.setTailleMax(2147483647, 2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setAncrageInitial(10, 1000, 1000, 500, 500);
			super.setNumTab(2);
			super.setModeAscenseur(2, 2);
			super.setModeSelection(99);
			super.setSaisieEnCascade(false);
			super.setLettreAppel(65535);
			super.setEnregistrementSortieLigne(true);
			super.setPersistant(false);
			// The 5 passed here matches the modulus of five that fWD_addFakeChannels pads the row
			// count to.
			super.setParamAffichage(0, 5, 140, 140);
			super.setBtnEnrouleDeroule(true);
			super.setScrollRapide(false,null);
			super.setDeplacementParDnd(0);
			super.setSwipe(0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(0, creerPolice("Arial Rounded MT Bold", -5.0, 1), -1);
			super.setCadreExterieur(1, -1, 12632256, 4210752, 4, 4);
			super.setStyleSeparateurVerticaux(true, -1);
			super.setStyleSeparateurHorizontaux(1, -1);
			super.setDessinerLigneVide(false);
			super.setCouleurCellule(-1, -1, 14737632, 65535);
			activerEcoute();
			initialiserSousObjets();
			
			super.terminerInitialisation() ;
		
		}
		
			
		/**
		 * Runs when a tile is picked: without a connection it raises the project's internet-error
		 * flag and opens the no-internet window; with one, only rows whose ATT_Urls is non-empty,
		 * the real channels carrying the "1" marker, act, so placeholder tiles do nothing.
		 */
		public void selectionLigne()
		{
			super.selectionLigne() ;
			/*if we have internet*/
			if (WDAPINet.internetConnecte().getBoolean())
			{
				/*Now we check if is has empty Urls*/
				if (mWD_ATT_Urls.opDiff(""))
				{
					/*painting unselected*/
					get(GWDPTVmia_4_TV.vWD_gnPreviousChanSelected).setCouleurFond(-1);
					/*painting selected*/
					get(this).setCouleurFond(WDAPIDessin.rvb(200, 150, 100).getInt());
					// As in the countries looper, the old tile is repainted before this row
					// becomes the stored selection, and fWD_openChannel runs last with the row's
					// numeric ATT_Id.
					GWDPTVmia_4_TV.vWD_gnPreviousChanSelected.setValeur(this) ;
					fWD_openChannel(mWD_ATT_Id) ;
				}
			}
			else
			{
				/*if no Internet*/
				GWDPTVmia_4_TV.vWD_gbInternetError.setValeur(true) ;
				WDAPIFenetre.ouvreFille(GWDPTVmia_4_TV.ms_Project.mWD_WIN_NoInternet) ;
			}
		
		}
		
		
		public void activerEcoute()
		{
			super.activerEcouteurSelection();
		}
		
		
		}
		public GWDLOOP_channels_landscape mWD_LOOP_channels_landscape;
	
	
	/**
	 * Menu button: activerEcoute turns on click listening, so a left click reaches
	 * clicSurBoutonGauche, which opens the WIN_Menu child window.
	 */
	class GWDBTN_Menu extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
			super.setNom("BTN_Menu");
			super.setType(4);
			super.setLibelle("");
			super.setPositionInitiale(954, 5);
			super.setTailleInitiale(60, 60);
			super.setPlan(0);
			super.setVisibleInitial(true);
			super.setImageFond("MenuBtn.png", 1, 0, 1, 1);
			activerEcoute();
			super.terminerInitialisation();
		}
		
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDAPIFenetre.ouvreFille(GWDPTVmia_4_TV.ms_Project.mWD_WIN_Menu);
		}
		
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
	}
	public GWDBTN_Menu mWD_BTN_Menu;
	
	
	
	
	///
	/// creerChamps
	protected void creerChamps()
	{
		// Only constructs the three controls; initialiserObjet later configures and registers them
		// through these fields, so this must run first.
		mWD_LOOP_countries_landscape = new GWDLOOP_countries_landscape();
		mWD_LOOP_channels_landscape = new GWDLOOP_channels_landscape();
		mWD_BTN_Menu = new GWDBTN_Menu();
	}
	
	///
	/// activerEcoute
	public void activerEcoute()
	{
	}
	
	public void init()
	{
		super.init();
		// Order matters: fWD_exeMain may load countries and seed the global country code, the
		// channel looper is then filled for that code, and only afterwards are the stored rows
		// repainted, since the refill empties the channel looper.
		fWD_exeMain();
				fWD_openOneNationChannels(GWDPTVmia_4_TV.vWD_gsCountryCode) ;
				// Both highlights come from the project's previous-selection globals, so reopening
				// the window shows the last picked country and channel.
				mWD_LOOP_countries_landscape.get(GWDPTVmia_4_TV.vWD_gnPreviousSelected).setCouleurFond(128);
				/*painting channel previous selected*/
				mWD_LOOP_channels_landscape.get(GWDPTVmia_4_TV.vWD_gnPreviousChanSelected).setCouleurFond(WDAPIDessin.rvb(200, 150, 100).getInt());
	}
	
		/**
	 * Instanciation et initialisation des objets de la fenetre
	 */
	public void initialiserObjet()
	{
		// Sets the window properties, then initialises each control and registers it under the
		// same name its setNom gives, and closes with terminerInitialisation.
		super.setQuid(2817311165623567455L);
		super.setChecksum("943297724");
		super.setNom("WIN_Main");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("");
		super.setCouleur(0);
		super.setCouleurFond(-150994944);
		super.setPositionInitiale(0, 0);
		super.setTailleInitiale(1024, 556);
		super.setTitre("");
		super.setTailleMin(-1, -1);
		super.setTailleMax(20000, 20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("",  4  , 0  , 1 );
		activerEcoute();

		// creation des occurrences de champs
		mWD_LOOP_countries_landscape.initialiserObjet() ;
		super.ajouter("LOOP_countries_landscape", mWD_LOOP_countries_landscape);
		mWD_LOOP_channels_landscape.initialiserObjet() ;
		super.ajouter("LOOP_channels_landscape", mWD_LOOP_channels_landscape);
		mWD_BTN_Menu.initialiserObjet();
		super.ajouter("BTN_Menu", mWD_BTN_Menu);
		super.terminerInitialisation();

	}

}
