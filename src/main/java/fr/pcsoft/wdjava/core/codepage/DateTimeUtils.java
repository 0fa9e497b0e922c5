package fr.pcsoft.wdjava.core.codepage;

import fr.pcsoft.wdjava.core.Constants;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.ConversionUtils;
import fr.pcsoft.wdjava.core.allocation.Allocator;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDHeure;

import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateTimeUtils
{
  private static final String[] MESSAGE_KEYS = { decodeChars(prepareChars("")), decodeChars(prepareChars("")),
      decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
      decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
      decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
      decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
      decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
      decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
      decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
      decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
      decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
      decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
      decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
      decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
      decodeChars(prepareChars("")), decodeChars(prepareChars("")), decodeChars(prepareChars("")),
      decodeChars(prepareChars("")) };
  private static final int[] DAYS_PER_MONTH = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
  public static final byte FRIDAY = 5;
  public static final byte THURSDAY = 4;
  public static final byte MARCH = 3;
  public static final byte DECEMBER = 12;
  public static final byte APRIL = 4;
  public static final byte OCTOBER = 10;
  public static final byte JUNE = 6;
  public static final byte WEDNESDAY = 3;
  public static final byte SEPTEMBER = 9;
  public static final byte MAY = 5;
  public static final byte AUGUST = 8;
  public static final byte SATURDAY = 6;
  public static final byte JANUARY = 1;
  public static final byte NOVEMBER = 11;
  public static final byte MONDAY = 1;
  public static final byte FEBRUARY = 2;
  public static final byte SUNDAY = 7;
  public static final byte JULY = 7;
  public static final int DAYS_PER_WEEK = 7;
  public static final byte TUESDAY = 2;

  public static String cachedDayLabels = null;
  public static String cachedDateMask = null;

  /**
   * Return the month number of the current date.
   * 
   * @return the month number (1-12)
   */
  public static final int getTodayMonth()
  {
    return new WDDate().getMonth();
  }

  /**
   * Compute the number of days between two dates.
   * 
   * @param start
   *          the start date
   * @param end
   *          the end date
   * @return signed day count (negative if end is before start)
   */
  public static final int daysBetween(WDDate start, WDDate end)
  {
    return end.getInt() - start.getInt();
  }

  /**
   * Compute the difference between the values of two times.
   * 
   * @param start
   *          the start time
   * @param end
   *          the end time
   * @return end time value minus start time value
   */
  public static int timeDifference(WDHeure start, WDHeure end)
  {
    return end.getValeur().getInt() - start.getValeur().getInt();
  }

  /**
   * Convert a local millisecond timestamp into UTC.
   * 
   * @param localMillis
   *          the local time in milliseconds
   * @return UTC time in milliseconds
   */
  public static final long toUtc(long localMillis)
  {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(localMillis);

    int dstOffset = cal.get(Calendar.DST_OFFSET);
    int zoneOffset = cal.get(Calendar.ZONE_OFFSET);

    return localMillis - (dstOffset + zoneOffset);
  }

  /**
   * Shift a timestamp by the offset of the default zone minus the offset of the
   * given zone.
   * 
   * @param utcTime
   *          the time in milliseconds
   * @param zone
   *          the other zone
   * @return zone-adjusted time in milliseconds
   */
  public static final long shiftToZone(long utcTime, TimeZone zone)
  {
    Calendar dflt = Calendar.getInstance();
    Calendar zoned = Calendar.getInstance(zone);

    dflt.setTimeInMillis(utcTime);
    zoned.setTimeInMillis(utcTime);

    int zoneDst = zoned.get(Calendar.DST_OFFSET);
    int zoneOffset = zoned.get(Calendar.ZONE_OFFSET) + zoneDst;

    int localDst = dflt.get(Calendar.DST_OFFSET);
    int localOffset = dflt.get(Calendar.ZONE_OFFSET) + localDst;

    return (utcTime + localOffset) - zoneOffset;
  }

  /**
   * Build a date for the first day of a month.
   * 
   * @param year
   *          the year
   * @param month
   *          month index (1-12)
   * @return a new date with day set to 1
   */
  public static final WDDate createMonthStart(int year, int month)
  {
    if (month < 1 || month > 12)
    {
      WDErreurManager.raiseError(new String[] { LocalizedMessages.getMessage(MESSAGE_KEYS[31]) });
    }

    WDDate result = (WDDate) Allocator.allocate(Allocator.TYPE_DATE);
    result.setAnnee(year);
    result.setMois(month);
    result.setJour(1);
    return result;
  }

  /**
   * Return the date of the first day of a week inside a year.
   * 
   * @param weekOfYear
   *          the week-of-year index (1-based)
   * @param year
   *          the target year
   * @param alignToWeekStart
   *          true to let the first week start before January 1st when the year
   *          begins on Tuesday, Wednesday or Thursday
   * @return the computed date
   */
  public static final WDDate weekStartOfYear(int weekOfYear, int year, boolean alignToWeekStart)
  {
    final Calendar cal = Calendar.getInstance();
    cal.set(Calendar.YEAR, year);
    cal.set(Calendar.DAY_OF_YEAR, 1);

    int startOffset = 1;
    switch (cal.get(Calendar.DAY_OF_WEEK))
    {
    case Calendar.SUNDAY:
      break;
    case Calendar.MONDAY:
      startOffset = 0;
      break;
    case Calendar.TUESDAY:
      startOffset = alignToWeekStart ? ~0 : 6;
      break;
    case Calendar.WEDNESDAY:
      startOffset = alignToWeekStart ? ~1 : 5;
      break;
    case Calendar.THURSDAY:
      startOffset = alignToWeekStart ? ~2 : 4;
      break;
    case Calendar.FRIDAY:
      startOffset = 3;
      break;
    case Calendar.SATURDAY:
      startOffset = 2;
      break;
    default:
      startOffset = 0;
      break;
    }

    cal.add(Calendar.DAY_OF_YEAR, (startOffset + (weekOfYear - 1) * DAYS_PER_WEEK));

    return (WDDate) Allocator.allocateWithValue(Allocator.TYPE_DATE, ConversionUtils.toDateString(cal.getTime()));
  }

  /**
   * Build a date for the last day of a month.
   * 
   * @param date
   *          the base date
   * @return a cloned or in-place date set to day 31
   */
  public static final WDDate lastDayOfMonth(WDDate date)
  {
    if (!date.isVariableInterne())
    {
      date = (WDDate) date.getClone();
    }
    date.setJour(31);
    return date;
  }

  /**
   * Return the localized name of a weekday.
   * 
   * @param dayOfWeek
   *          day index (1-7)
   * @return the localized day name or empty string if unknown
   */
  public static final String getDayName(int dayOfWeek)
  {
    final String projectDayNames = WDProjet.getInstance().getJourSemaine();
    String[] dayNames = projectDayNames != null ? StringUtils.splitList(projectDayNames) : null;
    switch (dayOfWeek)
    {
    case Calendar.SUNDAY:
      return dayNames != null && dayNames.length >= Calendar.SUNDAY ? dayNames[0] : LocalizedMessages.getText(MESSAGE_KEYS[5]);
    case Calendar.MONDAY:
      return dayNames != null && dayNames.length >= Calendar.MONDAY ? dayNames[1] : LocalizedMessages.getText(MESSAGE_KEYS[6]);
    case Calendar.TUESDAY:
      return dayNames != null && dayNames.length >= Calendar.TUESDAY ? dayNames[2] : LocalizedMessages.getText(MESSAGE_KEYS[1]);
    case Calendar.WEDNESDAY:
      return dayNames != null && dayNames.length >= Calendar.WEDNESDAY ? dayNames[3] : LocalizedMessages.getText(MESSAGE_KEYS[2]);
    case Calendar.THURSDAY:
      return dayNames != null && dayNames.length >= Calendar.THURSDAY ? dayNames[4] : LocalizedMessages.getText(MESSAGE_KEYS[0]);
    case Calendar.FRIDAY:
      return dayNames != null && dayNames.length >= Calendar.FRIDAY ? dayNames[5] : LocalizedMessages.getText(MESSAGE_KEYS[4]);
    case Calendar.SATURDAY:
      return dayNames != null && dayNames.length >= Calendar.SATURDAY ? dayNames[6] : LocalizedMessages.getText(MESSAGE_KEYS[3]);
    default:
      return "";
    }
  }

  /**
   * Format a date using the legacy mask rules.
   * 
   * @param date
   *          the date to format
   * @param pattern
   *          the mask or predefined format name
   * @return the formatted date string
   */
  public static final String formatDate(WDDate date, String pattern)
  {
    date.prepareFormat(true);

    StringBuffer buffer = new StringBuffer("");
    int index = 0;
    char current = 0;
    char[] token = new char[4];

    if (pattern.equals(MESSAGE_KEYS[30]))
    {
      pattern = WDProjet.getInstance().getFormatMasqueDate();
    }

    String normalized = pattern.toUpperCase();
    int length = pattern.length();
    while (index < length)
    {
      current = normalized.charAt(index);
      switch (current)
      {
      case 'A':
      case 'Y':
        Arrays.fill(token, current);
        if (normalized.indexOf(new String(token, 0, 4), index) == index)
        {
          buffer.append(date.getYearString());
          index += 4;
        }
        else if (normalized.indexOf(new String(token, 0, 2), index) == index)
        {
          buffer.append(date.getYearString().substring(2, 4));
          index += 2;
        }
        else
        {
          buffer.append(pattern.charAt(index));
          ++index;
        }
        break;
      case 'M':
        if (normalized.indexOf(MESSAGE_KEYS[40], index) == index)
        {
          buffer.append(date.getMonthName());
          index += 4;
        }
        else if (normalized.indexOf(MESSAGE_KEYS[41], index) == index)
        {
          buffer.append(date.getShortMonthName());
          index += 3;
        }
        else if (normalized.indexOf(MESSAGE_KEYS[25], index) == index)
        {
          buffer.append(date.getMonthString());
          index += 2;
        }
        else if (pattern.indexOf("", index) == index)
        {
          // month number
          buffer.append(date.getMonth());
          ++index;
        }
        else
        {
          buffer.append(pattern.charAt(index));
          ++index;
        }
        break;
      case 'D':
      case 'J':
        Arrays.fill(token, current);
        if (normalized.indexOf(new String(token, 0, 4), index) == index)
        {
          // Day of week, full name
          buffer.append(date.getDayName());
          index += 4;
        }
        else if (normalized.indexOf(new String(token, 0, 3), index) == index)
        {
          // Day of week, short name
          buffer.append(date.getShortDayName());
          index += 3;
        }
        else if (normalized.indexOf(new String(token, 0, 2), index) == index)
        {
          // Day of month, "01" to "31"
          buffer.append(date.getDayString());
          index += 2;
        }
        else if (pattern.indexOf(new String(token, 0, 1), index) == index)
        {
          // Day of month, "1" to "31"
          buffer.append(date.getDay());
          ++index;
        }
        else
        {
          buffer.append(pattern.charAt(index));
          ++index;
        }
        break;
      default:
        buffer.append(pattern.charAt(index));
        ++index;
        break;
      }
    }

    return buffer.toString();
  }

  /**
   * Compute the duration between two timestamps and return it as a signed
   * string of days, hours, minutes, seconds and hundredths.
   * 
   * @param start
   *          the start timestamp
   * @param end
   *          the end timestamp
   * @return a signed duration string
   */
  public static String durationBetween(WDDateHeure start, WDDateHeure end)
  {
    final WDDuree duration = new WDDuree(end.getMillis() - start.getMillis());

    StringBuffer buffer = new StringBuffer(16);
    int sign = 1;
    if (duration.isNegative())
    {
      buffer.append('-');
      sign = -1;
    }
    else
    {
      buffer.append('+');
    }

    buffer.append(ConversionUtils.padNumber(duration.getDays() * sign, 7));
    buffer.append(ConversionUtils.padNumber(duration.getHours() * sign, 2));
    buffer.append(ConversionUtils.padNumber(duration.getMinutes() * sign, 2));
    buffer.append(ConversionUtils.padNumber(duration.getSeconds() * sign, 2));
    buffer.append(ConversionUtils.padNumber(sign * duration.getHundredths(), 2));

    return buffer.toString();
  }

  /**
   * Format a date-time value using the legacy datetime mask rules.
   * 
   * @param dateTime
   *          the date-time value to format
   * @param pattern
   *          the mask or predefined format name
   * @return the formatted date-time string
   */
  public static final String formatDateTime(WDDateHeure dateTime, String pattern)
  {
    pattern = StringUtils.replaceAll(pattern, "", Constants.TEMP_MARKER);
    String formatted = StringUtils.replaceAll(formatDate(dateTime.getPartieDate(), pattern), Constants.TEMP_MARKER, "");
    formatted = formatTime(dateTime.getPartieHeure(), formatted);
    return formatted;
  }

  /**
   * Format a duration using the legacy duration mask rules.
   * 
   * @param duree
   *          the duration value to format
   * @param pattern
   *          the mask pattern
   * @return the formatted duration string
   */
  public static final String formatDuration(WDDuree duree, String pattern)
  {
    StringBuffer buffer = new StringBuffer("");
    int sign = 1;
    if (duree.isNegative())
    {
      sign = -1;
    }
    StringCharacterIterator chars = new StringCharacterIterator(pattern);
    char current = chars.first();
    int index = chars.getIndex();
    String millisecondToken = MESSAGE_KEYS[32];
    String hundredthToken = MESSAGE_KEYS[33];
    String shortHourToken = MESSAGE_KEYS[23];
    String minuteShortToken = MESSAGE_KEYS[25];
    String secondShortToken = MESSAGE_KEYS[29];
    while (index < chars.getEndIndex())
    {
      switch (current)
      {
      case 'S':
        if (pattern.indexOf(secondShortToken, index) == index)
        {
          buffer.append(ConversionUtils.padNumber(sign * duree.getSeconds(), 2));
          index += 2;
          chars.setIndex(index);
          current = chars.current();
        }
        else
        {
          buffer.append(current);
          current = chars.next();
        }
        break;
      case 'M':
        if (pattern.indexOf(minuteShortToken, index) == index)
        {
          buffer.append(ConversionUtils.padNumber(sign * duree.getMinutes(), 2));
          index += 2;
          chars.setIndex(index);
          current = chars.current();
        }
        else
        {
          buffer.append(current);
          current = chars.next();
        }
        break;
      case 'H':
        if (pattern.indexOf(shortHourToken, index) == index)
        {
          buffer.append(ConversionUtils.padNumber(sign * duree.getHours(), 2));
          index += 2;
          chars.setIndex(index);
          current = chars.current();
        }
        else
        {
          buffer.append(current);
          current = chars.next();
        }
        break;
      case 'L':
        if (pattern.indexOf(millisecondToken, index) == index)
        {
          buffer.append(ConversionUtils.padNumber(sign * duree.getMilliseconds(), 3));
          index += 3;
          chars.setIndex(index);
          current = chars.current();
        }
        else if (pattern.indexOf(hundredthToken, index) == index)
        {
          buffer.append(ConversionUtils.padNumber(sign * duree.getHundredths(), 2));
          index += 2;
          chars.setIndex(index);
          current = chars.current();
        }
        else
        {
          buffer.append(String.valueOf(sign * duree.getTenths()));
          current = chars.next();
        }
        break;
      case 'J':
        buffer.append(sign * duree.getDays());
        current = chars.next();
        break;
      case '+':
        if (sign < 0)
        {
          buffer.append('-');
        }
        current = chars.next();
        break;
      default:
        buffer.append(current);
        current = chars.next();
        break;
      }
      index = chars.getIndex();
    }
    return buffer.toString();
  }

  /**
   * Format a time value using the legacy time mask rules.
   * 
   * @param time
   *          the time value to format
   * @param pattern
   *          the mask or predefined format name
   * @return the formatted time string
   */
  public static final String formatTime(WDHeure time, String pattern)
  {
    String result = "";
    String timeString = time.getFractionString();
    int end = Math.min(timeString.length(), 2);
    if (pattern == null || pattern.equals(""))
    {
      return result;
    }
    else
    {
      if (pattern.equals(MESSAGE_KEYS[30]))
      {
        pattern = WDProjet.getInstance().getFormatMasqueHeure();
      }
    }

    int hours = time.getHour();
    String marker = MESSAGE_KEYS[28];
    if (pattern.toUpperCase().indexOf(MESSAGE_KEYS[27]) >= 0)
    {
      // 12-hour clock
      if (hours >= 12)
      {
        marker = MESSAGE_KEYS[26];
        if (hours > 12)
        {
          hours -= 12;
        }
      }
      else if (hours == 0)
      {
        hours = 12;
      }
      pattern = StringUtils.replace(pattern, MESSAGE_KEYS[27], marker, StringUtils.IGNORE_CASE);
    }

    result = StringUtils.replace(pattern, MESSAGE_KEYS[23], ConversionUtils.padNumber(hours, 2), StringUtils.IGNORE_CASE);
    result = StringUtils.replace(result, MESSAGE_KEYS[25], time.getMinuteString(), StringUtils.IGNORE_CASE);
    result = StringUtils.replace(result, MESSAGE_KEYS[29], time.getSecondString(), StringUtils.IGNORE_CASE);
    return StringUtils.replace(result, MESSAGE_KEYS[24], time.getFractionString().substring(0, end), StringUtils.IGNORE_CASE);
  }

  /**
   * Return the part of the source string found at the position of the last
   * occurrence of a search term in a reference string, prefixed for some
   * search terms.
   * 
   * @param source
   *          the source string
   * @param reference
   *          the reference string in which the last occurrence is searched
   * @param search
   *          the searched sub-string to locate
   * @return the extracted part (with prefix if any), or empty if not found
   */
  public static final String partAtLastOccurrence(String source, String reference, final String search)
  {
    String result = "";
    int position = reference.lastIndexOf(search);
    if (position != -1)
    {
      String candidate = "";
      if (position < source.length())
      {
        if (position + search.length() < source.length())
        {
          candidate = source.substring(position, position + search.length());
        }
        else
        {
          candidate = source.substring(position, source.length());
        }
      }
      result = candidate;
      if (search.compareTo(MESSAGE_KEYS[7]) == 0 || search.compareTo(MESSAGE_KEYS[9]) == 0)
      {
        if (ConversionUtils.toInt(result) <= 50)
        {
          result = MESSAGE_KEYS[8] + result;
        }
        else
        {
          result = MESSAGE_KEYS[10] + result;
        }
      }
    }
    return result;
  }

  /**
   * Heuristically check whether a format string looks like a date mask.
   * 
   * @param format
   *          the format string
   * @return true if the format appears to describe a date
   */
  public static final boolean looksLikeDateFormat(String format)
  {
    boolean hasYearToken = false;
    
    hasYearToken = hasYearToken || format.lastIndexOf(MESSAGE_KEYS[39]) != -1;
    hasYearToken = hasYearToken || format.matches(MESSAGE_KEYS[38]);
    hasYearToken = hasYearToken || format.lastIndexOf(MESSAGE_KEYS[37]) != -1;
    hasYearToken = hasYearToken || format.matches(MESSAGE_KEYS[35]);
    
    boolean hasFracTime = false;
    
    hasFracTime = hasFracTime || (format.indexOf(MESSAGE_KEYS[36]) != -1);
    hasFracTime = hasFracTime || (format.indexOf(MESSAGE_KEYS[34]) != -1);
    
    return hasYearToken && (
        (format.indexOf(MESSAGE_KEYS[25]) != -1)
        && hasFracTime);
  }

  /**
   * Convert a timestamp into the default time zone.
   * 
   * @param utcTime
   *          the UTC time in milliseconds
   * @return the local time in milliseconds
   */
  public static final long toLocal(long utcTime)
  {
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(utcTime);

    int dstOffset = cal.get(Calendar.DST_OFFSET);
    int zoneOffset = cal.get(Calendar.ZONE_OFFSET);

    return utcTime + (dstOffset + zoneOffset);
  }

  /**
   * Shift a timestamp by the offset of the given zone minus the offset of the
   * default zone.
   * 
   * @param localTime
   *          the time in milliseconds
   * @param zone
   *          the target zone
   * @return zone-adjusted time in milliseconds
   */
  public static final long fromZone(long localTime, TimeZone zone)
  {
    Calendar dflt = Calendar.getInstance();
    Calendar zoned = Calendar.getInstance(zone);

    dflt.setTimeInMillis(localTime);
    zoned.setTimeInMillis(localTime);

    int zoneDst = zoned.get(Calendar.DST_OFFSET);
    int zoneOffset = zoned.get(Calendar.ZONE_OFFSET) + zoneDst;

    int localDst = dflt.get(Calendar.DST_OFFSET);
    int localOffset = dflt.get(Calendar.ZONE_OFFSET) + localDst;

    return localTime - (localOffset - zoneOffset);
  }

  /**
   * Build a date for the last day of a month.
   * 
   * @param year
   *          the year
   * @param month
   *          month index (1-12)
   * @return a new date with day set to 31
   */
  public static final WDDate createMonthEnd(int year, int month)
  {
    if (month < 1 || month > 12)
    {
      WDErreurManager.raiseError(new String[] { LocalizedMessages.getMessage(MESSAGE_KEYS[31]) });
    }

    WDDate result = (WDDate) Allocator.allocate(Allocator.TYPE_DATE);
    result.setAnnee(year);
    result.setMois(month);
    result.setJour(31);
    return result;
  }

  /**
   * Return the last day of the week.
   *
   * @param date
   *          the base date
   * @return a cloned or in-place date set to the week end
   */
  public static final WDDate weekEnd(WDDate date)
  {
    if (!date.isVariableInterne())
    {
      date = (WDDate) date.getClone();
    }
    int offset = date.getDayOfWeek();
    date.opIncProp(EWDPropriete.PROP_JOUR, new WDEntier(DAYS_PER_WEEK - offset));
    return date;
  }

  /**
   * Return the current date as a formatted string.
   *
   * @return formatted date string
   */
  public static final String currentDateString()
  {
    return ConversionUtils.formatDate(new Date()); //$NON-NLS-1$
  }

  /**
   * Return the localized name of a month.
   *
   * @param month
   *          month index (1-12)
   * @return the localized month name or empty string if unknown
   */
  public static final String getMonthName(int month)
  {
    final String projectMonthNames = WDProjet.getInstance().getMoisAnnee();
    String[] monthNames = projectMonthNames != null ? StringUtils.splitList(projectMonthNames) : null;
    switch (month)
    {
    case JANUARY:
      return monthNames != null && monthNames.length >= 1 ? monthNames[0] : LocalizedMessages.getText(MESSAGE_KEYS[21]);
    case FEBRUARY:
      return monthNames != null && monthNames.length >= 2 ? monthNames[1] : LocalizedMessages.getText(MESSAGE_KEYS[15]);
    case MARCH:
      return monthNames != null && monthNames.length >= 3 ? monthNames[2] : LocalizedMessages.getText(MESSAGE_KEYS[18]);
    case APRIL:
      return monthNames != null && monthNames.length >= 4 ? monthNames[3] : LocalizedMessages.getText(MESSAGE_KEYS[13]);
    case MAY:
      return monthNames != null && monthNames.length >= 5 ? monthNames[4] : LocalizedMessages.getText(MESSAGE_KEYS[22]);
    case JUNE:
      return monthNames != null && monthNames.length >= 6 ? monthNames[5] : LocalizedMessages.getText(MESSAGE_KEYS[19]);
    case JULY:
      return monthNames != null && monthNames.length >= 7 ? monthNames[6] : LocalizedMessages.getText(MESSAGE_KEYS[16]);
    case AUGUST:
      return monthNames != null && monthNames.length >= 8 ? monthNames[7] : LocalizedMessages.getText(MESSAGE_KEYS[11]);
    case SEPTEMBER:
      return monthNames != null && monthNames.length >= 9 ? monthNames[8] : LocalizedMessages.getText(MESSAGE_KEYS[17]);
    case OCTOBER:
      return monthNames != null && monthNames.length >= 10 ? monthNames[9] : LocalizedMessages.getText(MESSAGE_KEYS[12]);
    case NOVEMBER:
      return monthNames != null && monthNames.length >= 11 ? monthNames[10] : LocalizedMessages.getText(MESSAGE_KEYS[20]);
    case DECEMBER:
      return monthNames != null && monthNames.length >= 12 ? monthNames[11] : LocalizedMessages.getText(MESSAGE_KEYS[14]);
    default:
      return "";
    }
  }

  /**
   * Compute the difference between two dates and format it as years, months
   * and days.
   * 
   * @param start
   *          the start date
   * @param end
   *          the end date
   * @return formatted duration string or empty on error
   */
  public static final String dateDifference(WDDate start, WDDate end)
  {
    String result = "";
    int months;
    int days;
    if (start.isValid() && end.isValid())
    {
      if (end.opInf(start))
      {
        return result;
      }

      int years = end.getYear() - start.getYear();
      if (end.getMonth() >= start.getMonth())
      {
        months = end.getMonth() - start.getMonth();
      }
      else
      {
        --years;
        months = 12 - start.getMonth() + end.getMonth();
      }

      if (end.getDay() >= start.getDay())
      {
        days = end.getDay() - start.getDay();
      }
      else
      {
        // borrow the days of the month before the end month
        int previousMonth = end.getMonth() - 1;
        if (previousMonth == 0)
        {
          previousMonth = 12;
        }
        int[] daysInMonth = DAYS_PER_MONTH.clone();
        if (end.isLeapYear())
        {
          daysInMonth[1] = 29;
        }
        days = daysInMonth[(previousMonth - 1)] - start.getDay() + end.getDay();
        if (months != 0)
        {
          --months;
        }
        else
        {
          --years;
          months = 11;
        }
      }
      if (years > 9999 || months >= 12 || days >= 31)
      {
        return result;
      }
      else
      {
        StringBuffer sb = new StringBuffer(8);
        sb.append(ConversionUtils.padNumber(years, 4));
        sb.append(ConversionUtils.padNumber(months, 2));
        sb.append(ConversionUtils.padNumber(days, 2));
        result = sb.toString();
      }
    }
    return result;
  }

  /**
   * Map a weekday index 1-6 to 2-7, any other value to 1.
   * 
   * @param wdDayOfWeek
   *          the weekday index
   * @return the mapped weekday index (1-7)
   */
  public static final int weekdayToCalendar(int wdDayOfWeek)
  {
    switch (wdDayOfWeek)
    {
    case MONDAY:
      return Calendar.MONDAY;
    case TUESDAY:
      return Calendar.TUESDAY;
    case WEDNESDAY:
      return Calendar.WEDNESDAY;
    case THURSDAY:
      return Calendar.THURSDAY;
    case FRIDAY:
      return Calendar.FRIDAY;
    case SATURDAY:
      return Calendar.SATURDAY;
    default:
      return Calendar.SUNDAY;
    }
  }

  /**
   * Map a weekday index 2-7 to 1-6, any other value to 7.
   * 
   * @param calendarDayOfWeek
   *          the weekday index
   * @return the mapped weekday index (1-7)
   */
  public static final byte weekdayFromCalendar(int calendarDayOfWeek)
  {
    switch (calendarDayOfWeek)
    {
    case Calendar.MONDAY:
      return MONDAY;
    case Calendar.TUESDAY:
      return TUESDAY;
    case Calendar.WEDNESDAY:
      return WEDNESDAY;
    case Calendar.THURSDAY:
      return THURSDAY;
    case Calendar.FRIDAY:
      return FRIDAY;
    case Calendar.SATURDAY:
      return SATURDAY;
    default:
      return SUNDAY;
    }
  }

  /**
   * Return the first day of the month for a date.
   * 
   * @param date
   *          the base date
   * @return a cloned or in-place date with day set to 1
   */
  public static final WDDate firstDayOfMonth(WDDate date)
  {
    if (!date.isVariableInterne())
    {
      date = (WDDate) date.getClone();
    }
    date.setJour(1);
    return date;
  }

  /**
   * Return the first eight characters of the formatted current date-time.
   *
   * @return compact date string
   */
  public static final String currentDateCompact()
  {
    return ConversionUtils.formatDateTime(new Date()).substring(0, 8); //$NON-NLS-1$
  }

  /**
   * Return the current year.
   * 
   * @return the current year value
   */
  public static final int getTodayYear()
  {
    return new WDDate().getYear();
  }

  /**
   * Return the next index value.
   * 
   * @param index
   *          the current index
   * @return the next index
   */
  public static final int nextIndex(int index)
  {
    return index + 1;
  }

  /**
   * Return the first day of the week.
   *
   * @param date
   *          the base date
   * @return a cloned or in-place date set to the week start
   */
  public static final WDDate weekStart(WDDate date)
  {
    if (!date.isVariableInterne())
    {
      date = (WDDate) date.getClone();
    }
    int offset = date.getDayOfWeek();
    date.opDecProp(EWDPropriete.PROP_JOUR, new WDEntier(offset - 1));
    return date;
  }

  /**
   * Return the current date as a date string.
   *
   * @return date string
   */
  public static final String currentDateLong()
  {
    return ConversionUtils.toDateString(new Date());
  }

  /**
   * Validate a compact date of the form YYYYMMDD.
   * 
   * @param date
   *          the compact date string sample
   * @return true if the date is valid, false otherwise
   */
  public static final boolean isValidCompactDate(WDDate date)
  {
    boolean result = true;
    if (date.getString().length() != 8)
    {
      result = false;
    }
    else
    {
      result = date.isValid();
    }
    return result;
  }

  /**
   * Compute the date of Easter (Western algorithm) for a given year.
   * 
   * @param year
   *          the year to compute
   * @return a short array [year, month, day] or null if out of range
   */
  static short[] computeEaster(int year)
  {
    if (year <= 1583 || year > 9999)
    {
      return null;
    }

    int golden = year % 19 + 1;
    int solar = year / 100 + 1;
    int skip = solar * 3 / 4 - 12;
    int lunar = (solar * 8 + 5) / 25 - 5;
    int sunday = year * 5 / 4 - skip - 10;
    int basePhase = (lunar + (golden * 11 + 20) - skip) % 30;
    int phase = 44 - (basePhase == 25 && golden > 11 ? basePhase + 1 : basePhase == 24 ? basePhase + 1 : basePhase);
    if (phase < 21)
    {
      phase += 30;
    }
    int easterDay = phase + 7 - ((phase + sunday) % 7);
    int easterMonth;
    if (easterDay > 31)
    {
      easterDay -= 31;
      easterMonth = 4;
    }
    else
    {
      easterMonth = 3;
    }
    return new short[] { (short) year, (short) easterMonth, (short) easterDay };
  }

  /**
   * Return the abbreviated localized name of a weekday.
   * 
   * @param dayOfWeek
   *          day index (1-7)
   * @return the abbreviated day name or empty string if unknown
   */
  public static final String getShortDayName(int dayOfWeek)
  {
    String name = getDayName(dayOfWeek);
    return name.length() > 3 ? name.substring(0, 3) + "" : name;
  }

  /**
   * Return the Easter date for a given year in compact form.
   * 
   * @param year
   *          the year to compute
   * @return compact date string or empty if out of range
   */
  public static String easterDateString(int year)
  {
    short[] parts = computeEaster(year);
    if (parts == null)
    {
      return "";
    }
    StringBuffer sb = new StringBuffer(8);
    sb.append(parts[0]);
    sb.append(ConversionUtils.padNumber(parts[1], 2));
    sb.append(ConversionUtils.padNumber(parts[2], 2));
    return sb.toString();
  }

  /**
   * Return the first letter of the localized day name.
   * 
   * @param dayOfWeek
   *          day index (1-7)
   * @return the initial letter or empty string if unknown
   */
  public static final String getDayInitial(int dayOfWeek)
  {
    String name = getDayName(dayOfWeek);
    return name.length() > 1 ? name.substring(0, 1) : name;
  }

  /**
   * Return the previous index value.
   * 
   * @param index
   *          the current index
   * @return the previous index
   */
  public static final int previousIndex(int index)
  {
    return index - 1;
  }

  /**
   * Return the abbreviated localized name of a month.
   * 
   * @param month
   *          month index (1-12)
   * @return the abbreviated month name or empty string if unknown
   */
  public static final String getShortMonthName(int month)
  {
    String name = getMonthName(month);
    if (WDProjet.getInstance().getLangueCourante() == 5 && (month == JUNE || month == JULY))
    {
      if (name.length() > 4)
      {
        name = name.substring(0, 4) + "";
      }
    }
    else if (name.length() > 3)
    {
      name = name.substring(0, 3) + "";
    }
    return name;
  }
  
  /**
   * XORs each char with a key that cycles every five positions.
   * @param ch
   *          the chars to decode
   * @return Decoded string
   */
  private static String decodeChars(char[] ch) {
    int len = ch.length;
    for (int i = 0; len > i; ++i) {
      ch[i] = (char) ((ch[i] ^ (i % 5 == 3 ? 'd' : i % 5 == 0 ? 0x03 : i % 5 == 1 ? 'f' : i % 5 == 2 ? 0x13: 0x34)));
    }
    return new String(ch).intern();
  }

  /**
   * Converts a string to a char array; a string shorter than two characters
   * gets its first character XOR-ed with 0x34.
   *
   * @param str
   *          the string to convert
   * @return char array.
   */
  private static char[] prepareChars(String str) {
    char[] ch = str.toCharArray();
    int len = ch.length;
    if (len == 1) {
      ch[0] ^= 0x34;
      return ch;
    }
    return ch;
  }
}
