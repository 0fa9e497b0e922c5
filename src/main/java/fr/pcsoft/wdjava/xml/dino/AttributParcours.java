/*
 * Iterates over an AttributCollection through the generic ParcoursCollection machinery and adds
 * one rule: the loop variable must have type code 2005, the code AttributCollection reports for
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
 * Parcours d'une collection d'attributs, n'acceptant qu'une variable de type attribut (2005).
 */
class AttributParcours
      extends ParcoursCollection
{
   private static final String text = decodeChars(prepareChars(""));
   /**
    * Typed reference to the collection being walked; the same object also reaches the base class
    * as the generic collection.
    */
   final AttributCollection collection;
   
   AttributParcours(AttributCollection attributCollection,
         IWDCollection _dino,
         WDObjet _variable,
         WDObjet _indice,
         WDObjet _compteur,
         boolean _bReference,
         boolean _bDescendant)
   {
      super(_dino,_variable,_indice,_compteur,_bReference,_bDescendant);
      this.collection = attributCollection;
   }
   
   private static String decodeChars(char[] sourceChars)
   {
      for (int counter = 0, sourceLength = sourceChars.length, decryptionKey;sourceLength>counter;counter++)
      {
         switch(counter%5)
         {
            case 0:
               decryptionKey = 13;
               break;
            case 1:
               decryptionKey = 83;
               break;
            case 2:
               decryptionKey = 60;
               break;
            case 3:
               decryptionKey = 67;
               break;
            default:
               decryptionKey = 112;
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
         rs[0] ^= 112;
      }
      
      return rs;
   }
   
   @Override
   protected void init()
   {
      // The base initialisation runs before the type check.
      super.init();
      // A variable whose extended type is not 2005 raises an error naming the variable's type and
      // the type name for 2005.
      if (this.variable.getTypeVarExt() != 2005)
      {
         WDErreurManager.raiseError(LocalizedMessages.formatMessage(text,
               this.variable.getNomType(),
               ConversionUtils.getTypeName(2005)));
      }
      
   }
   /** END **/
}
/** {End Class} AttributParcours **/
