package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Drawing functions.
 */
public class WDAPIDessin
{
   /** The colour of red, green and blue components (0-255): 0x00BBGGRR. */
   public static WDObjet rvb(int rouge, int vert, int bleu)
   {
      return new WDEntier((rouge & 0xFF) | (vert & 0xFF) << 8 | (bleu & 0xFF) << 16);
   }
}
