/*
 * Static procedures that call a remote server and leave their results in shared globals on
 * GWDPTVmia_4_TV. Each request URL is built from vWD_serverUrl, a server page name, and mostly the
 * device UUID in vWD_gsUUID. Results go either to the parsed response vWD_gXmlResp or to the raw
 * text vWD_gsXmlStrResp, and every request procedure also sets vWD_gbServiceError. Callers must
 * read these right after the call, because the next call overwrites them. fWD_checkForNewFiles
 * chains the country list, the per-country channel lists and fWD_downloadFIle to fetch the images
 * they name, copying bundled default images when a fetch fails.
 */
package com.mycompany.tvmia_4_tv.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

import java.io.File;

/**
 * Every public procedure wraps its body in initExecProcGlobale and finExecProcGlobale, with the
 * end call in a finally block so it runs even on an exception or an early return.
 */
class GWDCPCOL_GlobalProcedures extends WDCollProcAndroid
{
    /**
     * Only delegates, so the init and end calls of fWD_xmlCloseSession nest inside this
     * procedure's own pair; the outcome is left in the shared globals.
     */
    public static void fWD_closeCurrSession( ) {
        initExecProcGlobale( "CloseCurrSession" );
        try {
            fWD_xmlCloseSession();
        } finally {
            finExecProcGlobale();
        }
    }

    public static void fWD_xmlCheckUUID( ) {
        initExecProcGlobale( "xmlCheckUUID" );
        try {
            WDObjet url = new WDChaineU();
            // The UUID is appended unencoded, unlike the login values in fWD_xmlLogin.
            url.setValeur((GWDPTVmia_4_TV.vWD_serverUrl.opPlus("xml_SmartCheckUUID.awp?P1=")).opPlus(GWDPTVmia_4_TV.vWD_gsUUID));
            GWDPTVmia_4_TV.vWD_gXmlResp.setValeur(fr.pcsoft.wdjava.api.WDAPIXmlDINO.xmlOuvre(url, 3));
            // Both branches assign the flag, so a stale error from an earlier request never
            // carries over into this result.
            if(WDObjet.ErreurDetectee.opEgal(true)) {
                GWDPTVmia_4_TV.vWD_gbServiceError.setValeur(true);
            }
            else {
                GWDPTVmia_4_TV.vWD_gbServiceError.setValeur(false);
            }

        } finally {
            finExecProcGlobale();
        }
    }

    public static void fWD_xmlGlobalCheck( WDObjet checkValue ) {
        initExecProcGlobale( "xmlGlobalCheck" );
        try {
            WDObjet url = new WDChaineU();
            // The query is P1 = UUID, P2 = checkValue unencoded, and P3 = the fixed text ANDROID.
            url.setValeur(((GWDPTVmia_4_TV.vWD_serverUrl.opPlus("xml_SmartGlobalCheck.awp?P1=")).opPlus(GWDPTVmia_4_TV.vWD_gsUUID).opPlus("&P2=").opPlus(checkValue)).opPlus("&P3=ANDROID"));
            GWDPTVmia_4_TV.vWD_gXmlResp.setValeur(fr.pcsoft.wdjava.api.WDAPIXmlDINO.xmlOuvre(url, 3));
            if(WDObjet.ErreurDetectee.opEgal(true)) {
                GWDPTVmia_4_TV.vWD_gbServiceError.setValeur(true);
            }
            else {
                GWDPTVmia_4_TV.vWD_gbServiceError.setValeur(false);
            }

        } finally {
            finExecProcGlobale();
        }
    }

