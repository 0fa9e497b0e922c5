package fr.pcsoft.wdjava.xml;

import org.w3c.dom.Node;

/**
 * Helpers on DOM nodes.
 */
public final class XMLNodeUtils
{
   private XMLNodeUtils()
   {
   }

   /** The node's name: with its namespace prefix (qualified name) when bAvecPrefixe, else its local name. */
   public static String getNodeName(Node node, boolean bAvecPrefixe)
   {
      String nom = node.getNodeName();
      if (bAvecPrefixe)
      {
         return nom;
      }
      String nomLocal = node.getLocalName();
      return nomLocal != null ? nomLocal : nom.substring(nom.indexOf(':') + 1);
   }
}
