/*
 * Time of day held as four int parts plus an AM/PM text. setValeur cuts the text into fields
 * through WDDate.partie, so a missing or non-numeric field becomes 0, and getString writes the
 * parts back zero-padded. The setters store a part unchecked; isValid then reports whether the
 * parts are in range. versLocalTime and setLocalTime convert to and from java.time for
 * WDDateHeure.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.time.LocalTime;

/**
 * Time of day, written "HHMMSSmmm" (a text "HHMMSSCC" gives hundredths); a new one holds the current time. The AM/PM
 * marker is kept as set, for masks on a 12-hour clock.
 */
public class WDHeure extends WDObjet
{
   private int heure, minute, seconde, milliseconde;
   private String amPm = "";

   public WDHeure()
   {
      setLocalTime(LocalTime.now());
   }

   public WDHeure(String valeur)
   {
      setValeur(valeur);
   }

   @Override
   public void setValeur(WDObjet valeur)
   {
      String texte = valeur.getValeur().getString();
      heure = WDDate.partie(texte, 0, 2);
      minute = WDDate.partie(texte, 2, 4);
      seconde = WDDate.partie(texte, 4, 6);
      // Nine or more characters read the three digits as milliseconds, otherwise two digits are
      // hundredths: "12304507" gives 70 ms and "123045007" gives 7 ms.
      milliseconde = texte.length() >= 9 ? WDDate.partie(texte, 6, 9) : WDDate.partie(texte, 6, 8) * 10;
   }

   @Override
   public String getString()
   {
      return getHourString() + getMinuteString() + getSecondString() + getMillisecondString();
   }

   public boolean isValid()
   {
      return heure >= 0 && heure < 24 && minute >= 0 && minute < 60 && seconde >= 0 && seconde < 60 && milliseconde >= 0
            && milliseconde < 1000;
   }

   public String getHourString()
   {
      return String.format("%02d", heure);
   }

   public String getMinuteString()
   {
      return String.format("%02d", minute);
   }

   public String getSecondString()
   {
      return String.format("%02d", seconde);
   }

   public String getMillisecondString()
   {
      return String.format("%03d", milliseconde);
   }

   /** The fraction of the second, as digits (milliseconds). */
   public String getFractionString()
   {
      return getMillisecondString();
   }

   public int getHour()
   {
      return heure;
   }

   public String getAmPm()
   {
      return amPm;
   }

   public void setHour(int heure)
   {
      this.heure = heure;
   }

   public void setMinute(int minute)
   {
      this.minute = minute;
   }

   public void setSecond(int seconde)
   {
      this.seconde = seconde;
   }

   public void setMillisecond(int milliseconde)
   {
      this.milliseconde = milliseconde;
   }

   public void setAmPm(String amPm)
   {
      this.amPm = amPm;
   }

   LocalTime versLocalTime()
   {
      // Nanoseconds are the milliseconds times 10^6. LocalTime.of throws DateTimeException for a
      // part out of range, so an invalid time cannot be converted.
      return LocalTime.of(heure, minute, seconde, milliseconde * 1000000);
   }

   void setLocalTime(LocalTime temps)
   {
      heure = temps.getHour();
      minute = temps.getMinute();
      seconde = temps.getSecond();
      // Nanoseconds below a whole millisecond are dropped by the integer division.
      milliseconde = temps.getNano() / 1000000;
   }
}
