/*
 * Maps EWDPropriete ordinals to local numbers: PROP_URI gives 1 and all others give 0.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.EWDPropriete;

class UriPropertyMap
{
   static final int[] propertyIndex = new int[EWDPropriete.values().length];
   static
   {
      try
      {
         propertyIndex[EWDPropriete.PROP_URI.ordinal()] = 1;
      }
      catch(NoSuchFieldError nsfe)
      {
      }
   }
}
