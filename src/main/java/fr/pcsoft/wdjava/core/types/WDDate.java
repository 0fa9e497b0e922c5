package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.codepage.DateTimeUtils;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.Year;
import java.time.YearMonth;

/**
 * Date, written "AAAAMMJJ"; a new one holds today. As a number it gives its day count, so that two dates subtract
 * into days. The setters in English set one part as typed (the date may be invalid until all are set); the
 * property setters (setAnnee, setMois, setJour) keep a day past the month's end on the month's last day.
 */
public class WDDate extends WDObjet
{
   private int annee, mois, jour;
   /** True for a copy the runtime made for itself, which it may change in place. */
   private boolean variableInterne = false;

   public WDDate()
   {
      setLocalDate(LocalDate.now());
   }

   public WDDate(String valeur)
   {
      setValeur(valeur);
   }

   @Override
   public void setValeur(WDObjet valeur)
   {
      String texte = valeur.getValeur().getString();
      annee = partie(texte, 0, 4);
      mois = partie(texte, 4, 6);
      jour = partie(texte, 6, 8);
   }

   /** The number written at [debut, fin[ of a text, 0 when there is none. */
   static int partie(String texte, int debut, int fin)
   {
      try
      {
         return Integer.parseInt(texte.substring(debut, fin));
      }
      catch (RuntimeException e)
      {
         return 0;
      }
   }

   @Override
   public String getString()
   {
      return getYearString() + getMonthString() + getDayString();
   }

   @Override
   public long getLong()
   {
      return versLocalDate().toEpochDay();
   }

   @Override
   public double getDouble()
   {
      return getLong();
   }

   @Override
   public WDObjet getClone()
   {
      WDDate copie = (WDDate) super.getClone();
      copie.variableInterne = true;
      return copie;
   }

   public boolean isVariableInterne()
   {
      return variableInterne;
   }

   public String getYearString()
   {
      return String.format("%04d", annee);
   }

   public String getMonthString()
   {
      return String.format("%02d", mois);
   }

   public String getDayString()
   {
      return String.format("%02d", jour);
   }

   public int getYear()
   {
      return annee;
   }

   public int getMonth()
   {
      return mois;
   }

   public int getDay()
   {
      return jour;
   }

   public void setYear(int annee)
   {
      this.annee = annee;
   }

   public void setMonth(int mois)
   {
      this.mois = mois;
   }

   public void setDay(int jour)
   {
      this.jour = jour;
   }

   public void setAnnee(int annee)
   {
      this.annee = annee;
      limiterJour();
   }

   public void setMois(int mois)
   {
      this.mois = mois;
      limiterJour();
   }

   public void setJour(int jour)
   {
      this.jour = jour;
      limiterJour();
   }

   private void limiterJour()
   {
      if (mois >= 1 && mois <= 12 && jour > getDayCount())
      {
         jour = getDayCount();
      }
   }

   /** Day of the week, 1 for Monday to 7 for Sunday. */
   public int getDayOfWeek()
   {
      return versLocalDate().getDayOfWeek().getValue();
   }

   /** Number of days of the date's month. */
   public int getDayCount()
   {
      return YearMonth.of(annee, mois).lengthOfMonth();
   }

   public boolean isLeapYear()
   {
      return Year.isLeap(annee);
   }

   public boolean isValid()
   {
      try
      {
         LocalDate.of(annee, mois, jour);
         return annee > 0;
      }
      catch (DateTimeException e)
      {
         return false;
      }
   }

   public String getDayName()
   {
      return DateTimeUtils.getDayName(DateTimeUtils.weekdayToCalendar(getDayOfWeek()));
   }

   public String getShortDayName()
   {
      return DateTimeUtils.getShortDayName(DateTimeUtils.weekdayToCalendar(getDayOfWeek()));
   }

   public String getMonthName()
   {
      return DateTimeUtils.getMonthName(mois);
   }

   public String getShortMonthName()
   {
      return DateTimeUtils.getShortMonthName(mois);
   }

   /** Before the date is written out: with bNormaliser, a day or month past its end is carried over (31/04 gives 01/05). */
   public void prepareFormat(boolean bNormaliser)
   {
      if (bNormaliser && annee > 0 && mois > 0 && jour > 0 && !isValid())
      {
         setLocalDate(versLocalDate());
      }
   }

   public void opIncProp(EWDPropriete propriete, WDEntier valeur)
   {
      ajouterJours(propriete, valeur.getLong());
   }

   public void opDecProp(EWDPropriete propriete, WDEntier valeur)
   {
      ajouterJours(propriete, -valeur.getLong());
   }

   private void ajouterJours(EWDPropriete propriete, long jours)
   {
      if (propriete != EWDPropriete.PROP_JOUR)
      {
         WDErreurManager.raiseError("A date has no property " + propriete + " to add to");
      }
      setLocalDate(versLocalDate().plusDays(jours));
   }

   /** The date in the calendar, a part past its end being carried over. */
   LocalDate versLocalDate()
   {
      return LocalDate.of(annee, 1, 1).plusMonths(mois - 1).plusDays(jour - 1);
   }

   void setLocalDate(LocalDate date)
   {
      annee = date.getYear();
      mois = date.getMonthValue();
      jour = date.getDayOfMonth();
   }
}
