package fr.pcsoft.wdjava.xml.dino;

import fr.pcsoft.wdjava.core.WDObjet;

import javax.xml.XMLConstants;

import org.w3c.dom.Element;

/**
 * A namespace declared on an XML node (type 2006): a prefix ("" for the default namespace) and a URI, its value.
 */
public class WDXMLNamespace extends WDObjet
{
   private String prefixe;
   private String uri;

   public WDXMLNamespace()
   {
      this("", "");
   }

   WDXMLNamespace(String prefixe, String uri)
   {
      this.prefixe = prefixe;
      this.uri = uri;
   }

   /** Name of the attribute that declares the namespace. */
   private String getNomDeclaration()
   {
      return prefixe.isEmpty() ? XMLConstants.XMLNS_ATTRIBUTE : XMLConstants.XMLNS_ATTRIBUTE + ":" + prefixe;
   }

   /** Declares the namespace on the element. */
   void addTo(Element element)
   {
      element.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, getNomDeclaration(), uri);
   }

   /** Removes the namespace's declaration from the element. */
   void removeFrom(Element element)
   {
      element.removeAttribute(getNomDeclaration());
   }

   @Override
   public String getString()
   {
      return uri;
   }

   /** Assigning a namespace copies its prefix and URI. */
   @Override
   public void setValeur(WDObjet valeur)
   {
      WDXMLNamespace namespace = valeur.checkType(WDXMLNamespace.class);
      if (namespace == null)
      {
         super.setValeur(valeur);
         return;
      }
      this.prefixe = namespace.prefixe;
      this.uri = namespace.uri;
   }

   @Override
   public int getTypeVarExt()
   {
      return 2006;
   }
}
