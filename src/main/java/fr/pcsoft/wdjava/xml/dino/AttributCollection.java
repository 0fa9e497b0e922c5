/*
 * Exposes an XML node's attributes as a language collection. It keeps an ArrayList of DOM Attr
 * nodes captured at construction and applies inserts and removals both to that list and to the
 * underlying DOM Element. The owning WDXMLNoeud supplies the DOM node being edited and the
 * attribute wrappers handed back by lookups. Positions coming from the language are 1-based and
 * are shifted to the list's 0-based indexes before use. Method calls and property writes on the
 * collection itself are refused with an error, and iteration is handed to AttributParcours.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.collection.AbstractWDCollection;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.xml.XMLNodeUtils;

import java.util.ArrayList;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Implémentation d'une list d'attributs en langage. L'objet correspond à un proxy d'une collection d'attributs Java d'un noeud.
 */
class AttributCollection
      extends AbstractWDCollection
{
   /**
    * The node's attributes in DOM order, minus those filtered out in the constructor. The insert
    * and remove methods keep it in step with the DOM, and release sets it to null, after which the
    * count reads as 0.
    */
   private ArrayList<Attr> attributes = null;
   private static final String[] strings = {
      decodeChars(prepareChars("")),
      decodeChars(prepareChars("")),
      decodeChars(prepareChars("")),
      decodeChars(prepareChars("")),
      decodeChars(prepareChars("")),
      decodeChars(prepareChars("")),
      decodeChars(prepareChars("")),
   };
   /**
    * Owning node wrapper: it supplies the DOM node being edited, the attribute wrappers and the
    * read-only flag checked in removeAll.
    */
   final WDXMLNoeud noeud;

   /**
    * Constructeur.
    * 
    * @param noeud
    */
   AttributCollection(WDXMLNoeud noeud, Node _node)
   {
      this.noeud = noeud;
      
      this.attributes = null;
      NamedNodeMap nodeMap = _node.getAttributes();
      
      int nbAttr = 0;
      // DOM getAttributes returns null for nodes that are not elements, so nbAttr stays 0 and the
      // list is created empty.
      if (nodeMap!=null)
      {
         nbAttr = nodeMap.getLength();
      }
      this.attributes = new ArrayList<Attr>(nbAttr);
      
      for (int i = 0; i < nbAttr; i++)
      {
         Node attrItm = nodeMap.item(i);
         // Attributes whose name starts with the prefix in strings[6] are left out, so positions
         // count only the remaining attributes.
         if (!attrItm.getNodeName().startsWith(strings[6]))
         {
            this.attributes.add((Attr) attrItm);
         }
      }
   }
   
   private static String decodeChars(char[] sourceChars)
   {
      for (int counter = 0, decryptionKey, sourceLength = sourceChars.length;sourceLength>counter;counter++)
      {
         switch(counter%5)
         {
            case 2:
               decryptionKey = 107;
               break;
            case 0:
               decryptionKey = 25;
               break;
            case 1:
               decryptionKey = 23;
               break;
            case 3:
               decryptionKey = 103;
               break;
            default:
               decryptionKey = 42;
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
         rs[0] ^= 42;
      }
      
      return rs;
   }

   @Override
   public int callMethod(int _nCode,
         WDObjet[] _tArguments)
   {
      // The collection exposes no callable methods; a call raises an error naming this type, then
      // 0 is returned.
      WDErreurManager.raiseErrors(new String[]{LocalizedMessages.formatMessage2(strings[2],
            this.getNomType()) });

      return 0;
   }

   @Override
   public WDObjet getElementAt(long _position)
   {
      WDObjet retValue = null;

      // Position is 0-based here. An out-of-range position, an empty list or a released list all
      // yield null, which get turns into an error.
      if (this.attributes != null && this.getElementCount() > 0 && _position >= 0 && _position < this.getElementCount())
      {
         Node node = this.attributes.get((int) _position);
         if (node != null && node.getNodeType() == Node.ATTRIBUTE_NODE)
         {
            retValue = this.noeud.getAttribut((Attr) node, true);
         }
      }

      return retValue;
   }

   @Override
   public WDObjet getElementByName(String _sNom)
   {
      if (this.attributes != null && this.getElementCount() > 0)
      {
         for (Attr attribut : this.attributes)
         {
            // Names are compared exactly and case-sensitively against the name
            // XMLNodeUtils.getNodeName returns with false; the first match wins.
            if (XMLNodeUtils.getNodeName(attribut, false).equals(_sNom))
            {
               return this.noeud.getAttribut(attribut, true);
            }
         }
      }
      // When no attribute matches, a new WDXMLAttribut carrying the requested name and this node
      // is returned instead of null.
      return new WDXMLAttribut(_sNom, this.noeud, true);
   }

   @Override
   public IWDParcours createParcours(WDObjet _variable,
         WDObjet _indice,
         WDObjet _compteur,
         WDObjet _filtre,
         boolean _bReference,
         boolean _bDescendant)
   {

      // The same object is passed both as the typed collection and as the generic IWDCollection
      // the base iterator walks.
      return new AttributParcours(this,this,_variable,_indice,_compteur,_bReference,_bDescendant);
   }

   @Override
   public Class getElementClass()
   {
      return WDXMLAttribut.class;
   }

   @Override
   public void setProperty(int _nCode,
         WDObjet _dataValue)
   {
      WDErreurManager.raiseErrors(new String[]{LocalizedMessages.formatMessage2(strings[2],
            this.getNomType()) });
   }

   @Override
   public void removeElement(WDObjet _value)
   {
      // Récupération de la position.
      int position = _value.getInt() - 1;

      long nbElement = this.getElementCount();
      // Valid removal positions run from 0 to count-1. For example, with 3 attributes a value of 4
      // gives position 3 and raises an error reporting 4 and 3.
      if (position < 0 || position >= nbElement)
      {
         WDErreurManager.raiseErrors(
               new String[]{LocalizedMessages.formatMessage(strings[4],
                           String.valueOf(position + 1), String.valueOf(nbElement))});
      }

      Node attributNode = this.noeud.getNode();

      Attr nodeAttribut = this.attributes.get(position);
      DebugLog.assertTrue(nodeAttribut != null, strings[3]);

      // The DOM is only changed when the node is an Element, since only Element offers
      // removeAttributeNode; otherwise the list is left as is too.
      if (nodeAttribut != null && attributNode.getNodeType() == Node.ELEMENT_NODE)
      {
         // The Attr returned by removeAttributeNode is used to look up the node's existing wrapper
         // (passing false) and detach it before the list entry is dropped.
         nodeAttribut = ((Element) attributNode).removeAttributeNode(nodeAttribut);
         
         WDXMLAttribut xmlAttr = this.noeud.getAttribut(nodeAttribut, false);
         if (xmlAttr!=null)
         {
            xmlAttr.detach();
         }
         
         this.attributes.remove(nodeAttribut);
      }
   }

   @Override
   public void insertElement(WDObjet _value,
         WDObjet _position)
   {
      // checkType yields null when the value is not an attribute, which leads to the error branch
      // at the end.
      WDXMLAttribut attribut = _value.checkType(WDXMLAttribut.class);

      if (attribut != null)
      {
         Node attributNode = this.noeud.getNode();
         if (attributNode.getNodeType() != Node.ELEMENT_NODE)
         {
            WDErreurManager.raiseErrors(new String[]{LocalizedMessages.getRawMessage(strings[5])});
         }

         // Récupération de la position.
         int position = _position.getInt() - 1;

         long nbElement = this.getElementCount();
         // Insertion accepts a position equal to the count, meaning append. With 2 attributes, a
         // position argument of 3 becomes index 2 and is accepted, while 4 is rejected.
         if (position < 0 || position > nbElement)
         {
            WDErreurManager.raiseErrors(
                  new String[]{LocalizedMessages.formatMessage2(strings[0],
                              String.valueOf(position + 1))});
         }

         // The attribute is imported against this node's owner document first, because DOM
         // setAttributeNode rejects an Attr that belongs to another document.
         attribut = (WDXMLAttribut) attribut.importNode(attributNode.getOwnerDocument());
         // setAttributeNode returns the Attr it replaced when one with the same name already
         // existed, or null when the attribute is new.
         Attr nodeAttribut = ((Element) attributNode).setAttributeNode((Attr) attribut.getXMLNode());

         // A new attribute goes into the list at the requested index.
         if (nodeAttribut==null)
         {
            this.attributes.add(position, (Attr) attribut.getXMLNode());
         }
         else
         {
            // On replacement the new Attr takes the old one's list slot, so the requested position
            // is ignored and the count is unchanged; the old wrapper is then detached.
            this.attributes.set(this.attributes.indexOf(nodeAttribut), (Attr) attribut.getXMLNode());
            WDXMLAttribut attrElement = this.noeud.getAttribut(nodeAttribut, false);
            if (attrElement!=null)
            {
               attrElement.detach();
            }
         }
         
         // Both the new and the replacing path end by attaching the inserted wrapper to this node.
         attribut.setParent(this.noeud);
      }
      else
      {
         WDErreurManager.raiseErrors(new String[]{LocalizedMessages.formatMessage2(strings[2],
               _value.getNomType()) });
      }

   }

   @Override
   public int addElement(WDObjet _value)
   {
      // Appends by passing count+1 as the 1-based position, which insertElement converts to index
      // count; the return value is 0.
      this.insertElement(_value, new WDEntier(this.getElementCount() + 1));

      return 0;
   }

   @Override
   public WDObjet createElement()
   {
      return new WDXMLAttribut();
   }

   @Override
   public boolean isAllocated()
   {
      return true;
   }

   @Override
   public long getElementCount()
   {
      return this.attributes != null ? this.attributes.size() : 0;
   }

   @Override
   public void removeAll()
   {
      // A read-only node keeps both its DOM attributes and the list untouched.
      if (this.noeud.isReadOnly())
      {
         return ;
      }
      // The DOM attributes are cleared through the owning node before the local list, so both end
      // up empty.
      this.noeud.removeAttributes(this.noeud.getNode());
      this.attributes.clear();
   }

   @Override
   public int getElementType()
   {
      // Type code 2005, the same value AttributParcours requires of its loop variable.
      return 2005;
   }

   @Override
   public void razVariable()
   {
   }

   @Override
   public void release()
   {
      // Clears and drops the list; afterwards the count is 0 and getElementAt returns null.
      if (this.attributes != null)
      {
         this.attributes.clear();
         this.attributes = null;
      }
   }

   @Override
   public WDObjet get(int _indice)
   {
      // get takes a 1-based index, so get(1) reads index 0. A negative index raises an error; 0
      // passes this check but maps to -1, finds nothing and raises the out-of-range error.
      if (_indice < 0)
      {
         WDErreurManager.raiseErrors(new String[]{LocalizedMessages.getRawMessage(strings[1])});
      }
      
      WDObjet objItem = getElementAt(_indice - 1);
      if (objItem == null)
      {
         WDErreurManager.raiseErrors(
               new String[]{LocalizedMessages.formatMessage2(strings[0], String.valueOf(_indice))});
      }

      return objItem;
   }
   
   /** END **/
}
/** {End Class} AttributCollection **/
