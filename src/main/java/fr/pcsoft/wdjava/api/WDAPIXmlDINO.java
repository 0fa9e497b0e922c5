package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;

import java.io.InputStream;
import java.net.URL;

/**
 * Functions of the XML document type.
 */
public class WDAPIXmlDINO
{
   /**
    * Reads (GET) and parses the XML document at that URL. On failure (no reply, error status, not XML)
    * ErreurDetectee is set and an empty document is returned: every element read from it reads as "".
    *
    * @param nMode option of the call (the app passes 3); it changes nothing here.
    */
   public static WDObjet xmlOuvre(WDObjet url, int nMode)
   {
      try (InputStream flux = new URL(url.getString()).openStream())
      {
         WDXMLDocument document = WDXMLDocument.parse(flux);
         WDObjet.ErreurDetectee.setValeur(false);
         return document;
      }
      catch (Exception e)
      {
         WDObjet.ErreurDetectee.setValeur(true);
         return new WDXMLDocument();
      }
   }
}
