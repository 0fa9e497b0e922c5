package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.DateConverter;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.codepage.DateTimeUtils;
import fr.pcsoft.wdjava.core.codepage.StringUtils;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;

import java.util.Date;

/**
 * <p>Cette classe permet de gérer le formatage d'une date en durée relative par rapport à la date courante.
 * <p>C'est la méthode format qui s'occupe de formater la durée : elle calcule les écarts (années, mois,
 * semaines, jours, heures, minutes, secondes), choisit le message à utiliser puis, grâce à la méthode
 * buildRelativeText, remplace les marqueurs du message avant d'y insérer les valeurs.
 */
public class RelativeDateFormatter
{
  /**
   * Le nombre d'années d'écart, en valeur absolue.
   */
  private int yearCount = 0;

  /**
   * Le nombre total de mois d'écart, années comprises.
   */
  private int totalMonths = 0;

  /**
   * Le nombre de semaines parmi les jours.
   */
  private int weekCount = 0;

  /**
   * Le nombre de jours parmi les mois.
   */
  private int dayCount = 0;

  /**
   * Le nombre d'heures.
   */
  private long hourCount = 0;

  /**
   * Le nombre de minutes.
   */
  private long minuteCount = 0;

  /**
   * Le nombre de secondes.
   */
  private long secondCount = 0;

  /**
   * Sert à savoir si la durée est au pluriel ou non.
   */
  private boolean plural = true;

  // =====FLAGS=====
  /**
   * Indique si la différence entre la date du jour est celle saisie s'apparente au passé ou au temps à venir.
   */
  private boolean isPast = false;

  private WDDateHeure nowDate = null;
  private WDDateHeure targetDate = null;
  private WDDuree duration = null;

  /**
   * Indices des messages traduisibles.
   */
  private final static int RELATIVE_TEXT_2 = 2;
  private final static int RELATIVE_TEXT_6 = 6;
  private final static int RELATIVE_TEXT_0 = 0;
  private final static int RELATIVE_TEXT_9 = 9;
  private final static int RELATIVE_TEXT_17 = 17;
  private final static int RELATIVE_TEXT_21 = 21;
  private final static int RELATIVE_TEXT_12 = 12;
  private final static int RELATIVE_TEXT_1 = 1;
  private final static int RELATIVE_TEXT_8 = 8;
  private final static int RELATIVE_TEXT_11 = 11;
  private final static int RELATIVE_TEXT_23 = 23;
  private final static int RELATIVE_TEXT_16 = 16;
  private final static int RELATIVE_TEXT_10 = 10;
  private final static int RELATIVE_TEXT_4 = 4;
  private final static int RELATIVE_TEXT_7 = 7;
  private final static int RELATIVE_TEXT_20 = 20;
  private final static int RELATIVE_TEXT_14 = 14;
  private final static int RELATIVE_TEXT_3 = 3;
  private final static int RELATIVE_TEXT_15 = 15;
  private final static int RELATIVE_TEXT_18 = 18;
  private final static int RELATIVE_TEXT_19 = 19;
  private final static int RELATIVE_TEXT_5 = 5;
  private final static int RELATIVE_TEXT_13 = 13;
  private final static int RELATIVE_TEXT_22 = 22;

  /**
   * Marqueurs recherchés dans le message à formater.
   */
  private static final String tokenHour = decode(prepare(""));
  private static final String tokenDay = decode(prepare(""));
  private static final String tokenMonth = decode(prepare(""));
  private static final String tokenYear = decode(prepare(""));
  private static final String tokenWeek = decode(prepare(""));
  private static final String tokenMinute = decode(prepare(""));
  private static final String tokenSecond = decode(prepare(""));
  private static final String tokenDayAlt = decode(prepare(""));
  private static final String tokenWeekAlt = decode(prepare(""));

  /**
   * Préfixe des messages, chaînes de remplacement des marqueurs et format de la durée.
   */
  private static final String[] messageKeys = new String[] { decode(prepare("")), decode(prepare("")),
      decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")),
      decode(prepare("")), decode(prepare("")), decode(prepare("")) };

