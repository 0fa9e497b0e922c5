package fr.pcsoft.wdjava.core;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Conversions between numbers, dates and their texts.
 */
public final class ConversionUtils
{
   private ConversionUtils()
   {
   }

   /** The integer a text holds (spaces around it ignored), 0 when it holds none. */
   public static long parseNumber(String texte)
   {
      try
      {
         return Long.parseLong(texte.trim());
      }
      catch (NumberFormatException e)
      {
         return 0;
      }
   }

   /** The name of a type, given by its code. */
   public static String getTypeName(int nType)
   {
      return String.valueOf(nType);
   }

   /** The number written on at least nbChiffres digits, with leading zeros. */
   public static String padNumber(long nombre, int nbChiffres)
   {
      return String.format("%0" + nbChiffres + "d", nombre);
   }

   /** The date as "AAAAMMJJ". */
   public static String toDateString(Date date)
   {
      return new SimpleDateFormat("yyyyMMdd").format(date);
   }

   /** The date as the device writes a short date. */
   public static String formatDate(Date date)
   {
      return DateFormat.getDateInstance(DateFormat.SHORT).format(date);
   }

   /** The moment as "AAAAMMJJHHMMSSmmm". */
   public static String formatDateTime(Date date)
   {
      return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(date);
   }

   /** The integer a text holds (spaces around it ignored), 0 when it holds none. */
   public static int toInt(String texte)
   {
      return (int) parseNumber(texte);
   }

   /** The number a text holds (spaces around it ignored), 0 when it holds none. */
   public static double toDouble(String texte)
   {
      try
      {
         return Double.parseDouble(texte.trim());
      }
      catch (NumberFormatException e)
      {
         return 0;
      }
   }
}
