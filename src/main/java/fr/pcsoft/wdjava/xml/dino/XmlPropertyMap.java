/*
 * Maps each EWDPropriete ordinal to a local number from 1 to 6 for the attribute, exists,
 * namespace, declared-namespace, child-node and XML-source properties; all other ordinals stay 0.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.EWDPropriete;

class XmlPropertyMap
{
   static final int[] propertyIndex = new int[EWDPropriete.values().length];
   static
   {
      // Each assignment sits in its own try, so a constant missing at run time, which raises
      // NoSuchFieldError, skips only that entry while the others are still filled.
      try
      {
         propertyIndex[EWDPropriete.PROP_ATTRIBUT.ordinal()] = 1;
      }
      catch(NoSuchFieldError nsfe)
      {
      }

      try
      {
         propertyIndex[EWDPropriete.PROP_EXISTE.ordinal()] = 2;
      }
      catch(NoSuchFieldError nsfe)
      {
      }

      try
      {
         propertyIndex[EWDPropriete.PROP_NAMESPACE.ordinal()] = 3;
      }
      catch(NoSuchFieldError nsfe)
      {
      }

      try
      {
         propertyIndex[EWDPropriete.PROP_NAMESPACEDECLARE.ordinal()] = 4;
      }
      catch(NoSuchFieldError nsfe)
      {
      }

      try
      {
         propertyIndex[EWDPropriete.PROP_NOEUDFILS.ordinal()] = 5;
      }
      catch(NoSuchFieldError nsfe)
      {
      }

      try
      {
         propertyIndex[EWDPropriete.PROP_SOURCEXML.ordinal()] = 6;
      }
      catch(NoSuchFieldError nsfe)
      {
      }
   }
}