  /**
   * Recalcule l'écart en années et en mois en tenant compte du mois et du jour des deux dates.
   * @return Nombre de jours d'écart lorsqu'il ne reste aucune année complète, 0 sinon.
   */
  private final int computeDayCount()
  {
    int iCmptYear = yearCount;
    resetCounters();

    if (iCmptYear == 0)
    {
      yearCount = 0;
      return computeDayDifference();
    }
    else if (isPast == true)
    {
      if (((targetDate.getMonth() == nowDate.getMonth()) && targetDate.getDay() <= nowDate.getDay())
          || targetDate.getMonth() < nowDate.getMonth())
      {
        yearCount = iCmptYear;
        totalMonths = Math.abs(targetDate.getMonth() - nowDate.getMonth());
      }
      else
      {
        // La dernière année n'est pas complète
        iCmptYear += -1;
        yearCount = iCmptYear;

        if (yearCount == 0)
          return computeDayDifference();
        else
          totalMonths = (12 - targetDate.getMonth()) + 1 + Math.abs(1 - nowDate.getMonth());

      }
    }
    else
    {
      if (((targetDate.getMonth() == nowDate.getMonth()) && targetDate.getDay() >= nowDate.getDay())
          || targetDate.getMonth() > nowDate.getMonth())
      {
        yearCount = iCmptYear;
        totalMonths = Math.abs(targetDate.getMonth() - nowDate.getMonth());
      }
      else
      {
        // La dernière année n'est pas complète
        iCmptYear += -1;
        yearCount = iCmptYear;
        if (yearCount == 0)
          return computeDayDifference();
        else
          totalMonths = targetDate.getMonth() + Math.abs(nowDate.getMonth() - 12);
      }
    }

    return 0;
  }

  /**
   * <p>Détermine la phrase à utiliser en fonction de l'écart entre la date saisie et la date d'aujourd'hui,
   * selon qu'elle se situe dans le passé ou dans le futur.
   * 
   *  @return le message correspondant
   */
  private final String selectMessage()
  {         
    int iIndice = 0;
    if (dayCount==1)
      iIndice = (isPast==true?7:15);
    else      
    if (secondCount==0)
    {
      iIndice = 11;
    }
    else
    if (secondCount<60)
      iIndice = (isPast==true?10:12);
    else
    if (minuteCount<60)
      iIndice = (isPast==true?9:13);
    else
    if (hourCount<24)
      iIndice = (isPast==true?8:14);
    else
    if (dayCount>1 && weekCount==0)
      iIndice = (isPast==true?6:16);
    else
    if (weekCount==1)
      iIndice = (isPast==true?5:17);
    else
    if (weekCount>1 && totalMonths==0)
      iIndice = (isPast==true?4:18);
    else
    if (totalMonths==1)
      iIndice = (isPast==true?3:19);
    else            
    if (totalMonths>1 && yearCount==0)
      iIndice = (isPast==true?2:20);
    else
    if (yearCount==1)
      iIndice = (isPast==true?1:21);
    else
      iIndice = (isPast==true?0:22);
    
    return getRelativeMessage(iIndice);     
  }

  /**
   * Recalcule l'écart, et s'il ne reste aucune année complète le décompose en semaines et jours.
   */
  private final void applyDayAdjustment()
  {
    // mémorisation nombre d'années
    int iYearCount = yearCount;
    resetCounters();
    yearCount = iYearCount;
    int tmpCmptDay = computeDayCount();

    if (yearCount == 0)
    {
      weekCount = tmpCmptDay / 7;
      dayCount = tmpCmptDay - (weekCount * 7);
    }

  }

  /**
   * Remet à zéro les compteurs
   */
  private final void resetCounters()
  {
    this.yearCount = 0;
    this.totalMonths = 0;
    this.weekCount = 0;
    this.dayCount = 0;
    this.hourCount = 0;
    this.minuteCount = 0;
    this.secondCount = 0;

  }