    public static void fWD_xmlCloseSession( ) {
        initExecProcGlobale( "xmlCloseSession" );
        try {
            WDObjet url = new WDChaineU();
            url.setValeur(((GWDPTVmia_4_TV.vWD_serverUrl.opPlus("xml_SmartCloseSession.awp?P1=")).opPlus(GWDPTVmia_4_TV.vWD_gsUUID).opPlus("&P2=ANDROID")));
            GWDPTVmia_4_TV.vWD_gXmlResp.setValeur(fr.pcsoft.wdjava.api.WDAPIXmlDINO.xmlOuvre(url, 3));
            if(WDObjet.ErreurDetectee.opEgal(true)) {
                GWDPTVmia_4_TV.vWD_gbServiceError.setValeur(true);
            }
            else {
                GWDPTVmia_4_TV.vWD_gbServiceError.setValeur(false);
            }

        } finally {
            finExecProcGlobale();
        }
    }

    public static void fWD_xmlLogin( WDObjet login,  WDObjet password ) {
        initExecProcGlobale( "xmlLogin" );
        try {
            WDObjet url = new WDChaineU();
            // Login and password go through Uri.encode, so reserved characters cannot split the
            // query; for example "a&b" becomes "a%26b" and stays one P1 value.
            url.setValeur(((((GWDPTVmia_4_TV.vWD_serverUrl.opPlus("xml_SmartLogin.awp?P1=")).opPlus(android.net.Uri.encode(login.getString())).opPlus("&P2=")).opPlus(android.net.Uri.encode(password.getString())).opPlus("&P3=")).opPlus(GWDPTVmia_4_TV.vWD_gsUUID).opPlus("&P4=ANDROID")));
            GWDPTVmia_4_TV.vWD_gXmlResp.setValeur(fr.pcsoft.wdjava.api.WDAPIXmlDINO.xmlOuvre(url, 3));
            if(WDObjet.ErreurDetectee.opEgal(true)) {
                GWDPTVmia_4_TV.vWD_gbServiceError.setValeur(true);
            }
            else {
                GWDPTVmia_4_TV.vWD_gbServiceError.setValeur(false);
            }

        } finally {
            finExecProcGlobale();
        }
    }

    public static void fWD_xmlOpenSession( WDObjet sessionValue ) {
        initExecProcGlobale( "xmlOpenSession" );
        try {
            WDObjet url = new WDChaineU();
            // Here ANDROID is P2 and the caller's session value is P3, the reverse of the order in
            // fWD_xmlGlobalCheck.
            url.setValeur(((GWDPTVmia_4_TV.vWD_serverUrl.opPlus("xml_SmartOpenSession.awp?P1=")).opPlus(GWDPTVmia_4_TV.vWD_gsUUID).opPlus("&P2=ANDROID&P3=").opPlus(sessionValue)));
            GWDPTVmia_4_TV.vWD_gXmlResp.setValeur(fr.pcsoft.wdjava.api.WDAPIXmlDINO.xmlOuvre(url, 3));
            if(WDObjet.ErreurDetectee.opEgal(true)) {
                GWDPTVmia_4_TV.vWD_gbServiceError.setValeur(true);
            }
            else {
                GWDPTVmia_4_TV.vWD_gbServiceError.setValeur(false);
            }

        } finally {
            finExecProcGlobale();
        }
    }

