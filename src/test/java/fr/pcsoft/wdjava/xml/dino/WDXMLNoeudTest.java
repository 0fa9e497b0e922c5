package fr.pcsoft.wdjava.xml.dino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

import org.junit.Test;

/** The dino collections: a walk of a node's child elements and of its attributes. */
public class WDXMLNoeudTest
{
   @Test
   public void walksTheChildElementsWithTheNameFilter() throws Exception
   {
      WDXMLNoeud racine = (WDXMLNoeud) WDXMLDocument.parse("<r><x>1</x>t<y>2</y><x>3</x></r>").get("r");
      WDXMLNoeud variable = new WDXMLNoeud("", null, null);
      WDObjet indice = new WDEntier();
      IWDParcours parcours = racine.createParcours(variable, indice, null, new WDChaineU("x"), true, false);
      StringBuilder vus = new StringBuilder();
      while (parcours.testParcours())
      {
         vus.append(parcours.getVariableParcours().getString()).append('@').append(indice.getInt()).append(' ');
      }
      parcours.finParcours();
      assertEquals("1@1 3@2 ", vus.toString());
      assertEquals("3", variable.getString());
   }

   @Test
   public void anAttributeAddedAgainReplacesTheOldOneInTheWalk() throws Exception
   {
      WDXMLNoeud racine = (WDXMLNoeud) WDXMLDocument.parse("<r/>").get("r");
      WDXMLNoeud source = (WDXMLNoeud) WDXMLDocument.parse("<s c='3' d='4'/>").get("s");
      AttributCollection attributs = new AttributCollection(racine, racine.getNode());
      attributs.addElement(new WDXMLAttribut("c", source, false));
      attributs.addElement(new WDXMLAttribut("d", source, false));
      source.setValeur(WDXMLDocument.parse("<s c='5'/>").get("s"));
      attributs.addElement(new WDXMLAttribut("c", source, false));

      WDXMLAttribut variable = new WDXMLAttribut();
      IWDParcours parcours = attributs.createParcours(variable, null, null, null, true, false);
      StringBuilder vus = new StringBuilder();
      while (parcours.testParcours())
      {
         vus.append(parcours.getVariableParcours().getString());
      }
      assertEquals("54", vus.toString());
      assertEquals("5", racine.getNode().getAttributes().getNamedItem("c").getNodeValue());
      attributs.removeElement(new WDEntier(1));
      assertEquals(1, attributs.getElementCount());
      assertNull(racine.getNode().getAttributes().getNamedItem("c"));
      assertEquals("", attributs.getElementByName("c").getString());
   }
}