  /**
   * Calcule le nombre total d'heures et les minutes restantes.
   */
  private final void computeHoursAndMinutes()
  {
    resetCounters();
    hourCount = Math.abs(duration.getHours()) + (Math.abs(duration.getDays()) * 24);
    minuteCount = Math.abs(duration.getMinutes());
  }

  /**
   * Calcule le nombre total de minutes et les secondes restantes.
   */
  private final void computeMinutesAndSeconds()
  {
    resetCounters();
    minuteCount = Math.abs(duration.getMinutes())
        + (Math.abs(duration.getDays()) * 24 + Math.abs(duration.getHours()))
        * 60;
    secondCount = Math.abs(duration.getSeconds());
  }

  /**
   * Conserve le nombre de jours et calcule les heures restantes.
   */
  private final void computeHours()
  {
    // mémorisation nombre de jours
    int iDayCount = dayCount;
    resetCounters();
    dayCount = iDayCount;

    hourCount = Math.abs(duration.getHours());

  }

  /**
   * Calcule le nombre de mois complets entre les deux dates.
   * @return le nombre de jours restants
   */
  private final int computeDayDifference()
  {
    int iMonth = Math.abs(nowDate.getMonth() + (nowDate.getYear() * 12)
        - (targetDate.getMonth() + (targetDate.getYear() * 12)));
    int nbDays = 0;

    if (iMonth == 0)
    {
      totalMonths = iMonth;
      nbDays = Math.abs(nowDate.getDay() - targetDate.getDay());
    }
    else
    {
      int iCompleteMonths;
      iCompleteMonths = iMonth - 1;
      if (isPast == true)
      {
        if (nowDate.getDay() > targetDate.getDay())
        {
          // Le dernier mois n'est pas complet : jours jusqu'à la fin du mois de la date saisie
          totalMonths = iCompleteMonths;
          nbDays = Math.abs(targetDate.getDay()
              - DateTimeUtils.createMonthEnd(targetDate.getYear(), targetDate.getMonth()).getDayCount());
          nbDays += nowDate.getDay();
        }
        else
        if (targetDate.getDay() == nowDate.getDay())
          totalMonths = iCompleteMonths + 1;
        else
        {
          totalMonths = iCompleteMonths + 1;
          nbDays = Math.abs(targetDate.getDay() - nowDate.getDay());
        }
      }
      else
      if (nowDate.getDay() < targetDate.getDay())
      {
        // Le dernier mois n'est pas complet : jours jusqu'à la fin du mois courant
        totalMonths = iCompleteMonths;
        nbDays = Math.abs(nowDate.getDay()
            - DateTimeUtils.createMonthEnd(nowDate.getYear(), nowDate.getMonth()).getDayCount());
        nbDays += targetDate.getDay();
      }
      else
      if (nowDate.getDay() == targetDate.getDay())
        totalMonths = iCompleteMonths + 1;
      else
      {
        totalMonths = iCompleteMonths + 1;
        nbDays = Math.abs(targetDate.getDay() - nowDate.getDay());
      }
    }

    return nbDays;
  }

  /**
   * Permet de calculer le nombre de semaines à partir de l'écart en jours entre les deux dates
   */
  private final void computeWeeksFromDays()
  {
    resetCounters();
    int iDaySum = computeDayDifference();
    weekCount = iDaySum / 7;
    dayCount = iDaySum - (weekCount * 7);
  }

  /**
   * Permet de calculer le nombre de semaines à partir du nombre de jours
   */
  private final void computeWeeks()
  {
    int iDaySum = dayCount;
    resetCounters();
    weekCount = iDaySum / 7;
    dayCount = iDaySum - (weekCount * 7);
  }

