package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.xml.XMLNodeUtils;

import java.util.IdentityHashMap;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A node of an XML document (type 2003), over a DOM node. Its value is its text; its elements are its child elements,
 * read by name (get) or by position. A child that does not exist reads as a phantom node: no DOM node, value "".
 */
public class WDXMLNoeud extends WDObjet
{
   String nom;
   WDXMLNoeud parent;
   Node node;
   /** The wrappers handed out for the node's attributes. */
   private final IdentityHashMap<Attr, WDXMLAttribut> attributs = new IdentityHashMap<Attr, WDXMLAttribut>();

   WDXMLNoeud(String nom, WDXMLNoeud parent, Node node)
   {
      this.nom = nom;
      this.parent = parent;
      this.node = node;
   }

   Node getNode()
   {
      return node;
   }

   /** True for a phantom node (no DOM node). */
   boolean isEmpty()
   {
      return node == null;
   }

   boolean isAlloue()
   {
      return node != null;
   }

   /** True when the node can't hold attributes (not an element). */
   boolean isReadOnly()
   {
      return node == null || node.getNodeType() != Node.ELEMENT_NODE;
   }

   /** The wrapper of one of the node's attributes; with bCreer, made if there is none yet, else null then. */
   WDXMLAttribut getAttribut(Attr attr, boolean bCreer)
   {
      WDXMLAttribut attribut = attributs.get(attr);
      if (attribut == null && bCreer)
      {
         attribut = new WDXMLAttribut(attr, this);
         attributs.put(attr, attribut);
      }
      return attribut;
   }

   void setAttribut(Attr attr, WDXMLAttribut attribut)
   {
      attributs.put(attr, attribut);
   }

   /** Removes all the attributes of the element; their wrappers are detached. */
   void removeAttributes(Node element)
   {
      NamedNodeMap map = element.getAttributes();
      for (int i = map.getLength() - 1; i >= 0; i--)
      {
         Attr attr = ((Element) element).removeAttributeNode((Attr) map.item(i));
         WDXMLAttribut attribut = attributs.remove(attr);
         if (attribut != null)
         {
            attribut.detach();
         }
      }
   }

   @Override
   public String getString()
   {
      return node == null ? "" : node.getTextContent();
   }

   /** Assigning a node makes this one stand for the same DOM node. */
   @Override
   public void setValeur(WDObjet valeur)
   {
      WDXMLNoeud noeud = valeur.checkType(WDXMLNoeud.class);
      if (noeud == null)
      {
         super.setValeur(valeur);
         return;
      }
      this.nom = noeud.nom;
      this.parent = noeud.parent;
      this.node = noeud.node;
      this.attributs.clear();
   }

   /** The first child element of that name, or a phantom node of that name. */
   @Override
   public WDObjet get(String nom)
   {
      return getElementByName(nom);
   }

   @Override
   public int getTypeVarExt()
   {
      return 2003;
   }

   public WDObjet getElementByName(String nom)
   {
      for (Node fils = node != null ? node.getFirstChild() : null; fils != null; fils = fils.getNextSibling())
      {
         if (fils.getNodeType() == Node.ELEMENT_NODE && XMLNodeUtils.getNodeName(fils, false).equals(nom))
         {
            return new WDXMLNoeud(nom, this, fils);
         }
      }
      return new WDXMLNoeud(nom, this, null);
   }

   /** The child element at that 0-based position, or null. */
   public WDObjet getElementAt(long position)
   {
      Node fils = getElementFils(position);
      return fils != null ? new WDXMLNoeud(XMLNodeUtils.getNodeName(fils, false), this, fils) : null;
   }

   public long getElementCount()
   {
      long nb = 0;
      for (Node fils = node != null ? node.getFirstChild() : null; fils != null; fils = fils.getNextSibling())
      {
         if (fils.getNodeType() == Node.ELEMENT_NODE)
         {
            nb++;
         }
      }
      return nb;
   }

   private Node getElementFils(long position)
   {
      long i = 0;
      for (Node fils = node != null ? node.getFirstChild() : null; fils != null; fils = fils.getNextSibling())
      {
         if (fils.getNodeType() == Node.ELEMENT_NODE && i++ == position)
         {
            return fils;
         }
      }
      return null;
   }

   /** Appends a copy of the node given as last child element; returns 0. */
   public int addElement(WDObjet valeur)
   {
      WDXMLNoeud noeud = valeur.checkType(WDXMLNoeud.class);
      if (noeud == null || noeud.node == null || node == null)
      {
         WDErreurManager.raiseError("A value of type " + valeur.getNomType() + " can't be added to " + getNomType());
      }
      Document document = node.getNodeType() == Node.DOCUMENT_NODE ? (Document) node : node.getOwnerDocument();
      node.appendChild(document.importNode(noeud.node, true));
      return 0;
   }

   /** Removes the child element at that 1-based position. */
   public void removeElement(WDObjet position)
   {
      Node fils = getElementFils(position.getInt() - 1);
      if (fils == null)
      {
         WDErreurManager.raiseError("No element " + position.getInt() + " in " + getNomType());
      }
      node.removeChild(fils);
   }

   /** Removes all the node's children. */
   public void removeAll()
   {
      while (node != null && node.getFirstChild() != null)
      {
         node.removeChild(node.getFirstChild());
      }
   }

   /** An empty node variable. */
   public WDObjet createElement()
   {
      return new WDXMLNoeud("", this, null);
   }

   public int getElementType()
   {
      return 2003;
   }

   public int callMethod(int nCode, WDObjet[] tArguments)
   {
      WDErreurManager.raiseError("No method " + nCode + " on a variable of type " + getNomType());
      return 0;
   }

   public void setProperty(int nCode, WDObjet valeur)
   {
      WDErreurManager.raiseError("No property " + nCode + " can be set on a variable of type " + getNomType());
   }

   /** A walk of the child elements (see AbstractWDCollection.createParcours). */
   public IWDParcours createParcours(WDObjet variable, WDObjet indice, WDObjet compteur, WDObjet filtre,
         boolean bReference, boolean bDescendant)
   {
      return new NoeudParcours(this, variable, indice, compteur, filtre, bReference, bDescendant);
   }

   /** The variable no longer stands for a node. */
   @Override
   public void razVariable()
   {
      node = null;
      attributs.clear();
   }

   @Override
   public void release()
   {
      razVariable();
   }
}
