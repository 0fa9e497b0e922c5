package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * Date and time, written "AAAAMMJJHHMMSSmmm" (a text of the date alone is at midnight); a new one holds now, in the
 * device's time zone.
 */
public class WDDateHeure extends WDObjet
{
   private final WDDate date = new WDDate();
   private final WDHeure heure = new WDHeure();

   public WDDateHeure()
   {
      LocalDateTime maintenant = LocalDateTime.now();
      date.setLocalDate(maintenant.toLocalDate());
      heure.setLocalTime(maintenant.toLocalTime());
   }

   public WDDateHeure(String valeur)
   {
      setValeur(valeur);
   }

   @Override
   public void setValeur(WDObjet valeur)
   {
      String texte = valeur.getValeur().getString();
      date.setValeur(texte.length() > 8 ? texte.substring(0, 8) : texte);
      heure.setValeur(texte.length() > 8 ? texte.substring(8) : "");
   }

   @Override
   public String getString()
   {
      return date.getString() + heure.getString();
   }

   public boolean isValid()
   {
      return date.isValid() && heure.isValid();
   }

   /** This moment minus the other, in seconds. */
   public double difference(WDDateHeure autre)
   {
      return (getMillis() - autre.getMillis()) / 1000.0;
   }

   /** Milliseconds since 1970-01-01 UTC. */
   public long getMillis()
   {
      return LocalDateTime.of(date.versLocalDate(), heure.versLocalTime()).atZone(ZoneId.systemDefault()).toInstant()
            .toEpochMilli();
   }

   public int getYear()
   {
      return date.getYear();
   }

   public int getMonth()
   {
      return date.getMonth();
   }

   public int getDay()
   {
      return date.getDay();
   }

   /** The date's day count (see WDDate). */
   public int getDayNumber()
   {
      return date.getInt();
   }

   /** Day of the week, 1 for Monday to 7 for Sunday. */
   public int getDayOfWeek()
   {
      return date.getDayOfWeek();
   }

   public WDDate getPartieDate()
   {
      return date;
   }

   public WDHeure getPartieHeure()
   {
      return heure;
   }
}