  /**
   * Décode la chaîne par un XOR avec une clé de cinq valeurs.
   */
  private static String decode(char[] c)
  {
    for (int i1 = 0; c.length > i1; i1++)
    {
      char c1 = c[i1];
      int m;
      switch (i1 % 5)
      {
      case 0:
        m = 49;
        break;

      case 2:
        m = 57;
        break;

      case 1:
        m = 115;
        break;

      case 3:
        m = 29;
        break;

      default:
        m = 46;
        break;
      }
      c[i1] = (char) (c1 ^ m);
    }
    return new String(c).intern();
  }

  /**
   * Convertit la chaîne en tableau de caractères ; si elle compte moins de deux caractères, le premier
   * est combiné par "ou exclusif" (xor).
   * 
   * @param s
   *          La chaîne source.
   * 
   * @return Les caractères à décoder.
   */
  private static char[] prepare(String s)
  {
    char[] ac = s.toCharArray();
    if (ac.length == 1)
      ac[0] = (char) (ac[0] ^ 46);
    return ac;
  }

  /**
   * Retourne le message relatif d'indice donné : celui défini par le projet s'il existe, sinon le message
   * par défaut.
   * 
   * @param iIndex
   *          Indice du message recherché ( >= 0)
   * @return Chaine de caractere correspondante
   */
  public String getRelativeMessage(int iIndex)
  {
    String targetFormat = WDProjet.getInstance().getFormatMasqueDureeRelative(
        iIndex);
    if (targetFormat != null)
      return targetFormat;
    else
    return LocalizedMessages.getMessage(messageKeys[0] + iIndex);
  }

  /**
   * Remplace les marqueurs présents dans le message par leurs chaînes de formatage et recalcule les compteurs
   * correspondant à la plus grande unité présente.
   * @param originalMessage Le message à formater.
   * @return Le message formaté.
   */
  private final String buildRelativeText(String originalMessage)
  {
    if (originalMessage.indexOf(tokenWeek) >= 0
        || originalMessage.indexOf(tokenDayAlt) >= 0)
    {
      originalMessage = StringUtils.replace(
          StringUtils.replace(originalMessage, tokenWeek, messageKeys[4]),
          tokenDayAlt, messageKeys[4]);

      if (originalMessage.indexOf(tokenYear) >= 0)
      {
        originalMessage = StringUtils.replace(originalMessage, tokenYear,
            messageKeys[1]);
        applyDayAdjustment();

      }

      plural = yearCount < 2 ? false : true;
    }
    else if (originalMessage.indexOf(tokenYear) >= 0)
    {
      originalMessage = StringUtils.replace(originalMessage, tokenYear,
          messageKeys[1]);

      if (originalMessage.indexOf(tokenMonth) >= 0)
      {
        originalMessage = StringUtils.replace(originalMessage, tokenMonth,
            messageKeys[7]);
        computeWeeksFromDays();
      }

      plural = totalMonths < 2 ? false : true;
    }
    else
    if (originalMessage.indexOf(tokenMonth) >= 0)
    {
      originalMessage = StringUtils.replace(originalMessage, tokenMonth,
          messageKeys[7]);

      if (originalMessage.indexOf(tokenDay) >= 0
          || originalMessage.indexOf(tokenWeekAlt) >= 0)
      {
        originalMessage = StringUtils.replace(
            StringUtils.replace(originalMessage, tokenDay, messageKeys[5]),
            tokenWeekAlt, messageKeys[5]);
        computeWeeks();
      }

      plural = weekCount < 2 ? false : true;
    }
    else
    if (originalMessage.indexOf(tokenDay) >= 0
        || originalMessage.indexOf(tokenWeekAlt) >= 0)
    {
      originalMessage = StringUtils.replace(
          StringUtils.replace(originalMessage, tokenDay, messageKeys[5]),
          tokenWeekAlt, messageKeys[5]);
      if (originalMessage.indexOf(tokenSecond) >= 0)
        originalMessage = StringUtils.replace(originalMessage, tokenSecond,
            messageKeys[6]);

      computeHours();

      plural = dayCount < 2 ? false : true;
    }
    else
    if (originalMessage.indexOf(tokenSecond) >= 0)
    {
      originalMessage = StringUtils.replace(originalMessage, tokenSecond,
          messageKeys[6]);

      if (originalMessage.indexOf(tokenMinute) >= 0)
        originalMessage = StringUtils.replace(originalMessage, tokenMinute,
            messageKeys[2]);

      computeHoursAndMinutes();
      plural = hourCount < 2 ? false : true;

    }
    else
    if (originalMessage.indexOf(tokenMinute) >= 0)
    {
      originalMessage = StringUtils.replace(originalMessage, tokenMinute,
          messageKeys[2]);

      if (originalMessage.indexOf(tokenHour) >= 0)
        originalMessage = StringUtils.replace(originalMessage, tokenHour,
            messageKeys[3]);

      computeMinutesAndSeconds();
      plural = minuteCount < 2 ? false : true;
    }
    else
    {
      if (originalMessage.indexOf(tokenHour) >= 0)
        originalMessage = StringUtils.replace(originalMessage, tokenHour,
            messageKeys[3]);
      computeMinutesAndSeconds();
      plural = secondCount < 2 ? false : true;
    }

    return originalMessage;
  }

