/*
 * Exposes the namespace declarations of an XML node as a language collection of WDXMLNamespace
 * objects. The constructor scans the DOM node's attributes once. Each attribute whose name begins
 * with the prefix in strings[3] becomes a namespace named after the rest of the attribute name and
 * holding the attribute's value. Later inserts and removals update both this list and the DOM
 * Element through each namespace's addTo and removeFrom. Language positions are 1-based and
 * shifted to 0-based list indexes; method calls and property writes are refused, and iteration
 * goes through NamespaceParcours.
 */
package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.collection.AbstractWDCollection;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.ConversionUtils;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.core.types.WDEntier;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

class NamespaceCollection
      extends AbstractWDCollection
{
   private ArrayList<WDXMLNamespace> namespaces = null;
   private static final String[] strings = {
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
         decodeChars(prepareChars("")),
   };
   final WDXMLNoeud noeud;

   NamespaceCollection(WDXMLNoeud noeud, Node _node)
   {
      this.noeud = noeud;

      this.namespaces = null;
      this.namespaces = new ArrayList<WDXMLNamespace>(3);

      NamedNodeMap nodeMap = _node.getAttributes();
      // Non-element nodes have no attribute map, so the scan is skipped and the collection starts
      // empty.
      int nbAttributs = nodeMap != null ? nodeMap.getLength() : 0;
      for (int i = 0; i < nbAttributs; i++)
      {
         Node attribut = nodeMap.item(i);

         String attrNom = attribut.getNodeName();
         if (attrNom.startsWith(strings[3]))
         {
            // The prefix is cut off, so an attribute named prefix followed by p yields a namespace
            // named p, and an attribute equal to the prefix alone yields an empty name.
            attrNom = attrNom.substring(strings[3].length());

            String attrValeur = attribut.getNodeValue();

            WDXMLNamespace namespace = new WDXMLNamespace(attrNom, attrValeur);
            this.namespaces.add(namespace);
         }
      }
   }
   
   private static String decodeChars(char[] sourceChars)
   {
      for (int counter = 0, sourceLength = sourceChars.length, decryptionKey;sourceLength>counter;counter++)
      {
         switch(counter%5)
         {
            case 0:
               decryptionKey = 90;
               break;
            case 1:
               decryptionKey = 89;
               break;
            case 2:
               decryptionKey = 107;
               break;
            case 3:
               decryptionKey = 56;
               break;
            default:
               decryptionKey = 30;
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
         rs[0] ^= 30;
      }
      
      return rs;
   }

   @Override
   public int callMethod(int _nCode,
         WDObjet[] _tArguments)
   {
      WDErreurManager.raiseErrors(new String[]{LocalizedMessages.formatMessage2(strings[2],
            this.getNomType()) });

      return 0;
   }

   @Override
   public WDObjet getElementAt(long _position)
   {

      WDObjet retValue = null;

      if (this.namespaces != null && this.namespaces.size() > 0 && _position >= 0 && _position < this.namespaces.size())
      {
         // Entries are the namespace objects themselves, returned without wrapping; out-of-range
         // positions give null.
         WDXMLNamespace namespIth = this.namespaces.get((int) _position);
         if (namespIth != null)
         {
            retValue = namespIth;
         }
      }

      return retValue;
   }

   @Override
   public WDObjet getElementByName(String _sNom)
   {
      // The name is converted with ConversionUtils.parseNumber and the result used directly as a
      // 0-based position, unlike get, which subtracts 1.
      return getElementAt(ConversionUtils.parseNumber(_sNom));
   }

   @Override
   public IWDParcours createParcours(WDObjet _variable,
         WDObjet _indice,
         WDObjet _compteur,
         WDObjet _filtre,
         boolean _bReference,
         boolean _bDescendant)
   {
      return new NamespaceParcours(this,this,_variable,_indice,_compteur,_bReference,_bDescendant);
   }

   @Override
   public Class getElementClass()
   {
      return WDXMLNamespace.class;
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

      // Removal positions run from 0 to count-1. With 2 namespaces a value of 3 gives position 2
      // and raises an error reporting 3 and 2.
      if (position < 0 || position >= nbElement)
      {
         WDErreurManager.raiseErrors(
               new String[]{LocalizedMessages.formatMessage(strings[1], String.valueOf(position + 1),
                           String.valueOf(nbElement))});
      }

      Node namespaceNode = this.noeud.getNode();

      WDXMLNamespace namespace = this.namespaces.get(position);
      // Only an Element is changed; for other node types both the DOM and the list stay as they
      // are.
      if (namespace != null && namespaceNode.getNodeType() == Node.ELEMENT_NODE)
      {
         namespace.removeFrom((Element) namespaceNode);
         this.namespaces.remove(namespace);
      }
   }

   @Override
   public void insertElement(WDObjet _value,
         WDObjet _position)
   {
      WDXMLNamespace namespace = _value.checkType(WDXMLNamespace.class);

      if (namespace != null)
      {
         Node namespaceNode = this.noeud.getNode();
         if (namespaceNode.getNodeType() != Node.ELEMENT_NODE)
         {
            WDErreurManager.raiseErrors(
                  new String[]{LocalizedMessages.getRawMessage(strings[4])});
         }

         // Récupération de la position.
         int position = _position.getInt() - 1;

         long nbElement = this.getElementCount();
         // A position equal to the count is accepted and appends.
         if (position < 0 || position > nbElement)
         {
            WDErreurManager.raiseErrors(
                  new String[]{LocalizedMessages.formatMessage(strings[1],
                              String.valueOf(position + 1), String.valueOf(nbElement))});
         }

         namespace = (WDXMLNamespace) namespace.getClone();
         namespace.addTo((Element) namespaceNode);
         // The list stores the clone that was added to the element, not the caller's object; no
         // check for an existing entry with the same name is made first.
         this.namespaces.add(position, namespace);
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
      // Appends by passing count+1, which insertElement turns into index count; the return value
      // is 0.
      this.insertElement(_value, new WDEntier(this.getElementCount() + 1));

      return 0;
   }

   @Override
   public fr.pcsoft.wdjava.core.WDObjet createElement()
   {
      return new WDXMLNamespace();
   }

   @Override
   public boolean isAllocated()
   {
      return true;
   }

   @Override
   public long getElementCount()
   {
      return this.namespaces != null ? this.namespaces.size() : 0;
   }

   @Override
   public void removeAll()
   {
      Node namespaceNode = this.noeud.getNode();
      // On a non-element node nothing is removed, from either the DOM or the list. Unlike
      // AttributCollection, no read-only check is made.
      if (namespaceNode.getNodeType() == Node.ELEMENT_NODE)
      {
         Element elt = (Element) namespaceNode;
         Iterator<WDXMLNamespace> it = this.namespaces.iterator();
         while (it.hasNext())
         {
            // Each namespace is removed from the element before its entry is dropped through the
            // iterator, so the list is not modified behind the loop.
            it.next().removeFrom(elt);
            it.remove();
         }
      }
   }

   @Override
   public int getElementType()
   {
      // Type code 2006, the value NamespaceParcours requires of its loop variable.
      return 2006;
   }

   @Override
   public void razVariable()
   {
   }

   @Override
   public void release()
   {
      // Clears and drops the list; afterwards the count is 0 and getElementAt returns null.
      if (this.namespaces != null)
      {
         this.namespaces.clear();
         this.namespaces = null;
      }
   }

   @Override
   public WDObjet get(int _indice)
   {
      // 1-based: get(1) reads index 0. A negative index raises an error, and 0 maps to -1, yields
      // null and raises the out-of-range error with the count.
      if (_indice < 0)
      {
         WDErreurManager.raiseErrors(
               new String[]{LocalizedMessages.getRawMessage(strings[0]) });
      }
      WDObjet objItem = getElementAt(_indice - 1);
      if (objItem == null)
      {
         WDErreurManager.raiseErrors(
               new String[]{LocalizedMessages.formatMessage(strings[1], String.valueOf(_indice), String.valueOf(getElementCount()))});
      }

      return objItem;
   }
   
   /** END **/
}
/** {End Class} NamespaceCollection **/
