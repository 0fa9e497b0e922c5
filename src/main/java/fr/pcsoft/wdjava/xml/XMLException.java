package fr.pcsoft.wdjava.xml;

import fr.pcsoft.wdjava.core.exception.WDException;

/**
 * Exception générée lors d'une opération via les structures de données XML.
 */
public class XMLException
      extends WDException
{
   public XMLException(String messageFormat)
   {
      super(messageFormat);
   }

   public XMLException(String codeErr,
         String messageFormat)
   {
      super(codeErr,messageFormat);
   }

}
