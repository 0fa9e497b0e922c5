package fr.pcsoft.wdjava.ui.mask;

import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.core.application.WDProjet;

import org.junit.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.function.IntFunction;

public class RelativeDateFormatterTest
{
   private static String jour(int decalage)
   {
      return LocalDate.now().plusDays(decalage).format(DateTimeFormatter.BASIC_ISO_DATE);
   }

   /** A project whose relative-duration messages are given by that function. */
   private static void projet(final IntFunction<String> messages)
   {
      new WDProjet()
      {
         @Override
         public String getFormatMasqueDureeRelative(int n)
         {
            return messages.apply(n);
         }

         @Override
         public String getNomAPK()
         {
            return "";
         }

         @Override
         public String getPackageRacine()
         {
            return "";
         }
      };
   }

   @Test
   public void pastFutureAndTodayPickTheProjectsMessages()
   {
      projet(n -> "message " + n);
      RelativeDateFormatter formatter = new RelativeDateFormatter();
      assertEquals("message 7", formatter.format(jour(-1)));
      assertEquals("message 15", formatter.format(jour(1)));
      assertEquals("message 23", formatter.format(jour(0)));
   }

   @Test
   public void datesYearsApartKeepTheirYears()
   {
      projet(n -> "%1 %2");
      String ilYaDeuxAns = LocalDate.now().minusYears(2).format(DateTimeFormatter.BASIC_ISO_DATE);
      assertEquals("2 0", new RelativeDateFormatter().format(ilYaDeuxAns));
   }
}
