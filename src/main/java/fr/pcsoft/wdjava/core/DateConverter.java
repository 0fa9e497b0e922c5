package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.types.WDDuree;

import java.util.Date;

/**
 * Conversions of dates and durations from their texts.
 */
public final class DateConverter
{
   private DateConverter()
   {
   }

   /** The moment as a date-time text "AAAAMMJJHHMMSSmmm". */
   public static String fromDate(Date date)
   {
      return ConversionUtils.formatDateTime(date);
   }

   /**
    * The duration a text gives: a sign, then the days (any number of digits) and two digits each of hours, minutes,
    * seconds and hundredths, as DateTimeUtils.durationBetween writes it.
    *
    * @param format the mask the text was written with
    */
   public static WDDuree toDuration(String valeur, String format)
   {
      int fin = valeur.length();
      long centiemes = Long.parseLong(valeur.substring(fin - 2, fin));
      long secondes = Long.parseLong(valeur.substring(fin - 4, fin - 2));
      long minutes = Long.parseLong(valeur.substring(fin - 6, fin - 4));
      long heures = Long.parseLong(valeur.substring(fin - 8, fin - 6));
      int debut = valeur.startsWith("-") || valeur.startsWith("+") ? 1 : 0;
      long jours = debut < fin - 8 ? Long.parseLong(valeur.substring(debut, fin - 8)) : 0;
      long duree = (((jours * 24 + heures) * 60 + minutes) * 60 + secondes) * 1000 + centiemes * 10;
      return new WDDuree(valeur.startsWith("-") ? -duree : duree);
   }
}
