package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.codepage.StreamUtils;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP functions: a synchronous GET whose reply stays available until the next request.
 */
public class WDAPIHttp
{
   private static byte[] corps = new byte[0];
   private static String entete = "";

   /** Sends a GET; true if the server replied, whatever its status. */
   public static WDObjet HTTPRequete(String url)
   {
      corps = new byte[0];
      entete = "";
      HttpURLConnection connexion = null;
      try
      {
         connexion = (HttpURLConnection) new URL(url).openConnection();
         int statut = connexion.getResponseCode();
         StringBuilder texte = new StringBuilder(connexion.getHeaderField(0));
         for (int i = 1; connexion.getHeaderFieldKey(i) != null; i++)
         {
            texte.append("\r\n").append(connexion.getHeaderFieldKey(i)).append(": ").append(connexion.getHeaderField(i));
         }
         entete = texte.toString();
         InputStream in = statut >= HttpURLConnection.HTTP_BAD_REQUEST ? connexion.getErrorStream() : connexion.getInputStream();
         if (in != null)
         {
            corps = StreamUtils.readBytes(in);
         }
         WDObjet.ErreurDetectee.setValeur(false);
         return new WDBooleen(true);
      }
      catch (IOException e)
      {
         WDObjet.ErreurDetectee.setValeur(true);
         WDAPIVM.setErreurInfo(e.toString());
         return new WDBooleen(false);
      }
      finally
      {
         if (connexion != null)
         {
            connexion.disconnect();
         }
      }
   }

   /** The body of the last reply. */
   public static WDObjet HTTPDonneResultat()
   {
      return new WDBuffer(corps);
   }

   /** 1: the status line and headers of the last reply; else its body. */
   public static WDObjet HTTPDonneResultat(int type)
   {
      return type == 1 ? new WDChaineU(entete) : HTTPDonneResultat();
   }
}
