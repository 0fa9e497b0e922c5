package fr.pcsoft.wdjava.xml.dino;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * An XML document: its only child element is its root, so get(name) gives the root when it has that name.
 */
public class WDXMLDocument extends WDXMLNoeud
{
   /** An empty document (no root). */
   public WDXMLDocument()
   {
      this(nouveauDocument());
   }

   public WDXMLDocument(Document document)
   {
      super("", null, document);
   }

   /** Parses an XML text. */
   public static WDXMLDocument parse(String texte) throws Exception
   {
      return new WDXMLDocument(creerParseur().newDocumentBuilder().parse(new InputSource(new StringReader(texte))));
   }

   /** Parses an XML stream (its encoding from its declaration). */
   public static WDXMLDocument parse(InputStream flux) throws Exception
   {
      return new WDXMLDocument(creerParseur().newDocumentBuilder().parse(flux));
   }

   private static DocumentBuilderFactory creerParseur()
   {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      return factory;
   }

   private static Document nouveauDocument()
   {
      try
      {
         return creerParseur().newDocumentBuilder().newDocument();
      }
      catch (Exception e)
      {
         throw new IllegalStateException(e);
      }
   }

   /** The root element, or null for an empty document. */
   public Element getRacine()
   {
      return node != null ? ((Document) node).getDocumentElement() : null;
   }

   /** The root's text. */
   @Override
   public String getString()
   {
      Element racine = getRacine();
      return racine != null ? racine.getTextContent() : "";
   }
}
