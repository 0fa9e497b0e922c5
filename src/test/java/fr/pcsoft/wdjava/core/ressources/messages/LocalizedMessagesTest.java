package fr.pcsoft.wdjava.core.ressources.messages;

import static org.junit.Assert.assertEquals;

import java.util.ResourceBundle;

import org.junit.Test;

/** A message by its key; a key no bundle holds gives "" and nothing throws. */
public class LocalizedMessagesTest
{
   @Test
   public void aMessageByItsKey()
   {
      assertEquals("", ResourceBundle.getBundle(LocalizedMessages.class.getPackage().getName() + ".en.WDResVar_en")
            .getString(""));
      assertEquals("", LocalizedMessages.getMessage("no such key"));
      assertEquals("", LocalizedMessages.formatMessage("no such key", "a", "b"));
   }
}
