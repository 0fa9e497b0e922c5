/*
 * Iterates over a NamespaceCollection through the generic ParcoursCollection machinery and adds
 * one rule: the loop variable must have type code 2006, the code NamespaceCollection reports for
 * its elements.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.collection.IWDCollection;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.collection.ParcoursCollection;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.core.ConversionUtils;

/**
 * Parcours d'une collection d'espaces de nom, n'acceptant qu'une variable de type espace de nom (2006).
 */
class NamespaceParcours
      extends ParcoursCollection
{
   private static final String text = decodeChars(prepareChars(""));
   /**
    * Typed reference to the collection being walked; the same object also reaches the base class
    * as the generic collection.
    */
   final NamespaceCollection collection;
   
   NamespaceParcours(NamespaceCollection namespaceCollection,
         IWDCollection _dino,
         WDObjet _variable,
         WDObjet _indice,
         WDObjet _compteur,
         boolean _bReference,
         boolean _bDescendant)
   {
      super(_dino,_variable,_indice,_compteur,_bReference,_bDescendant);
      this.collection = namespaceCollection;
   }
   
   private static String decodeChars(char[] sourceChars)
   {
      for (int counter = 0, sourceLength = sourceChars.length, decryptionKey;sourceLength>counter;counter++)
      {
         switch(counter%5)
         {
            case 0:
               decryptionKey = 38;
               break;
            case 1:
               decryptionKey = 55;
               break;
            case 2:
               decryptionKey = 7;
               break;
            case 3:
               decryptionKey = 72;
               break;
            default:
               decryptionKey = 40;
               break;
         }
         
         sourceChars[counter] = (char)(sourceChars[counter]^decryptionKey);
      }
      
      return (new String(sourceChars)).intern();
   }
   
   private static char[] prepareChars(String sourceString)
   {
      char[] rs = sourceString.toCharArray();
      if (rs.length == 1)
      {
         rs[0] ^= 40;
      }
      
      return rs;
   }
   
   @Override
   protected void init()
   {
      // The base initialisation runs before the type check.
      super.init();
      // A variable whose extended type is not 2006 raises an error naming the variable's type and
      // the type name for 2006.
      if (this.variable.getTypeVarExt() != 2006)
      {
         WDErreurManager.raiseError(LocalizedMessages.formatMessage(text,
               this.variable.getNomType(),
               ConversionUtils.getTypeName(2006)));
      }
      
   }
   /** END **/
}
/** {End Class} NamespaceParcours **/