    /**
     * Unlike the procedures above, this one uses a plain HTTP request and keeps the reply as text
     * in vWD_gsXmlStrResp, which the caller parses itself.
     */
    public static void fWD_xmlChannels( WDObjet countryCode ) {
        initExecProcGlobale( "xmlChannels" );
        try {
            WDObjet url = new WDChaineU();
            WDObjet response = new WDBuffer();
            url.setValeur(GWDPTVmia_4_TV.vWD_serverUrl.opPlus("xml_SmartAndroidChannels.awp?P1=").opPlus(countryCode));
            if(fr.pcsoft.wdjava.api.WDAPIHttp.HTTPRequete(url.getString()).getBoolean()) {
                response.setValeur(fr.pcsoft.wdjava.api.WDAPIHttp.HTTPDonneResultat());
                // An empty body counts as a failure; the text is cleared so a caller cannot parse
                // XML left over from a previous call.
                if(fr.pcsoft.wdjava.api.WDAPIChaine.taille(response).opEgal(0)) {
                    GWDPTVmia_4_TV.vWD_gsXmlStrResp.setValeur("");
                    GWDPTVmia_4_TV.vWD_gbServiceError.setValeur(true);
                }
                else {
                    GWDPTVmia_4_TV.vWD_gbServiceError.setValeur(false);
                    // The error flag is cleared before the text is stored; the reply buffer is
                    // decoded from UTF-8 into a string.
                    GWDPTVmia_4_TV.vWD_gsXmlStrResp.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.UTF8VersChaine(response, 127));
                }
            }
            else {
                // The request itself failed; this gives the same cleared-text, error-set state as
                // an empty reply.
                GWDPTVmia_4_TV.vWD_gsXmlStrResp.setValeur("");
                GWDPTVmia_4_TV.vWD_gbServiceError.setValeur(true);
            }

        } finally {
            finExecProcGlobale();
        }
    }

    public static void fWD_xmlCountries( ) {
        initExecProcGlobale( "xmlCountries" );
        try {
            WDObjet url = new WDChaineU();
            WDObjet response = new WDBuffer();
            // Same flow as fWD_xmlChannels, but with no query parameters.
            url.setValeur(GWDPTVmia_4_TV.vWD_serverUrl.opPlus("xml_SmartAndroidCountries.awp"));
            if(fr.pcsoft.wdjava.api.WDAPIHttp.HTTPRequete(url.getString()).getBoolean()) {
                response.setValeur(fr.pcsoft.wdjava.api.WDAPIHttp.HTTPDonneResultat());
                if(fr.pcsoft.wdjava.api.WDAPIChaine.taille(response).opEgal(0)) {
                    GWDPTVmia_4_TV.vWD_gsXmlStrResp.setValeur("");
                    GWDPTVmia_4_TV.vWD_gbServiceError.setValeur(true);
                }
                else {
                    GWDPTVmia_4_TV.vWD_gbServiceError.setValeur(false);
                    GWDPTVmia_4_TV.vWD_gsXmlStrResp.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.UTF8VersChaine(response, 127));
                }
            }
            else {
                GWDPTVmia_4_TV.vWD_gsXmlStrResp.setValeur("");
                GWDPTVmia_4_TV.vWD_gbServiceError.setValeur(true);
            }

        } finally {
            finExecProcGlobale();
        }
    }

    public static void fWD_xmlDeleteUUID( ) {
        initExecProcGlobale( "xmlDeleteUUID" );
        try {
            WDObjet url = new WDChaineU();
            url.setValeur((GWDPTVmia_4_TV.vWD_serverUrl.opPlus("xml_SmartDeleteUUID.awp?P1=")).opPlus(GWDPTVmia_4_TV.vWD_gsUUID));
            GWDPTVmia_4_TV.vWD_gXmlResp.setValeur(fr.pcsoft.wdjava.api.WDAPIXmlDINO.xmlOuvre(url, 3));
            if(WDObjet.ErreurDetectee.opEgal(true)) {
                GWDPTVmia_4_TV.vWD_gbServiceError.setValeur(true);
            }
            else {
                GWDPTVmia_4_TV.vWD_gbServiceError.setValeur(false);
            }

        } finally {
            finExecProcGlobale();
        }
    }

    // Downloads a file from the server; falls back to copying a default file when the download fails.
    public static void fWD_downloadFIle( WDObjet fileName,  WDObjet defaultFile ) {
        initExecProcGlobale( "DownloadFIle" );
        try {
            // A name that fails the check returns at once: nothing is downloaded and no default is
            // copied, though the finally block still runs.
            if(!isRelativeLocalName(fileName.getString())) {
                return;
            }
            WDObjet url = new WDChaineU();
            WDObjet requestOk = new WDBooleen();
            WDObjet fileId;
            // The server path is "SmartPhones/" plus the same relative name used for the local
            // file.
            url.setValeur(GWDPTVmia_4_TV.vWD_serverUrl.opPlus("SmartPhones/").opPlus(fileName));
            requestOk.setValeur(fr.pcsoft.wdjava.api.WDAPIHttp.HTTPRequete(url.getString()));
            if(requestOk.opEgal(true)) {
                // A body that contains the text "Not Found" anywhere in HTTPDonneResultat(1) goes
                // to the else branch; position 0 means the text is absent, so the body is saved.
                if(fr.pcsoft.wdjava.api.WDAPIChaine.position(fr.pcsoft.wdjava.api.WDAPIHttp.HTTPDonneResultat(1), new WDChaineU("Not Found")).opEgal(0)) {
                    fileId = new WDEntier();
                    fileId.setValeur(fr.pcsoft.wdjava.api.WDAPIFichier.fOuvre(fileName.getString(), 512));
                    // An open result of -1 means the file could not be opened; then nothing is
                    // written and no default is copied.
                    if(fileId.opDiff(-1)) {
                        // The whole result is written, with its length taken from taille on a
                        // second fetch of the same result.
                        fr.pcsoft.wdjava.api.WDAPIFichier.fEcrit(fileId.getInt(), fr.pcsoft.wdjava.api.WDAPIHttp.HTTPDonneResultat(), fr.pcsoft.wdjava.api.WDAPIChaine.taille(fr.pcsoft.wdjava.api.WDAPIHttp.HTTPDonneResultat()).getInt());
                        fr.pcsoft.wdjava.api.WDAPIFichier.fFerme(fileId.getInt());
                    }

                }
                else {
                    // The server reported the file as missing, so the local default file is copied
                    // under the requested name.
                    fr.pcsoft.wdjava.api.WDAPIFichier.fCopieFichier(defaultFile.getString(), fileName.getString());
                }

            }
            else {
                // The request failed, so the local default file is copied in its place.
                fr.pcsoft.wdjava.api.WDAPIFichier.fCopieFichier(defaultFile.getString(), fileName.getString());
            }

        } finally {
            finExecProcGlobale();
        }
    }

    /**
     * Rejects names that start with a slash or backslash, that File treats as absolute, or that
     * have a ".." segment when split on either separator. For example, "img/../x.png" splits into
     * img, .., x.png and is rejected, while "flags/fr.png" passes. An empty string passes, because
     * its only segment is "".
     */
    private static boolean isRelativeLocalName( String name ) {
        if(name.startsWith("/") || name.startsWith("\\") || new File(name).isAbsolute()) {
            return false;
        }
        for(String part : name.split("[/\\\\]")) {
            if(part.equals("..")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Any failure at the country level opens WIN_NoService and downloads nothing; a failure for
     * one country's channels opens the window and moves on to the next country.
     */
    public static void fWD_checkForNewFiles( ) {
        initExecProcGlobale( "CheckForNewFiles" );
        try {
            fWD_xmlCountries();
            if(!GWDPTVmia_4_TV.vWD_gbServiceError.getBoolean()) {
                // The text is parsed into a named document; xmlPremier followed by xmlFils
                // positions the cursor so xmlDonnee can read each entry's image and code.
                if(fr.pcsoft.wdjava.api.WDAPIXmlClassic.xmlDocument("XMLsCountries", GWDPTVmia_4_TV.vWD_gsXmlStrResp).getBoolean()) {
                    fr.pcsoft.wdjava.api.WDAPIXmlClassic.xmlPremier("XMLsCountries");
                    fr.pcsoft.wdjava.api.WDAPIXmlClassic.xmlFils("XMLsCountries");
                    WDObjet countryImage = new WDChaineU();
                    countryImage.setValeur("");
                    WDObjet countryCode = new WDChaineU();
                    countryCode.setValeur("");
                    WDObjet hasCountry = new WDBooleen();
                    hasCountry.setValeur(true);
                    // Starting from true makes the body run once for the first entry; after that
                    // the loop continues while xmlSuivant finds another sibling.
                    while(hasCountry.getBoolean()) {
                        countryImage.setValeur(fr.pcsoft.wdjava.api.WDAPIXmlClassic.xmlDonnee("XMLsCountries", "image"));
                        countryCode.setValeur(fr.pcsoft.wdjava.api.WDAPIXmlClassic.xmlDonnee("XMLsCountries", "code"));
                        // The country image is saved under the name the server gives, with
                        // tvmia_chan.PNG as the fallback; the download never touches
                        // vWD_gbServiceError.
                        fWD_downloadFIle(countryImage, new WDChaineU("tvmia_chan.PNG"));
                        // val turns the code text into a number for the channel request. The error
                        // flag tested next comes from this call, not from the country request.
                        fWD_xmlChannels(fr.pcsoft.wdjava.api.WDAPIChaine.val(countryCode));
                        if(!GWDPTVmia_4_TV.vWD_gbServiceError.getBoolean()) {
                            // A separate document name keeps the country cursor in place while the
                            // channels are walked.
                            if(fr.pcsoft.wdjava.api.WDAPIXmlClassic.xmlDocument("XMLsChannels", GWDPTVmia_4_TV.vWD_gsXmlStrResp).getBoolean()) {
                                fr.pcsoft.wdjava.api.WDAPIXmlClassic.xmlPremier("XMLsChannels");
                                fr.pcsoft.wdjava.api.WDAPIXmlClassic.xmlFils("XMLsChannels");
                                WDObjet channelImage = new WDChaineU();
                                channelImage.setValeur("");
                                WDObjet hasChannel = new WDBooleen();
                                hasChannel.setValeur(true);
                                while(hasChannel.getBoolean()) {
                                    channelImage.setValeur(fr.pcsoft.wdjava.api.WDAPIXmlClassic.xmlDonnee("XMLsChannels", "image"));
                                    // ".PNG" is appended to the channel image name, so "abc"
                                    // becomes "abc.PNG", with NewChannel.PNG as the fallback.
                                    fWD_downloadFIle(channelImage.opPlus(".PNG"), new WDChaineU("NewChannel.PNG"));
                                    hasChannel.setValeur(fr.pcsoft.wdjava.api.WDAPIXmlClassic.xmlSuivant("XMLsChannels"));
                                }
                                // The channel document is released so the next country can parse
                                // its own list under the same name.
                                fr.pcsoft.wdjava.api.WDAPIXmlClassic.xmlTermine("XMLsChannels");
                            }
                            else {
                                // A channel reply that does not parse is marked as a service error
                                // before the window opens.
                                GWDPTVmia_4_TV.vWD_gbServiceError.setValeur(true);
                                fr.pcsoft.wdjava.api.WDAPIFenetre.ouvreFille(GWDPTVmia_4_TV.ms_Project.mWD_WIN_NoService);
                            }

                        }
                        else {
                            fr.pcsoft.wdjava.api.WDAPIFenetre.ouvreFille(GWDPTVmia_4_TV.ms_Project.mWD_WIN_NoService);
                        }

                        // Advances to the next country whatever happened with this country's
                        // channels.
                        hasCountry.setValeur(fr.pcsoft.wdjava.api.WDAPIXmlClassic.xmlSuivant("XMLsCountries"));
                    }
                    // Releases the country document once the last entry has been processed.
                    fr.pcsoft.wdjava.api.WDAPIXmlClassic.xmlTermine("XMLsCountries");
                }
                else {
                    fr.pcsoft.wdjava.api.WDAPIFenetre.ouvreFille(GWDPTVmia_4_TV.ms_Project.mWD_WIN_NoService);
                }

            }
            else {
                fr.pcsoft.wdjava.api.WDAPIFenetre.ouvreFille(GWDPTVmia_4_TV.ms_Project.mWD_WIN_NoService);
            }

        } finally {
            finExecProcGlobale();
        }
    }

}