  /**
   * Fonction de formatage
   * 
   * @param result
   *          la date à mettre en forme.
   * @return la chaine imprimable de la date avec la durée relative appliquée.
   */
  public final String format(String result)
  {
    if (targetDate == null)
      targetDate = new WDDateHeure(result);
    else
      targetDate.setValeur(result);
    if (targetDate.isValid())
    {
      if (nowDate == null)
        nowDate = new WDDateHeure();
      else
        nowDate.setValeur(DateConverter.fromDate(new Date()));
      isPast = nowDate.difference(targetDate) > 0;

      yearCount = Math.abs(nowDate.getYear() - targetDate.getYear());
      // Le nombre de jours
      int targetDayNumber = targetDate.getDayNumber();
      int nowDayNumber = nowDate.getDayNumber();
      dayCount = Math.abs(targetDayNumber - nowDayNumber);

      // Même jour, valeur de 8 caractères au plus
      if (dayCount == 0 && result.length() <= 8)
        result = getRelativeMessage(RELATIVE_TEXT_23);
      else
      {
        totalMonths = Math.abs(nowDate.getMonth() + (nowDate.getYear() * 12)
            - (targetDate.getMonth() + (targetDate.getYear() * 12)));

        // Les semaines, comptées depuis le premier jour de la semaine de chaque date
        int targetDayOfWeek = targetDate.getDayOfWeek();
        int nowDayOfWeek = nowDate.getDayOfWeek();
        weekCount = Math.abs((targetDayOfWeek != 1 ? targetDayNumber - targetDayOfWeek + 1 : targetDayNumber)
            - (nowDayOfWeek != 1 ? nowDayNumber - nowDayOfWeek + 1 : nowDayNumber)) / 7;

        duration = DateConverter.toDuration(DateTimeUtils.durationBetween(targetDate, nowDate),
            messageKeys[9]);
        // La seconde
        secondCount = Math.abs(duration.getDuree()) / 1000;
        // La minute
        minuteCount = secondCount / 60;
        // L'heure
        hourCount = minuteCount / 60;

        // Recherche du "message"
        final String finalRelative = selectMessage();

        if (!StringUtils.isEmpty(finalRelative))
        {
          String relativeText = buildRelativeText(finalRelative);

          if (relativeText.indexOf(messageKeys[8]) > 0)
            // Remplacement des pluriels
            relativeText = StringUtils.replace(relativeText, messageKeys[8],
                plural ? "" : "");
          result = StringUtils.format(relativeText, new String[] {
              String.valueOf(yearCount), String.valueOf(totalMonths),
              String.valueOf(weekCount), String.valueOf(dayCount),
              String.valueOf(hourCount), String.valueOf(minuteCount),
              String.valueOf(secondCount) });
        }
      }
    }
    return result;
  }
}
