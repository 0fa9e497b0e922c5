package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.xml.XMLNodeUtils;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * An attribute of an XML node (type 2005), over a DOM attribute; its value is the attribute's value.
 */
public class WDXMLAttribut extends WDXMLNoeud
{
   public WDXMLAttribut()
   {
      super("", null, null);
   }

   /**
    * The attribute of that name of the parent node; bFantome: the node has no such attribute (phantom attribute, value
    * "").
    */
   WDXMLAttribut(String nom, WDXMLNoeud parent, boolean bFantome)
   {
      super(nom, parent, !bFantome && parent != null && parent.node instanceof Element
            ? ((Element) parent.node).getAttributeNode(nom) : null);
   }

   WDXMLAttribut(Attr attr, WDXMLNoeud parent)
   {
      super(XMLNodeUtils.getNodeName(attr, false), parent, attr);
   }

   /** The attribute no longer belongs to its node. */
   void detach()
   {
      this.parent = null;
   }

   /** A copy of the attribute, owned by that document and by no node yet. */
   WDXMLNoeud importNode(Document document)
   {
      Attr attr = node != null ? (Attr) document.importNode(node, true) : document.createAttribute(nom);
      return new WDXMLAttribut(attr, null);
   }

   Node getXMLNode()
   {
      return node;
   }

   /** The attribute now belongs to that node. */
   void setParent(WDXMLNoeud parent)
   {
      this.parent = parent;
      parent.setAttribut((Attr) node, this);
   }

   @Override
   public int getTypeVarExt()
   {
      return 2005;
   }
}
