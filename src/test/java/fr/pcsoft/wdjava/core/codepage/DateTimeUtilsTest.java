package fr.pcsoft.wdjava.core.codepage;

import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;

import org.junit.Test;

public class DateTimeUtilsTest
{
   @Test
   public void durationBetweenWritesSignDaysAndTimeParts()
   {
      WDDateHeure debut = new WDDateHeure("20240301120000000");
      WDDateHeure fin = new WDDateHeure("20240302133015500");
      assertEquals("+000000101301550", DateTimeUtils.durationBetween(debut, fin));
      assertEquals("-000000101301550", DateTimeUtils.durationBetween(fin, debut));
   }

   @Test
   public void dateDifferenceGivesYearsMonthsDaysAndNothingBackwards()
   {
      assertEquals("00040205", DateTimeUtils.dateDifference(new WDDate("20200115"), new WDDate("20240320")));
      assertEquals("00030310", DateTimeUtils.dateDifference(new WDDate("20201110"), new WDDate("20240220")));
      assertEquals("", DateTimeUtils.dateDifference(new WDDate("20240320"), new WDDate("20200115")));
   }
}
