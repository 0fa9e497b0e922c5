/*
 * Immutable duration held as a signed count of milliseconds. Each getter divides by its part's
 * unit, then takes the remainder within the next larger unit.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Duration in milliseconds. Its parts (days, hours of the day, minutes of the hour...) carry its sign.
 */
public class WDDuree extends WDObjet
{
   private final long duree;

   public WDDuree(long millisecondes)
   {
      duree = millisecondes;
   }

   public long getDuree()
   {
      return duree;
   }

   public boolean isNegative()
   {
      return duree < 0;
   }

   public int getDays()
   {
      return (int) (duree / 86400000L);
   }

   public int getHours()
   {
      // Java's / and % keep the sign: -90000000 ms gives -1 day and -1 hour, not 22 hours.
      return (int) (duree / 3600000L % 24);
   }

   public int getMinutes()
   {
      return (int) (duree / 60000L % 60);
   }

   public int getSeconds()
   {
      return (int) (duree / 1000L % 60);
   }

   public int getTenths()
   {
      return (int) (duree / 100L % 10);
   }

   public int getHundredths()
   {
      // Gives the whole hundredths within the second: 1234 ms gives 23.
      return (int) (duree / 10L % 100);
   }

   public int getMilliseconds()
   {
      return (int) (duree % 1000L);
   }
}
