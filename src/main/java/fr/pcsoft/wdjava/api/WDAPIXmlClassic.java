package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.xml.dino.WDXMLDocument;

import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * XML documents kept by name, each with a cursor on one of its elements (the root when the document is made). The
 * cursor moves to the first element of its level, to its first child, to its next sibling; data is read under it.
 */
public class WDAPIXmlClassic
{
   private static final HashMap<String, Node> curseurs = new HashMap<String, Node>();

   /** Parses the text into the document of that name (replacing one of the same name); false if it is not XML. */
   public static WDObjet xmlDocument(String nom, WDObjet texte)
   {
      try
      {
         curseurs.put(nom, WDXMLDocument.parse(texte.getString()).getRacine());
         return new WDBooleen(true);
      }
      catch (Exception e)
      {
         return new WDBooleen(false);
      }
   }

   /** Moves the cursor to the first element of its level (the root at the top level). */
   public static void xmlPremier(String nom)
   {
      curseurs.put(nom, premierElement(getCurseur(nom).getParentNode().getFirstChild()));
   }

   /** Moves the cursor to its first child element; it stays when there is none. */
   public static void xmlFils(String nom)
   {
      Node fils = premierElement(getCurseur(nom).getFirstChild());
      if (fils != null)
      {
         curseurs.put(nom, fils);
      }
   }

   /** Moves the cursor to its next sibling element; false (and the cursor stays) when there is none. */
   public static WDObjet xmlSuivant(String nom)
   {
      Node suivant = premierElement(getCurseur(nom).getNextSibling());
      if (suivant == null)
      {
         return new WDBooleen(false);
      }
      curseurs.put(nom, suivant);
      return new WDBooleen(true);
   }

   /** Text of the child element of that name under the cursor, else value of its attribute of that name, else "". */
   public static WDObjet xmlDonnee(String nom, String donnee)
   {
      Element courant = (Element) getCurseur(nom);
      for (Node fils = premierElement(courant.getFirstChild()); fils != null; fils = premierElement(fils.getNextSibling()))
      {
         if (fils.getNodeName().equals(donnee))
         {
            return new WDChaineU(fils.getTextContent());
         }
      }
      return new WDChaineU(courant.getAttribute(donnee));
   }

   /** Frees the document of that name. */
   public static void xmlTermine(String nom)
   {
      curseurs.remove(nom);
   }

   private static Node getCurseur(String nom)
   {
      Node curseur = curseurs.get(nom);
      if (curseur == null)
      {
         WDErreurManager.raiseError("Unknown XML document: " + nom);
      }
      return curseur;
   }

   /** That node if it is an element, else the first element among its next siblings, else null. */
   private static Node premierElement(Node node)
   {
      while (node != null && node.getNodeType() != Node.ELEMENT_NODE)
      {
         node = node.getNextSibling();
      }
      return node;
   }
}
