package fr.pcsoft.wdjava.core.types;

import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.core.application.GestionnaireLangue;

import org.junit.Test;

/** The text is the one of the current language's place in the project's list. */
public class WDChaineMultilangueTest
{
   @Test
   public void givesTheTextOfTheCurrentLanguage()
   {
      GestionnaireLangue.setLangues(new int[]{2, 5, 7}, 7);
      assertEquals("c", WDChaineMultilangue.getString("a", "b", "c"));
      GestionnaireLangue.setLangues(new int[]{2}, 2);
      assertEquals("a", WDChaineMultilangue.getString("a", "b", "c"));
   }
}
