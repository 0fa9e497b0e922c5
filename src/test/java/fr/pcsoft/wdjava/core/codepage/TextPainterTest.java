package fr.pcsoft.wdjava.core.codepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Locale;

import org.junit.Test;

import fr.pcsoft.wdjava.core.exception.WDException;

public class TextPainterTest
{
   @Test
   public void localesAndLanguageIndexesMatch()
   {
      assertEquals(12, TextPainter.localeToIndex(Locale.FRENCH));
      assertEquals(Locale.FRENCH, TextPainter.indexToLocale(12, 0));
      assertEquals(Locale.CANADA_FRENCH, TextPainter.indexToLocale(12, 3));
      assertEquals(9, TextPainter.localeToIndex(Locale.US));
      assertEquals(Locale.US, TextPainter.indexToLocale(9, 1));
   }

   @Test
   public void theDefaultCharsetServesCodePage255AndAnUnknownOneIsRefused()
   {
      String before = TextPainter.getDefaultCharsetName();
      try
      {
         TextPainter.setDefaultCharset("ISO-8859-1");
         assertEquals("ISO-8859-1", TextPainter.codePageToCharsetName(255));
         try
         {
            TextPainter.setDefaultCharset("no-such-charset");
            fail();
         }
         catch (WDException e)
         {
            assertEquals("ISO-8859-1", TextPainter.getDefaultCharsetName());
         }
      }
      finally
      {
         TextPainter.setDefaultCharset(before);
      }
   }
}
