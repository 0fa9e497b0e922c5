/*
 * Implements an editing mask for date and time text fields. setText parses a mask pattern into a
 * per-character list of Segment entries and a raw template, and loads that template into a
 * MaskedText buffer. formatWith handles each keystroke: it checks the character against the
 * segment under the cursor, applies it to the buffer, re-parses currentDate and currentTime, and
 * pushes a canonical value laid out by maskMode to the field. setValueFrom goes the other way,
 * decoding such a value into currentDate and currentTime before formatDisplay renders them through
 * the pattern. The selectionStart and selectionEnd fields are shared state that every per-field
 * helper rewrites to move the cursor. setMaskType fixes maskMode and hasTime, and parseMask reads
 * hasTime, so setMaskType has to run before setText for time segments to be recognised.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.codepage.StringUtils;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.ui.champs.FieldComponent;
import fr.pcsoft.wdjava.ui.champs.TextFieldState;

import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds one parsed mask plus the date and time it currently edits; per-character checks, value
 * decoding and display rendering all read the same tokens list and buffer.
 */
public class DateTimeMask implements MaskEditor
{
  /**
   * MODE:<br>
   * Valeur brute du masque.
   */
  static public final int			MODE_NONE				= 0;

  /**
   * MODE:<br>
   * AAAAMMJJ.
   */
  static public final int			MODE_DATE_SHORT			= 1;

  /**
   * MODE:<br>
   * AAMMJJ.
   */
  static public final int			MODE_YYMMDD				= 2;

  /**
   * MODE:<br>
   * AAAA-MM-JJ.
   */
  static public final int			MODE_YYYY_MM_DD			= 3;

  /**
   * MODE:<br>
   * JJMMAAAA.
   */
  static public final int			MODE_DDMMYYYY			= 4;

  /**
   * MODE:<br>
   * JJMMAA.
   */
  static public final int			MODE_DDMMYY				= 5;

  /**
   * MODE:<br>
   * MMJJAAAA.
   */
  static public final int			MODE_MMDDYYYY			= 6;

  /**
   * MODE:<br>
   * MMJJAA.
   */
  static public final int			MODE_MMDDYY				= 7;

  /**
   * MODE:<br>
   * Date et heure : AAAAMMJJHHMMSS.
   */
  static public final int			MODE_DATE_TIME			= 8;

  /**
   * MODE:<br>
   * HHMM.
   */
  static public final int			MODE_HHMM				= 9;

  /**
   * MODE:<br>
   * HHMMSS.
   */
  static public final int			MODE_HHMMSS				= 10;

  /**
   * MODE:<br>
   * HHMMSSCC.
   */
  static public final int			MODE_HHMMSSCC			= 11;

  /**
   * MODE:<br>
   * HH:MM:SS.
   */
  static public final int			MODE_HH_MM_SS			= 12;

  /**
   * MODE:<br>
   * JJ-MM-AAAA.
   */
  static public final int			MODE_DD_MM_YYYY			= 13;

  /**
   * MODE:<br>
   * Date et heure avec millisecondes : AAAAMMJJHHMMSSCCC.
   */
  static public final int			MODE_DATE_TIME_MS		= 14;

  /**
   * Written by formatDisplay wherever a time part has no value yet; parseTime, parseDate,
   * formatMonth and formatDay treat an underscore as an unfilled position (some compare with this
   * constant, others with the literal '_').
   */
  public static final char	PLACEHOLDER_CHAR				= '_';

  // Types des segments du masque
  private static final int	TYPE_YEAR_4					= 0;
  private static final int	TYPE_YEAR_2					= 1;
  private static final int	TYPE_MONTH_NAME				= 2;
  private static final int	TYPE_MONTH_SHORT_NAME		= 3;
  private static final int	TYPE_MONTH_2				= 4;
  private static final int	TYPE_MONTH_1				= 5;
  private static final int	TYPE_DAY_NAME				= 6;
  private static final int	TYPE_DAY_SHORT_NAME			= 7;
  private static final int	TYPE_DAY_2					= 8;
  private static final int	TYPE_DAY_1					= 9;
  /**
   * The numeric order of these codes matters: addToken keeps the largest date and time code seen,
   * and buildValue compares maxTimeTokenType with TYPE_MINUTE, TYPE_SECOND, TYPE_CENTISECOND and
   * TYPE_MILLISECOND to find which time parts the mask lacks.
   */
  private static final int	TYPE_HOUR_2					= 10;
  private static final int	TYPE_HOUR_1					= 11;
  private static final int	TYPE_MINUTE					= 12;
  private static final int	TYPE_SECOND					= 13;
  private static final int	TYPE_CENTISECOND			= 14;
  private static final int	TYPE_AM_PM					= 16;
  private static final int	TYPE_MILLISECOND			= 17;

  private static final int	BASE_YEAR						= 1900;
  /**
   * Evaluates to 2089 (1900 + 189).
   */
  private static final int	MAX_YEAR						= BASE_YEAR + 189;

  /**
   * setText compares an incoming mask text with these tags to substitute the project date format,
   * the time format, both, or to switch to a relative formatter.
   */
  static public final String	FORMAT_RELATIVE_TAG				= decodeChars(toKeyChars(""));
  static public final String	FORMAT_DATE_TAG					= decodeChars(toKeyChars(""));
  static public final String	FORMAT_TIME_TAG					= decodeChars(toKeyChars(""));
  static public final String	FORMAT_DATETIME_TAG				= decodeChars(toKeyChars(""));
  /**
   * Filled once by the static initializer; the rest of the class refers to entries only by index,
   * so inserting or reordering entries changes every lookup that follows.
   */
  static private final String TOKEN_STRINGS[];

  static {
    TOKEN_STRINGS = new String[]{
                          decodeChars(toKeyChars("")), // 00
                          decodeChars(toKeyChars("")), // 01
                          decodeChars(toKeyChars("")), // 02
                          decodeChars(toKeyChars("")), // 03
                          decodeChars(toKeyChars("")), // 04
                          decodeChars(toKeyChars("")), // 05
                          decodeChars(toKeyChars("")), // 06
                          decodeChars(toKeyChars("")), // 07
                          decodeChars(toKeyChars("")), // 08
                          decodeChars(toKeyChars("")), // 09
                          decodeChars(toKeyChars("")), // 10
                          decodeChars(toKeyChars("")), // 11
                          decodeChars(toKeyChars("")), // 12
                          decodeChars(toKeyChars("")), // 13
                          decodeChars(toKeyChars("")), // 14
                          decodeChars(toKeyChars("")), // 15
                          decodeChars(toKeyChars("")), // 16
                          decodeChars(toKeyChars("")), // 17
                          decodeChars(toKeyChars("")), // 18
                          decodeChars(toKeyChars("")), // 19
                          decodeChars(toKeyChars("")), // 20
                          decodeChars(toKeyChars("")), // 21
                          decodeChars(toKeyChars("")), // 22
                          decodeChars(toKeyChars("")), // 23
                          decodeChars(toKeyChars("")), // 24
                          decodeChars(toKeyChars("")), // 25
                          decodeChars(toKeyChars("")), // 26
                          decodeChars(toKeyChars("")), // 27
                          decodeChars(toKeyChars("")), // 28
                          decodeChars(toKeyChars("")), // 29
                          decodeChars(toKeyChars("")), // 30
                          decodeChars(toKeyChars("")), // 31
                          decodeChars(toKeyChars("")), // 32
                          decodeChars(toKeyChars("")), // 33
                          decodeChars(toKeyChars("")), // 34
                          decodeChars(toKeyChars("")), // 35
                          decodeChars(toKeyChars("")), // 36
                          decodeChars(toKeyChars("")), // 37
                          decodeChars(toKeyChars("")), // 38
                          decodeChars(toKeyChars("")), // 39
                          decodeChars(toKeyChars("")), // 40
                          decodeChars(toKeyChars("")), // 41
                          decodeChars(toKeyChars("")), // 42
                          decodeChars(toKeyChars("")), // 43
                          decodeChars(toKeyChars("")), // 44
                          decodeChars(toKeyChars("")), // 45
                          decodeChars(toKeyChars("")), // 46
                          decodeChars(toKeyChars("")), // 47
                          decodeChars(toKeyChars("")), // 48
                          decodeChars(toKeyChars("")), // 49
                          decodeChars(toKeyChars("")), // 50
                          decodeChars(toKeyChars("")), // 51
                          decodeChars(toKeyChars("")), // 52
                          decodeChars(toKeyChars("")), // 53
                          decodeChars(toKeyChars("")), // 54
                          decodeChars(toKeyChars("")), // 55
                          decodeChars(toKeyChars("")), // 56
                          decodeChars(toKeyChars("")), // 57
                          decodeChars(toKeyChars("")), // 58
                          decodeChars(toKeyChars("")), // 59
                          decodeChars(toKeyChars("")), // 60
                          decodeChars(toKeyChars("")), // 61
                          decodeChars(toKeyChars("")), // 62
                          decodeChars(toKeyChars("")), // 63
                          decodeChars(toKeyChars("")), // 64
                          decodeChars(toKeyChars("")), // 65
                          decodeChars(toKeyChars("")), // 66
                          decodeChars(toKeyChars("")), // 67
                          decodeChars(toKeyChars("")), // 68
                          decodeChars(toKeyChars("")), // 69
                          decodeChars(toKeyChars("")), // 70
                          decodeChars(toKeyChars("")), // 71
                          decodeChars(toKeyChars("")), // 72
                          decodeChars(toKeyChars("")), // 73
                          decodeChars(toKeyChars("")), // 74
                          decodeChars(toKeyChars("")), // 75
                          decodeChars(toKeyChars("")), // 76
    };
  }

  /**
   * Pattern as stored by setText after tag substitution; formatDisplay walks it again and toString
   * returns it.
   */
  private String							maskText			= "";
  /**
   * Template built by addToken while parsing, then cut by parseMask to the span from the first to
   * the end of the last editable segment before it goes to MaskedText.setRawText.
   */
  private StringBuffer					rawBuffer			= new StringBuffer("");
  private boolean							hasDate				= true;
  /**
   * Read by parseMask and formatDisplay to decide whether H, M, S, C and A letters form time
   * segments; set only by setMaskType.
   */
  private boolean							hasTime				= false;

  private final int						initialState		= 0;

  /**
   * One entry per template character: null for a literal, otherwise the Segment that owns the
   * position, repeated once per character it covers. After parseMask it is trimmed like rawBuffer.
   */
  private ArrayList					tokens				= new ArrayList();
  /**
   * Bounds of the editable region in the untrimmed lists, -1 until the first segment is added.
   * Segment positions stay untrimmed, so readers subtract firstTokenIndex to get an offset into
   * the display text.
   */
  private int								firstTokenIndex		= -1;
  private int								firstCharIndex		= -1;
  private int								lastTokenIndex		= -1;
  private int								lastCharIndex		= -1;
  /**
   * Cursor range proposed by the last keystroke; the per-field helpers overwrite it and the
   * getters expose it.
   */
  private int								selectionStart		= 0;
  private int								selectionEnd		= 0;
  /**
   * Parsed results of the current text; null means the part is missing or invalid, which makes
   * buildValue and formatDisplay return an empty string.
   */
  private WDDate						currentDate			= null;
  private WDHeure						currentTime			= null;
  /**
   * Layout of the internal value, one of the MODE_* codes; setMaskType sets it through maskCode.
   */
  private int								maskMode			= MODE_DATE_SHORT;
  /**
   * Set by setText from hasAmPm; lets the letters A and P pass formatCharAt and switches hour
   * checks and conversions to 12-hour rules.
   */
  private boolean						isAmPmFormat		= false;
  /**
   * When true, long and short month patterns become name segments instead of two numeric
   * positions; must be known before parseMask runs.
   */
  private boolean						hasMonthPattern		= false;

  /**
   * Largest segment code seen per family, -1 when none; buildValue uses the time one to decide
   * which fields to round.
   */
  private int								maxDateTokenType		= -1;
  private int								maxTimeTokenType	= -1;

  /**
   * Non-null only in relative mode, where buffer is null and display text comes from this
   * formatter.
   */
  private RelativeDateFormatter	relativeFormatter	= null;
  private boolean						isUpdated			= false;

  private TextFieldState	textField;

  private MaskedText	buffer;

  /**
   * Constructeur de la classe DateTimeMask.
   * 
   * @param chp
   *          TextFieldState : Le champ concerne par le masque.
   * @param bHasDate
   *          boolean : Est-ce un format avec date ou non, sinon c'est uniquement
   *          le format heure.
   */
  public DateTimeMask(TextFieldState chp, boolean bHasDate)
  {
    hasDate = bHasDate;
    textField = chp;
    // Starting layout: date masks use AAAAMMJJ and time-only masks use HHMMSS until setMaskType
    // picks another mode.
    if (hasDate)
    {
      maskMode = MODE_DATE_SHORT;
    }
    else
    {
      maskMode = MODE_HHMMSS;
    }
    buffer = new MaskedText();
  }

  /**
   * Checks one typed character for template position index and returns the text to insert, or an
   * empty string to reject it. Separators return the sentinel TOKEN_STRINGS[6], which formatWith
   * treats as a cursor move only; digits, and A or P in AM/PM masks, are sent by segment type to a
   * helper that also sets the selection.
   */
  private String formatCharAt(char c, int index)
  {
    String s = "";
    // An index outside the trimmed token list has no segment and is rejected.
    if (index < 0 || index >= tokens.size())
    {
      return s;
    }
    Segment segment = (Segment) tokens.get(index);
    // Separator keys jump the selection to the next segment without changing the text.
    if (c == '/' || c == ' ' || c == ':')
    {
      markSpan(index, segment);
      return TOKEN_STRINGS[6];
    }
    else if (!Character.isDigit(c))
    {
      // hors chiffres, seules les lettres A et P sont acceptées (AM/PM)
      if (!(isAmPmFormat && (Character.toUpperCase(c) == 'P' || Character.toUpperCase(c) == 'A')))
      {
        return "";
      }
    }

    // A null entry is a literal position, so no character can be typed there.
    if (segment == null)
    {
      return s;
    }

    // Offset of the character inside its segment: index counts from the trimmed list while
    // getPosition is untrimmed, so firstTokenIndex is added back. Example: firstTokenIndex 0, a
    // year segment at 0 and index 2 give startPos 2, the third year digit.
    int startPos = firstTokenIndex + index - segment.getPosition();

    switch (segment.getType())
    {
    case TYPE_YEAR_4:
      s = formatYear(c, segment, index, startPos);
      break;
    case TYPE_YEAR_2:
      s = formatShortYear(c, segment, index, startPos);
      break;
    case TYPE_MONTH_2:
    case TYPE_MONTH_1:
      s = formatMonth(c, segment, index, startPos);
      break;
    case TYPE_DAY_2:
    case TYPE_DAY_1:
      s = formatDay(c, segment, index, startPos);
      break;
    case TYPE_HOUR_2:
    case TYPE_HOUR_1:
      s = formatHour(c, segment, index, startPos);
      break;
    case TYPE_MINUTE:
    case TYPE_SECOND:
      s = formatMinuteOrSecond(c, segment, index, startPos);
      break;
    case TYPE_CENTISECOND:
      s = formatCentisecond(c, segment, index, startPos);
      break;
    case TYPE_AM_PM:
      s = formatAmPmMarker(c, segment, index, startPos);
      break;
    case TYPE_MILLISECOND:
      s = formatMillisecond(c, segment, index, startPos);
      break;
    default:
      s = "";
      break;
    }
    return s;
  }

  // retrouve le libellé du type de saisie à partir de son code
  public static String tokenLabel(int mode)
  {
    // Reverse lookup of maskCode for the main label of each mode; MODE_DATE_SHORT has no case and,
    // like any unknown code, gets entry 44, which maskCode maps back to mode 1.
    switch (mode)
    {
    case MODE_NONE:
      return "";
    case MODE_YYMMDD:
      return TOKEN_STRINGS[42];
    case MODE_YYYY_MM_DD:
      return TOKEN_STRINGS[51];
    case MODE_DDMMYYYY:
      return TOKEN_STRINGS[49];
    case MODE_DDMMYY:
      return TOKEN_STRINGS[52];
    case MODE_MMDDYYYY:
      return TOKEN_STRINGS[43];
    case MODE_MMDDYY:
      return TOKEN_STRINGS[53];
    case MODE_DATE_TIME:
      return TOKEN_STRINGS[48];
    case MODE_HHMM:
      return TOKEN_STRINGS[47];
    case MODE_HHMMSS:
      return TOKEN_STRINGS[40];
    case MODE_HHMMSSCC:
      return TOKEN_STRINGS[45];
    case MODE_HH_MM_SS:
      return TOKEN_STRINGS[46];
    case MODE_DD_MM_YYYY:
      return TOKEN_STRINGS[41];
    case MODE_DATE_TIME_MS:
      return TOKEN_STRINGS[50];
    default:
      return TOKEN_STRINGS[44];
    }
  }

  /**
   * Methode de formatage relatif.
   */
  private final String applyFormat(RelativeDateFormatter rdf)
  {
    // Passes the date string (only if hasDate) followed by the time string (only if hasTime) to
    // the formatter, with an empty part wherever the value is null.
    return rdf.format((hasDate ? (currentDate != null ? currentDate.getString() : "") : "") + (hasTime ? (currentTime != null ? currentTime.getString() : "") : ""));
  }

  /**
   * Methode générique pour créer une chaine avec les différents segments de
   * valeurs définis dans le masque.
   * 
   * @param bRound
   *          booleen : Si vrai les composantes absentes du masque sont
   *          remplacées par leur valeur par défaut.
   * @param paramMask
   *          DateTimeMask : masque de référence, ou null.
   * @return String la chaine générée.
   */
  private String buildValue(boolean bRound, DateTimeMask paramMask)
  {
    // The rounding granularity normally comes from this mask. A different reference mask supplies
    // its own, unless that mask is relative, in which case rounding is switched off and this
    // mask's granularity stays.
    int iMaxTimeType = maxTimeTokenType;
    if (paramMask != null && paramMask != this)
    {
      if (paramMask.relativeFormatter != null)
      {
        bRound = false;
      }
      else
      {
        iMaxTimeType = paramMask.maxTimeTokenType;
      }
    }
    else if (relativeFormatter != null)
    {
      bRound = false;
    }
    StringBuffer sReturn = new StringBuffer("");

    // The main part must exist: a date mask needs currentDate and a time-only mask needs
    // currentTime, otherwise no value is produced.
    if (hasDate && currentDate == null)
    {
      // La date n'est pas valide
      return "";
    }
    else
    if (!hasDate && currentTime == null)
    {
      // l'Heure n'est pas valide
      return "";
    }

    String sHour = "";
    // Turns a 12-hour reading back into 24-hour form for the stored value: an hour marked with the
    // P marker (the one formatAmPmMarker returns for 'P') below 12 gets 12 added, so 3 becomes 15,
    // and 12 with the other marker becomes TOKEN_STRINGS[1]. A parse failure keeps getHourString's
    // text.
    if (currentTime != null)
    {
      sHour = currentTime.getHourString();
      try
      {
        if (currentTime.getAmPm().equals(TOKEN_STRINGS[54]))
        {
          int iHour = Integer.parseInt(currentTime.getHourString());
          if (iHour < 12)
          {
            iHour += 12;
            sHour = "" + iHour;
          }
        }
        else
        if (currentTime.getAmPm().equals(TOKEN_STRINGS[28]) && Integer.parseInt(currentTime.getHourString()) == 12)
        {
          sHour = TOKEN_STRINGS[1];
        }
      }
      catch (Exception e)
      {
      }
    }
    // Each mode writes its fixed layout. Two-digit years keep characters 2 and 3 of the four-digit
    // year string, so 2024 gives 24.
    switch (maskMode)
    {
    case MODE_NONE:
      sReturn.append(buffer.getDisplayText());
      break;
    case MODE_DATE_SHORT:
      sReturn.append(currentDate.getYearString()).append(currentDate.getMonthString()).append(currentDate.getDayString());
      break;
    case MODE_YYMMDD:
      sReturn.append(currentDate.getYearString().substring(2, 4)).append(currentDate.getMonthString()).append(currentDate.getDayString());
      break;
    case MODE_YYYY_MM_DD:
      sReturn.append(currentDate.getYearString()).append('-').append(currentDate.getMonthString()).append('-').append(currentDate.getDayString());
      break;
    case MODE_DDMMYYYY:
      sReturn.append(currentDate.getDayString()).append(currentDate.getMonthString()).append(currentDate.getYearString());
      break;
    case MODE_DDMMYY:
      sReturn.append(currentDate.getDayString()).append(currentDate.getMonthString()).append(currentDate.getYearString().substring(2, 4));
      break;
    case MODE_MMDDYYYY:
      sReturn.append(currentDate.getMonthString()).append(currentDate.getDayString()).append(currentDate.getYearString());
      break;
    case MODE_MMDDYY:
      sReturn.append(currentDate.getMonthString()).append(currentDate.getDayString()).append(currentDate.getYearString().substring(2, 4));
      break;
    case MODE_DATE_TIME:
    case MODE_DATE_TIME_MS:
      sReturn.append(currentDate.getYearString()).append(currentDate.getMonthString()).append(currentDate.getDayString());
      // A date-time mode without a time appends the constant TOKEN_STRINGS[76] in place of every
      // time field.
      if (currentTime == null)
      {
        sReturn.append(TOKEN_STRINGS[76]);
        break;
      }
      sReturn.append(sHour);
      // With rounding on, each field finer than the mask's finest time segment is written as a
      // constant instead of the current value. Example: a mask with hours and minutes only has
      // maxTimeTokenType TYPE_MINUTE (12), and 12 < TYPE_SECOND (13), so seconds are replaced.
      if (iMaxTimeType < TYPE_MINUTE && bRound)
      {
        sReturn.append(TOKEN_STRINGS[1]);
      }
      else
      {
        sReturn.append(currentTime.getMinuteString());
      }
      if (iMaxTimeType < TYPE_SECOND && bRound)
      {
        sReturn.append(TOKEN_STRINGS[1]);
      }
      else
      {
        sReturn.append(currentTime.getSecondString());
      }
      if (maskMode == MODE_DATE_TIME_MS)
      {
        // The millisecond part is only written in MODE_DATE_TIME_MS, either the constant
        // TOKEN_STRINGS[3] or the three-digit millisecond string.
        if (iMaxTimeType < TYPE_MILLISECOND && bRound)
        {
          sReturn.append(TOKEN_STRINGS[3]);
        }
        else
        {
          sReturn.append(currentTime.getMillisecondString());
        }
      }
      break;
    case MODE_HHMM:
      sReturn.append(sHour);
      if (iMaxTimeType < TYPE_MINUTE && bRound)
      {
        sReturn.append(TOKEN_STRINGS[1]);
      }
      else
      {
        sReturn.append(currentTime.getMinuteString());
      }
      break;
    case MODE_HHMMSS:
      sReturn.append(sHour);
      if (iMaxTimeType < TYPE_MINUTE && bRound)
      {
        sReturn.append(TOKEN_STRINGS[1]);
      }
      else
      {
        sReturn.append(currentTime.getMinuteString());
      }
      if (iMaxTimeType < TYPE_SECOND && bRound)
      {
        sReturn.append(TOKEN_STRINGS[1]);
      }
      else
      {
        sReturn.append(currentTime.getSecondString());
      }
      break;
    case MODE_HHMMSSCC:
      sReturn.append(sHour);
      if (iMaxTimeType < TYPE_MINUTE && bRound)
      {
        sReturn.append(TOKEN_STRINGS[1]);
      }
      else
      {
        sReturn.append(currentTime.getMinuteString());
      }
      if (iMaxTimeType < TYPE_SECOND && bRound)
      {
        sReturn.append(TOKEN_STRINGS[1]);
      }
      else
      {
        sReturn.append(currentTime.getSecondString());
      }
      if (iMaxTimeType < TYPE_CENTISECOND && bRound)
      {
        sReturn.append(TOKEN_STRINGS[1]);
      }
      else
      {
        // Centiseconds are the first two characters of the millisecond string, so 450 ms gives 45.
        sReturn.append(currentTime.getMillisecondString().substring(0, 2));
      }
      break;
    case MODE_HH_MM_SS:
      sReturn.append(sHour).append(':');
      if (iMaxTimeType < TYPE_MINUTE && bRound)
      {
        sReturn.append(TOKEN_STRINGS[1]);
      }
      else
      {
        sReturn.append(currentTime.getMinuteString());
      }
      sReturn.append(':');
      if (iMaxTimeType < TYPE_SECOND && bRound)
      {
        sReturn.append(TOKEN_STRINGS[1]);
      }
      else
      {
        sReturn.append(currentTime.getSecondString());
      }
      break;
    case MODE_DD_MM_YYYY:
      sReturn.append(currentDate.getDayString()).append('-').append(currentDate.getMonthString()).append('-').append(currentDate.getYearString());
      break;
    default:
      break;
    }
    return sReturn.toString();
  }


  /**
   * Moves the selection to the segment that follows the one containing indexData: it scans forward
   * for the first non-null entry that is another Segment and selects that segment's full length.
   * Example: tokens Y,Y,Y,Y,null,M,M with indexData 3 skip the year and the literal and select 5
   * to 7.
   */
  private void markSpan(int indexData, Segment segment) {
    int i = indexData;
    while (i < tokens.size()) {
      Segment ts = (Segment)tokens.get(i);
      if (ts != null && ts != segment) {
        selectionStart = i;
        selectionEnd = ts.getLength() + i;
        break;
      }

      ++i;
    }


    // Nothing followed, so the cursor collapses just after the current segment: indexData 5 with a
    // two-character segment gives start and end 7.
    if (i == tokens.size()) {
      selectionStart = segment.getLength() + indexData;
      selectionEnd = segment.getLength() + indexData;
    }

  }


  private void addToken(Segment nt, char token) {
    if(nt != null)
    {
      switch (nt.getType())
      {
          case TYPE_YEAR_4:
          case TYPE_YEAR_2:
          case TYPE_MONTH_NAME:
          case TYPE_MONTH_SHORT_NAME:
          case TYPE_MONTH_2:
          case TYPE_MONTH_1:
          case TYPE_DAY_NAME:
          case TYPE_DAY_SHORT_NAME:
          case TYPE_DAY_2:
          case TYPE_DAY_1:
              maxDateTokenType = Math.max(maxDateTokenType, nt.getType());
              break;
          case TYPE_HOUR_2:
          case TYPE_HOUR_1:
          case TYPE_MINUTE:
          case TYPE_SECOND:
          case TYPE_CENTISECOND:
          case TYPE_MILLISECOND:
              maxTimeTokenType = Math.max(maxTimeTokenType, nt.getType());
              break;
          default:
              break;
      }
    }
    // A literal takes one null entry and its character in the template; characters isMaskSymbol
    // recognises take their own branch.
    if(nt == null)
    {
      tokens.add(null);
      if(isMaskSymbol(token))
        rawBuffer.append("").append(token);
      else
        rawBuffer.append(token);
      return;
    }
    switch(nt.getType())
    {
        default:
            break;
        case TYPE_YEAR_2:
        case TYPE_MONTH_2:
        case TYPE_DAY_2:
        case TYPE_HOUR_2:
        case TYPE_MINUTE:
        case TYPE_SECOND:
        case TYPE_CENTISECOND:
        case TYPE_MILLISECOND:
            // Fixed-width numeric segments: the first editable segment fixes firstTokenIndex and
            // firstCharIndex, and each segment pushes lastTokenIndex and lastCharIndex to its end,
            // so literals after the last segment fall outside the trimmed range.
            if(firstTokenIndex == -1)
            {
                firstTokenIndex = tokens.size();
                firstCharIndex = rawBuffer.length();
            }
            // Example: with 5 entries already in tokens, a two-character segment sets
            // lastTokenIndex to 7 and occupies entries 5 and 6, with setPosition(5).
            lastTokenIndex = tokens.size() + nt.getLength();
            lastCharIndex = rawBuffer.length() + nt.getLength();
            nt.setPosition(tokens.size());
            for(int x = 0; x < nt.getLength(); x++)
            {
                tokens.add(nt);
                rawBuffer.append("");
            }

            break;
// année sur quatre positions
        case TYPE_YEAR_4:
            // A four-digit year takes four entries, and the template text for it comes from
            // TOKEN_STRINGS[75].
            if(firstTokenIndex == -1)
            {
                firstTokenIndex = tokens.size();
                firstCharIndex = rawBuffer.length();
            }
            lastTokenIndex = tokens.size() + nt.getLength();
            lastCharIndex = rawBuffer.length() + nt.getLength();
            nt.setPosition(tokens.size());
            tokens.add(nt);
            tokens.add(nt);
            tokens.add(nt);
            tokens.add(nt);
            rawBuffer.append(TOKEN_STRINGS[75]);
            break;
        // Single-letter month, day and hour segments still reserve two entries, since their
        // Segment length is 2.
        case TYPE_MONTH_1:
        case TYPE_DAY_1:
        case TYPE_HOUR_1:
            if(firstTokenIndex == -1)
            {
                firstTokenIndex = tokens.size();
                firstCharIndex = rawBuffer.length();
            }
            lastTokenIndex = tokens.size() + nt.getLength();
            lastCharIndex = rawBuffer.length() + nt.getLength();
            nt.setPosition(tokens.size());
            tokens.add(nt);
            tokens.add(nt);
            rawBuffer.append(TOKEN_STRINGS[74]);
            break;
// indicateur AM/PM
        case TYPE_AM_PM:
            if(firstTokenIndex == -1)
            {
                firstTokenIndex = tokens.size();
                firstCharIndex = rawBuffer.length();
            }
            lastTokenIndex = tokens.size() + nt.getLength();
            lastCharIndex = rawBuffer.length() + nt.getLength();
            nt.setPosition(tokens.size());
            tokens.add(nt);
            tokens.add(nt);
            rawBuffer.append(TOKEN_STRINGS[73]);
            break;
        }
    }

  /**
   * Returns true only for H, U, L, A, *, ?, apostrophe and #; addToken uses this to treat these
   * literals separately.
   */
  private boolean isMaskSymbol(char token) {
    switch (token) {
    case 'H':
    case 'U':
    case 'L':
    case 'A':
    case '*':
    case '?':
    case '\'':
    case '#':
      return true;
    }
    return false;
  }

  /**
   * Walks the pattern once, turning each recognised sub-pattern at the current position into a
   * Segment through addToken and any other character into a literal, then trims tokens and
   * rawBuffer to the editable range and returns the trimmed template.
   */
  private String parseMask(String parseMask)
  {
      StringCharacterIterator masqueIterateur = new StringCharacterIterator(
              parseMask);

      char currentChar = masqueIterateur.first();

      while (masqueIterateur.getIndex() < masqueIterateur.getEndIndex())
      {
          // Each branch checks whether a TOKEN_STRINGS pattern begins exactly at the current index
          // (indexOf from that index equals the index). On a match it advances by the pattern
          // length minus one, because next() at the bottom of the loop adds the final step.
          switch (currentChar)
          {
// L'année, ou l'indicateur AM/PM
              case 'A':
                  // In date masks A may start a four-position year, a two-position year, or, only
                  // when hasTime, an AM/PM marker. The four-character test runs first so the
                  // longer pattern wins.
                  if (hasDate)
                  {
                      if (parseMask.indexOf(TOKEN_STRINGS[9],
                              masqueIterateur.getIndex()) == masqueIterateur
                              .getIndex())
                      {
                          addToken(new Segment(this, "", 0, TYPE_YEAR_4, 4),currentChar);
                          masqueIterateur
                                  .setIndex(masqueIterateur.getIndex() + 3);
                      }
                      else if (parseMask.indexOf(
                              TOKEN_STRINGS[34],
                              masqueIterateur.getIndex()) == masqueIterateur
                              .getIndex())
                      {
                          addToken(new Segment(this, "", 0, TYPE_YEAR_2, 2),currentChar);
                          masqueIterateur.setIndex(masqueIterateur.getIndex()+1);
                      }
                      else if (hasTime
                              && parseMask.indexOf(
                              TOKEN_STRINGS[28],
                              masqueIterateur.getIndex()) == masqueIterateur
                              .getIndex())
                      {
                          addToken(new Segment(this, "", 0, TYPE_AM_PM, 2),currentChar);
                          masqueIterateur.setIndex(masqueIterateur.getIndex()+1);
                      }
                      else
                      {
                          addToken(null,'A');
                      }
                      break;
                  }
                  else
                  {
                      // In time-only masks A can only start an AM/PM marker; otherwise it is a
                      // literal.
                      if (parseMask.indexOf(TOKEN_STRINGS[28],
                              masqueIterateur.getIndex()) == masqueIterateur
                              .getIndex())
                      {
                          addToken(new Segment(this, "", 0, TYPE_AM_PM, 2),currentChar);
                          masqueIterateur.setIndex(masqueIterateur.getIndex()+1);
                      }
                      else
                      {
                          addToken(null,'A');
                      }
                      break;
                  }
// Les centièmes ou les millièmes de seconde
              case 'C':
                  // Date-only masks treat C as a literal. Otherwise the three-position millisecond
                  // pattern is tested before the two-position centisecond one.
                  if (hasDate && !hasTime)
                  {
                      addToken(null,currentChar);
                  }
                  else
                  {
                      if (parseMask.indexOf(TOKEN_STRINGS[19],
                              masqueIterateur.getIndex()) == masqueIterateur
                              .getIndex())
                      {
                          addToken(new Segment(this, "", 0, TYPE_MILLISECOND, 3),currentChar);
                          masqueIterateur.setIndex(masqueIterateur.getIndex()+2);
                      }
                      else if (parseMask.indexOf(TOKEN_STRINGS[18],
                              masqueIterateur.getIndex()) == masqueIterateur
                              .getIndex())
                      {
                          addToken(new Segment(this, "", 0, TYPE_CENTISECOND, 2),currentChar);
                          masqueIterateur.setIndex(masqueIterateur.getIndex()+1);
                      }
                      else
                      {
                          addToken(null,currentChar);
                      }
                  }
                  break;
// Le jour
              case 'D':
              case 'd':
                  // Day letters: a full day name consumes four characters and a short name three,
                  // both with no positions reserved; then a two-digit day, and finally a
                  // single-letter day that does not advance the index but still reserves two
                  // positions.
                  if (hasDate)
                  {
                      if (parseMask.indexOf(TOKEN_STRINGS[25],
                              masqueIterateur.getIndex()) == masqueIterateur.getIndex()
                              || parseMask.indexOf(
                              TOKEN_STRINGS[26],
                              masqueIterateur.getIndex()) == masqueIterateur.getIndex()
                              || parseMask.indexOf(
                              TOKEN_STRINGS[37],
                              masqueIterateur.getIndex()) == masqueIterateur.getIndex())
                      {
                          addToken(new Segment(this, "", 0, TYPE_DAY_NAME, 0),currentChar);
                          masqueIterateur
                                  .setIndex(masqueIterateur.getIndex() + 3);
                      }
                      else if (parseMask.indexOf(
                              TOKEN_STRINGS[20],
                              masqueIterateur.getIndex()) == masqueIterateur.getIndex()
                              || parseMask.indexOf(
                              TOKEN_STRINGS[22],
                              masqueIterateur.getIndex()) == masqueIterateur.getIndex()
                              || parseMask.indexOf(
                              TOKEN_STRINGS[13],
                              masqueIterateur.getIndex()) == masqueIterateur.getIndex())
                      {
                          addToken(new Segment(this, "", 0, TYPE_DAY_SHORT_NAME, 0),currentChar);
                          masqueIterateur
                                  .setIndex(masqueIterateur.getIndex() + 2);
                      }
                      else if (parseMask.indexOf(
                              TOKEN_STRINGS[12],
                              masqueIterateur.getIndex()) == masqueIterateur.getIndex())
                      {
                          addToken(new Segment(this, "", 0, TYPE_DAY_2, 2),currentChar);
                          masqueIterateur.setIndex(masqueIterateur.getIndex()+1);
                      }
                      else if (parseMask.indexOf("",
                              masqueIterateur.getIndex()) == masqueIterateur.getIndex())
                      {
                          addToken(new Segment(this, "", 0, TYPE_DAY_1, 2),currentChar);
                      }
                      else
                      {
                          addToken(null,currentChar);
                      }
                      break;
                  }
                  else
                  {
                      addToken(null,currentChar);
                      break;
                  }
// Les heures
              case 'H':
                  // H is a literal in date-only masks; otherwise it is a two-character hour
                  // pattern or a single-letter hour, which also reserves two positions.
                  if (hasDate && !hasTime)
                  {
                      addToken(null,'H');
                  }
                  else
                  {
                      if (parseMask.indexOf(TOKEN_STRINGS[36],
                              masqueIterateur.getIndex()) == masqueIterateur
                              .getIndex())
                      {
                          addToken(new Segment(this, "", 0, TYPE_HOUR_2, 2),
                                  currentChar);
                          masqueIterateur.setIndex(masqueIterateur.getIndex()+1);
                      }
                      else
                      {
                          addToken(new Segment(this, "", 0, TYPE_HOUR_1, 2),currentChar);
                      }
                  }
                  break;
// Le jour
              case 'J':
              case 'j':
                  // J follows the same order as D: full name, short name, two-digit day,
                  // single-letter day.
                  if (hasDate)
                  {
                      if (parseMask.indexOf(TOKEN_STRINGS[21],
                              masqueIterateur.getIndex()) == masqueIterateur.getIndex()
                              || parseMask.indexOf(
                              TOKEN_STRINGS[39],
                              masqueIterateur.getIndex()) == masqueIterateur.getIndex()
                              || parseMask.indexOf(
                              TOKEN_STRINGS[32],
                              masqueIterateur.getIndex()) == masqueIterateur.getIndex())
                      {
                          addToken(new Segment(this, "", 0, TYPE_DAY_NAME, 0),currentChar);
                          masqueIterateur
                                  .setIndex(masqueIterateur.getIndex() + 3);
                      }
                      else if (parseMask.indexOf(
                              TOKEN_STRINGS[38],
                              masqueIterateur.getIndex()) == masqueIterateur.getIndex()
                              || parseMask.indexOf(
                              TOKEN_STRINGS[33],
                              masqueIterateur.getIndex()) == masqueIterateur.getIndex()
                              || parseMask.indexOf(
                              TOKEN_STRINGS[17],
                              masqueIterateur.getIndex()) == masqueIterateur.getIndex())
                      {
                          addToken(new Segment(this, "", 0, TYPE_DAY_SHORT_NAME, 0),currentChar);
                          masqueIterateur
                                  .setIndex(masqueIterateur.getIndex() + 2);
                      }
                      else if (parseMask.indexOf(
                              TOKEN_STRINGS[27],
                              masqueIterateur.getIndex()) == masqueIterateur.getIndex())
                      {
                          addToken(new Segment(this, "", 0, TYPE_DAY_2, 2),currentChar);
                          masqueIterateur.setIndex(masqueIterateur.getIndex()+1);
                      }
                      else if (parseMask.indexOf("",
                              masqueIterateur.getIndex()) == masqueIterateur.getIndex())
                      {
                          addToken(new Segment(this, "", 0, TYPE_DAY_1, 2),currentChar);
                      }
                      else
                      {
                          addToken(null,currentChar);
                      }
                      break;
                  }
                  else
                  {
                      addToken(null,currentChar);
                      break;
                  }
// Le mois, ou les minutes
              case 'M':
              case 'm':
                  // In date masks, long and short month patterns become two numeric positions
                  // unless hasMonthPattern asks for name segments; either way the index skips the
                  // whole pattern. Minutes are recognised only when hasTime, and a single M falls
                  // to a one-letter month.
                  if (hasDate)
                  {
                      if (parseMask.indexOf(TOKEN_STRINGS[11],
                              masqueIterateur.getIndex()) == masqueIterateur
                              .getIndex()
                              || parseMask.indexOf(
                              TOKEN_STRINGS[23],
                              masqueIterateur.getIndex()) == masqueIterateur
                              .getIndex()
                              || parseMask
                                      .indexOf(
                                              TOKEN_STRINGS[35],
                                              masqueIterateur.getIndex()) == masqueIterateur
                                      .getIndex())
                      {
// Mois saisi en chiffres, ou mois en toutes lettres
                          if (!hasMonthPattern)
                          {
                              addToken(
                                      new Segment(this, "", 0, TYPE_MONTH_2,
                                              2),
                                              currentChar);
                          }
                          else
                          {
                              addToken(
                                      new Segment(this, "", 0, TYPE_MONTH_NAME,
                                              0),
                                              currentChar);
                          }
                          masqueIterateur
                              .setIndex(masqueIterateur.getIndex() + 3);
                      }
                      else if (parseMask.indexOf(
                              TOKEN_STRINGS[29],
                              masqueIterateur.getIndex()) == masqueIterateur
                          .getIndex()
                              || parseMask.indexOf(
                              TOKEN_STRINGS[31],
                              masqueIterateur.getIndex()) == masqueIterateur
                                  .getIndex()
                              || parseMask
                                      .indexOf(
                                              TOKEN_STRINGS[15],
                                              masqueIterateur.getIndex()) == masqueIterateur
                                      .getIndex())
                      {
// Mois saisi en chiffres, ou nom abrégé du mois
                          if (!hasMonthPattern)
                          {
                              addToken(
                                      new Segment(this, "", 0, TYPE_MONTH_2,
                                              2),
                                              currentChar);
                          }
                          else
                          {
                              addToken(new Segment(this, "", 0, TYPE_MONTH_SHORT_NAME, 0),
                                      currentChar);
                          }
                          masqueIterateur
                                  .setIndex(masqueIterateur.getIndex() + 2);
                      }
                      else if (parseMask.indexOf(
                              TOKEN_STRINGS[14],
                              masqueIterateur.getIndex()) == masqueIterateur
                          .getIndex())
                      {
                          addToken(new Segment(this, "", 0, TYPE_MONTH_2, 2),currentChar);
                          masqueIterateur.setIndex(masqueIterateur.getIndex()+1);
                      }
                      else if ((parseMask.indexOf(
                              TOKEN_STRINGS[24],
                              masqueIterateur.getIndex()) == masqueIterateur
                          .getIndex())
                              && hasTime)
                      {
                          addToken(new Segment(this, "", 0, TYPE_MINUTE, 2),currentChar);
                          masqueIterateur.setIndex(masqueIterateur.getIndex()+1);
                      }
                      else if (parseMask.indexOf("",
                              masqueIterateur.getIndex()) == masqueIterateur
                          .getIndex())
                      {
                          addToken(new Segment(this, "", 0, TYPE_MONTH_1, 2),currentChar);
                      }
                      else
                      {
                          addToken(null,currentChar);
                      }
                      break;
                  }
                  else
                  {
                      // In time-only masks M always starts minutes when a minute pattern matches,
                      // or else is a literal.
                      if (parseMask.indexOf(TOKEN_STRINGS[14],
                              masqueIterateur.getIndex()) == masqueIterateur
                              .getIndex()
                              || parseMask.indexOf(
                              TOKEN_STRINGS[24],
                              masqueIterateur.getIndex()) == masqueIterateur
                              .getIndex())
                      {
                          addToken(new Segment(this, "", 0, TYPE_MINUTE, 2),currentChar);
                          masqueIterateur.setIndex(masqueIterateur.getIndex()+1);
                      }
                      else
                      {
                          addToken(null,currentChar);
                      }
                      break;
                  }
// les secondes
              case 'S':
                  // S is a literal in date-only masks or when the seconds pattern does not match
                  // at this position.
                  if (hasDate && !hasTime)
                  {
                      addToken(null,currentChar);
                  }
                  else
                  {
                      if (parseMask.indexOf(TOKEN_STRINGS[30],
                              masqueIterateur.getIndex()) == masqueIterateur
                              .getIndex())
                      {
                          addToken(new Segment(this, "", 0, TYPE_SECOND, 2),currentChar);
                          masqueIterateur.setIndex(masqueIterateur.getIndex()+1);
                      }
                      else
                      {
                          addToken(null,currentChar);
                      }
                  }
                  break;
// L'année sur deux ou quatre caractères
              case 'Y':
                  // Y mirrors the year part of the A branch: four positions first, then two; Y in
                  // a time-only mask is a literal.
                  if (hasDate)
                  {
                      if (parseMask.indexOf(TOKEN_STRINGS[16],
                              masqueIterateur.getIndex()) == masqueIterateur
                              .getIndex())
                      {
                          addToken(new Segment(this, "", 0, TYPE_YEAR_4, 4),currentChar);
                          masqueIterateur
                                  .setIndex(masqueIterateur.getIndex() + 3);
                      }
                      else if (parseMask.indexOf(
                              TOKEN_STRINGS[10],
                              masqueIterateur.getIndex()) == masqueIterateur
                              .getIndex())
                      {
                          addToken(new Segment(this, "", 0, TYPE_YEAR_2, 2),currentChar);
                          masqueIterateur.setIndex(masqueIterateur.getIndex()+1);
                      }
                      else
                      {
                          addToken(null,'Y');
                      }
                      break;
                  }
                  else
                  {
                      addToken(null,'Y');
                      break;
                  }
          default:
              addToken(null,currentChar);
              break;
          }
          currentChar = masqueIterateur.next();
      }

      // With no segment at all, both bounds fall back to 0, so the trimmed token list and template
      // come out empty.
      if (firstTokenIndex == -1)
      {
          firstTokenIndex = 0;
          firstCharIndex = 0;
      }

      if (lastTokenIndex == -1)
      {
          lastTokenIndex = 0;
          lastCharIndex = 0;
      }

      // Drops leading and trailing literals. Example: a pattern whose first segment starts at
      // entry 1 and whose last ends at entry 10 keeps entries 1 to 9, and positions in the buffer
      // then count from entry 1.
      tokens = new ArrayList(tokens.subList(firstTokenIndex, lastTokenIndex));
      rawBuffer = new StringBuffer(rawBuffer.toString().substring(firstCharIndex, lastCharIndex));

      return rawBuffer.toString();
  }

  /**
   * Methode utilitaire pour avoir le code du format à partir du type de
   * saisie.
   *
   * @param maskType : Chaine qui contient le type de saisie du masque.
   *
   * @return int : Le code associé au formatage à appliquer pour ce type de saisie.
   */
  static public int maskCode(String maskType) {
    // Unknown names fall back to 1 (MODE_DATE_SHORT) after logging TOKEN_STRINGS[67]; the
    // comparison is made on the upper-cased name.
    int iReturn = 1;
    maskType = maskType.toUpperCase();
    // Date modes and the two date-time modes accept either of two names each; the four time modes
    // accept one name each.
    if (maskType.equals("")) {
      iReturn = 0;
    }
    else if (maskType.equals(TOKEN_STRINGS[44]) ||
                     maskType.equals(TOKEN_STRINGS[70])) {
      iReturn = 1;
    }
    else if (maskType.equals(TOKEN_STRINGS[42]) ||
                     maskType.equals(TOKEN_STRINGS[69])) {
      iReturn = 2;
    }
    else if (maskType.equals(TOKEN_STRINGS[51]) ||
                     maskType.equals(TOKEN_STRINGS[62])) {
      iReturn = 3;    
    }
    else if (maskType.equals(TOKEN_STRINGS[49]) ||
                     maskType.equals(TOKEN_STRINGS[71])) {
      iReturn = 4;
    }
    else if (maskType.equals(TOKEN_STRINGS[41]) ||
                     maskType.equals(TOKEN_STRINGS[59])) {
      iReturn = 13;
    }
    else if (maskType.equals(TOKEN_STRINGS[52]) ||
                     maskType.equals(TOKEN_STRINGS[63])) {
      iReturn = 5;
    }
    else if (maskType.equals(TOKEN_STRINGS[43]) ||
                     maskType.equals(TOKEN_STRINGS[60])) {
      iReturn = 6;
    }
    else if (maskType.equals(TOKEN_STRINGS[53]) ||
                     maskType.equals(TOKEN_STRINGS[65])) {
      iReturn = 7;
    }
    else if (maskType.equals(TOKEN_STRINGS[68]) ||
                     maskType.equals(TOKEN_STRINGS[64])) {
      iReturn = 8;
    }
    else if (maskType.equals(TOKEN_STRINGS[61]) ||
                     maskType.equals(TOKEN_STRINGS[66])) {
      iReturn = 14;
    }
    else if (maskType.equals(TOKEN_STRINGS[47])) {
      iReturn = 9;
    }
    else if (maskType.equals(TOKEN_STRINGS[40])) {
      iReturn = 10;
    }
    else if (maskType.equals(TOKEN_STRINGS[45])) {
      iReturn = 11;
    }
    else if (maskType.equals(TOKEN_STRINGS[46])) {
      iReturn = 12;
    }
    else
    {
      DebugLog
              .error(TOKEN_STRINGS[67]);
    }
    return iReturn;
  }

  private boolean isDateTimeMode()
  {
    // True for both date-time layouts; setMaskType derives hasTime from this alone.
    return (maskMode == MODE_DATE_TIME || maskMode == MODE_DATE_TIME_MS);
  }


  private String currentMonthText() {
    // Month text of a freshly constructed WDDate; parseDate uses it when the input has no month.
    return new WDDate().getMonthString();
  }

  private boolean hasMinLength(String s) {
    // Minimum length of a value in the current layout. Example: MODE_DATE_TIME needs 14 characters
    // (8 for the date, 6 for the time) and MODE_DATE_TIME_MS 17; modes listed in the first group
    // keep the default 8.
    int min = 8;
    switch (maskMode) {
    case MODE_NONE:
      min = 0;
      break;
    case MODE_DATE_SHORT:
    case MODE_DDMMYYYY:
    case MODE_MMDDYYYY:
    case MODE_HHMMSSCC:
    case MODE_HH_MM_SS:
      break;
    case MODE_YYMMDD:
      min = 6;
      break;
    case MODE_YYYY_MM_DD:
      min = 10;
      break;
    case MODE_DDMMYY:
      min = 6;
      break;
    case MODE_MMDDYY:
      min = 6;
      break;
    case MODE_DATE_TIME:
      min = 14;
      break;
    case MODE_HHMM:
      min = 4;
      break;
    case MODE_HHMMSS:
      min = 6;
      break;
    case MODE_DD_MM_YYYY:
      min = 10;
      break;
    case MODE_DATE_TIME_MS:
      min = 17;
      break;
    default:
      min = 0;
    }
    return s.length() >= min ? true : false;
  }


  private String currentYearText() {
    // Year text of a freshly constructed WDDate; parseDate uses it when the input has no year.
    return new WDDate().getYearString();
  }

  /**
   * Looks at the first occurrence of TOKEN_STRINGS[28] in the pattern and reports AM/PM when it
   * ends the mask or when the character two places after it is not 'M'.
   */
  private boolean hasAmPm() {
    boolean ret = false;
    int ampmPosition = maskText.indexOf(TOKEN_STRINGS[28]);
    if (ampmPosition != -1) {
      if (ampmPosition == maskText.length() - 2 ||
               (maskText.charAt(ampmPosition + 2) != 'M')) {
        ret = true;
      }
    }

    return ret;
  }

  /**
   * Rewrites the array in place, XOR-ing position i with one of five fixed characters chosen by i
   * % 5, and returns the interned String, so equal results share one instance.
   */
  private static String decodeChars(char[] inChars) {
    int size = inChars.length;
    for (int i = 0; size > i; i++) {
      char xorChar;
      switch (i % 5) {
      case 0:
        xorChar = 'Y';
        break;
      case 1:
        xorChar = '\"';
        break;
      case 2:
        xorChar = 'd';
        break;
      case 3:
        xorChar = 'K';
        break;
      default:
        xorChar = '_';
      }
      inChars[i] ^= xorChar;
    }
    return new String(inChars).intern();
  }


  /**
   * Copies the key into a char array; a one-character key is also XOR-ed with 95 before
   * decodeChars runs its own pass.
   */
  private static char[] toKeyChars(String key) {
    char[] keyChars = key.toCharArray();
    if (keyChars.length == 1) {
      keyChars[0] = (char)(keyChars[0] ^ 95);
    }
    return keyChars;
  }


  @Override
  public int getSelectionStart() {
    return this.selectionStart;
  }

  /**
   * In 24-hour masks each digit is checked by formatRange against TOKEN_STRINGS[1] and
   * TOKEN_STRINGS[57]. In AM/PM masks a single-letter hour reuses formatMonth's 1 to 12 check and
   * a two-character hour uses the bounds TOKEN_STRINGS[55] and TOKEN_STRINGS[56].
   */
  public String formatHour(char c, Segment tokenSeg, int index, int startPos) {
    String display;
    if (this.isAmPmFormat) {
      if (tokenSeg.getType() == TYPE_HOUR_1) {
        display = this.formatMonth(c, tokenSeg, index, startPos);
      }
      else {
        display = this.formatRange(c, tokenSeg, index, startPos, TOKEN_STRINGS[55], TOKEN_STRINGS[56]);
      }
    }
    else {
      display = this.formatRange(c, tokenSeg, index, startPos, TOKEN_STRINGS[1], TOKEN_STRINGS[57]);
    }

    return display;
  }

  /**
   * Checks a digit at offset startPos of a numeric segment against bounds given as digit strings
   * and moves the selection. A first digit must lie between the matching characters of minRange
   * and maxRange. Later digits are joined to the digits already shown, passed through
   * StringUtils.pad to the segment length, and rejected if the number exceeds maxRange.
   */
  public String formatRange(char c, Segment tokenSegment, int formatPos, int startPos, String minRange, String maxRange) {
    String s = "";

    try {
      int segmentLength = tokenSegment.getLength();
      // A range string shorter than startPos makes charAt throw, and the catch below turns that
      // into a rejection.
      char minChar = minRange.charAt(startPos);
      char maxChar = maxRange.charAt(startPos);
      // First digit out of range on a multi-position segment: minRange's first character is put in
      // front, so the digit becomes the second one. Example with minRange "00" and maxRange "59":
      // typing 7 fails 0..5, the method returns "07", and markSpan moves on for a two-position
      // segment.
      if (startPos == 0) {
        if (c >= minChar && c <= maxChar) {
          this.selectionStart = formatPos + 1;
          this.selectionEnd = formatPos + 2;
          s = "" + c;
        }
        else if (segmentLength == 1) {
          s = "";
        }
        else {
          if (segmentLength > 2) {
            this.selectionStart = formatPos + 2;
            this.selectionEnd = formatPos + 3;
          }
          else {
            this.markSpan(formatPos, tokenSegment);
          }

          s = "" + minRange.charAt(0) + c;
        }
      }
      else if (Integer.parseInt(StringUtils.pad(this.buffer.getDisplayText().substring(formatPos - startPos, formatPos) + c, segmentLength, "")) > Integer.parseInt(maxRange)) {
        s = "";
      }
      else {
        // A digit that does not end the segment advances the cursor by one; the last digit jumps
        // to the next segment.
        if (startPos + 1 < segmentLength) {
          this.selectionStart = formatPos + 1;
          this.selectionEnd = formatPos + 2;
        }
        else {
          this.markSpan(formatPos, tokenSegment);
        }

        s = "" + c;
      }
    }
    catch (Exception e) {
    }

    return s;
  }

  /**
   * Traite la saisie d'un texte dans le champ et met à jour la valeur.
   *
   * @return le texte affiché, ou une chaine vide en cas d'erreur.
   */
  @Override
  public String formatWith(TextFieldState chp, String text, int start, int length, MaskEditor delegate)
  {
    // Non-empty text is handled as one keystroke: only its first character is checked, at position
    // start.
    if (!text.equals(""))
    {
      String s;
      try
      {
        // The selection starts at the typed position; the per-field helper then moves it.
        selectionStart = start;
        selectionEnd = start;
        s = formatCharAt(text.charAt(0), start);
        // A rejected character restores the field's own selection so the cursor does not move.
        if (s.equals(""))
        {
          // caractère refusé : on reprend la sélection du champ
          selectionStart = chp.getDebutSelection();
          selectionEnd = chp.getFinSelection();
        }
      }
      catch (Exception e)
      {
        return "";
      }
      // Neither a rejection nor the separator sentinel changes the buffer; only accepted text is
      // applied.
      if (!s.equals("") && !s.equals(TOKEN_STRINGS[6]))
      {
        try
        {
          // After each accepted change, date and time are parsed again from the whole display text
          // and the rounded value goes to the field. delegate is cast to DateTimeMask, so any
          // other MaskEditor throws here and ends in the empty return.
          buffer.applyMask(start, length, s);
          if (hasDate)
          {
            currentDate = parseDate(buffer.getDisplayText());
            if (hasTime)
            {
              currentTime = parseTime(buffer.getDisplayText());
            }
          }
          else
          {
            currentTime = parseTime(buffer.getDisplayText());
          }
          textField.modifValeurInterne(buildValue(true, (DateTimeMask) delegate));
        }
        catch (Exception e)
        {
          return "";
        }
      }
    }
    else
    {
      try
      {
        // Empty text is a deletion: it goes to applyMask with the given start and length, and the
        // cursor then follows the buffer's own position.
        buffer.applyMask(start, length, text);
        if (hasDate)
        {
          currentDate = parseDate(buffer.getDisplayText());
          if (hasTime)
          {
            currentTime = parseTime(buffer.getDisplayText());
          }
        }
        else
        {
          currentTime = parseTime(buffer.getDisplayText());
        }
        textField.modifValeurInterne(buildValue(true, (DateTimeMask) delegate));
        selectionStart = buffer.getCursorPos();
        selectionEnd = buffer.getCursorPos();
      }
      catch (Exception e)
      {
        return "";
      }
    }
    return buffer.getDisplayText();
  }

  @Override
  public String formatWithOptions(TextFieldState chp, String text, int start, int length, boolean forceAccept, boolean returnCountAvailable, MaskEditor delegate) {
    return null;
  }

  /**
   * Methode générique pour reformater correctement le contenu de la zone de
   * texte.
   * 
   * @param paramMask
   *          DateTimeMask : masque dont on reprend le format, ou null pour
   *          utiliser celui-ci.
   * @return <code>String</code>
   */
  public String formatDisplay(DateTimeMask paramMask)
  {
    // With a reference mask, a recursive call with null first refreshes this mask's own buffer. If
    // the reference mask is relative, its formatter output is returned rather than a rendering of
    // its pattern.
    if (paramMask != null)
    {
      if(paramMask.relativeFormatter != null)
      {
        formatDisplay(null);
        return applyFormat(paramMask.relativeFormatter);
      }
      else
      {
        formatDisplay(null);
      }
    }
    if(relativeFormatter != null)
    {
      return applyFormat(relativeFormatter);
    }
    // Nothing to show: the buffer text is cleared and an empty display is returned.
    if ((hasDate && currentDate == null) || (!hasDate && currentTime == null))
    {
      if (buffer != null)
      {
        buffer.applyText("");
      }
      return "";
    }
    // sReturn builds the visible text, with names, literals and placeholders. sAreaValue gathers
    // only the digits and markers held by editable positions, matching what parseMask reserved,
    // and finally loads the buffer.
    StringBuffer sReturn = new StringBuffer();
    StringBuffer sAreaValue = new StringBuffer();
    String sMask;
    String sMaskUpper;
    StringCharacterIterator masqueIterateur;
    char currentChar;

    if (paramMask != null)
    {
      sMask = paramMask.toString();
    }
    else
    {
      sMask = maskText;
    }
    // Upper-case copy used by the name tests that accept any letter case.
    sMaskUpper = sMask.toUpperCase();
    masqueIterateur = new StringCharacterIterator(sMask);
    currentChar = masqueIterateur.first();
    while (masqueIterateur.getIndex() < masqueIterateur.getEndIndex())
    {
      switch (currentChar)
      {
      case 'A':
        // A is a year letter unless the mask has time and an AM/PM pattern starts here.
        if ((hasDate && !hasTime)
            || sMask.indexOf(TOKEN_STRINGS[28], masqueIterateur.getIndex()) != masqueIterateur.getIndex())
        {
          if (hasDate)
          {
            if (sMask.indexOf(TOKEN_STRINGS[9], masqueIterateur.getIndex()) == masqueIterateur
                .getIndex())
            {
              sReturn.append(currentDate.getYearString());
              sAreaValue.append(currentDate.getYearString());
              masqueIterateur.setIndex(masqueIterateur.getIndex() + 3);
            }
            else if (sMask.indexOf(TOKEN_STRINGS[34], masqueIterateur.getIndex()) == masqueIterateur
                .getIndex())
            {
              sReturn.append(currentDate.getYearString().substring(2, 4));
              sAreaValue.append(currentDate.getYearString().substring(2, 4));
              masqueIterateur.setIndex(masqueIterateur.getIndex() + 1);
            }
            else
            {
              sReturn.append('A');
            }
          }
          else
          {
            sReturn.append('A');
          }
        }
        else
        {
          // indicateur AM/PM
          if(hasTime && currentTime == null)
          {
            sReturn.append(PLACEHOLDER_CHAR).append(PLACEHOLDER_CHAR);
          }
          else if (currentTime.getAmPm().equals(TOKEN_STRINGS[28]))
          {
            sReturn.append(TOKEN_STRINGS[28]);
            sAreaValue.append(TOKEN_STRINGS[28]);
          }
          else if (currentTime.getAmPm().equals(TOKEN_STRINGS[54]))
          {
            sReturn.append(TOKEN_STRINGS[54]);
            sAreaValue.append(TOKEN_STRINGS[54]);
          }
          else
          {
            sReturn.append(TOKEN_STRINGS[54]);
            sAreaValue.append(TOKEN_STRINGS[54]);
          }
          masqueIterateur.setIndex(masqueIterateur.getIndex() + 1);
        }
        break;

      case 'C':
        if (hasDate && !hasTime)
        {
          sReturn.append('C');
        }
        else
        {
          if (sMask.indexOf(TOKEN_STRINGS[19], masqueIterateur.getIndex()) == masqueIterateur
              .getIndex())
          {
            if(hasTime && currentTime == null)
            {
              sReturn.append(PLACEHOLDER_CHAR).append(PLACEHOLDER_CHAR).append(PLACEHOLDER_CHAR);
            }
            else
            {
              sReturn.append(currentTime.getMillisecondString());
              sAreaValue.append(currentTime.getMillisecondString());
            }
            masqueIterateur.setIndex(masqueIterateur.getIndex() + 2);

          }
          else if (sMask.indexOf(TOKEN_STRINGS[18], masqueIterateur.getIndex()) == masqueIterateur
              .getIndex())
          {
            if(hasTime && currentTime == null)
            {
              sReturn.append(PLACEHOLDER_CHAR).append(PLACEHOLDER_CHAR);
            }
            else
            {
              sReturn.append(currentTime.getMillisecondString().substring(0, 2));
              sAreaValue.append(currentTime.getMillisecondString().substring(0, 2));
            }

            masqueIterateur.setIndex(masqueIterateur.getIndex() + 1);

          }
          else
          {
            sReturn.append('C');
          }
        }
        break;

      case 'D':
      case 'd':
        if (hasDate)
        {
          // The exact-case pattern gives a capitalised day name, and the upper-case test gives the
          // name as WDDate returns it. Names go only to sReturn, because parseMask reserved no
          // positions for them.
          if (sMask.indexOf(TOKEN_STRINGS[26], masqueIterateur.getIndex()) == masqueIterateur
              .getIndex())
          {
            sReturn.append(StringUtils.capitalize(currentDate.getDayName()));
            masqueIterateur.setIndex(masqueIterateur.getIndex() + 3);
          }
          else if (sMaskUpper.indexOf(
              TOKEN_STRINGS[25],
              masqueIterateur.getIndex()) == masqueIterateur.getIndex())
          {
            sReturn.append(currentDate.getDayName());
            masqueIterateur.setIndex(masqueIterateur.getIndex() + 3);
          }
          else if (sMask.indexOf(TOKEN_STRINGS[22], masqueIterateur.getIndex()) == masqueIterateur
              .getIndex())
          {
            sReturn.append(StringUtils.capitalize(currentDate.getShortDayName()));
            masqueIterateur.setIndex(masqueIterateur.getIndex() + 2);
          }
          else if (sMaskUpper.indexOf(
              TOKEN_STRINGS[20],
              masqueIterateur.getIndex()) == masqueIterateur.getIndex())
          {
            sReturn.append(currentDate.getShortDayName());
            masqueIterateur.setIndex(masqueIterateur.getIndex() + 2);
          }
          else if (sMask.indexOf(TOKEN_STRINGS[12], masqueIterateur.getIndex()) == masqueIterateur
              .getIndex())
          {
            sReturn.append(currentDate.getDayString());
            sAreaValue.append(currentDate.getDayString());
            masqueIterateur.setIndex(masqueIterateur.getIndex() + 1);
          }
          else if (sMask.indexOf("", masqueIterateur.getIndex()) == masqueIterateur.getIndex())
          {
            // A day below 10 shows only its last digit (07 shows 7), while sAreaValue still
            // receives both digits for the two positions a single-letter day reserves.
            if (Integer.parseInt(currentDate.getDayString()) < 10)
            {
              sReturn.append(currentDate.getDayString().charAt(1));
            }
            else
            {
              sReturn.append(currentDate.getDayString());
            }
            sAreaValue.append(currentDate.getDayString());
          }
          else
          {
            sReturn.append(currentChar);
          }
        }
        else
        {
          sReturn.append(currentChar);
        }
        break;

      case 'H':
        if (hasDate && !hasTime)
        {
          sReturn.append('H');
        }
        else
        {
            if (sMask.indexOf(TOKEN_STRINGS[36], masqueIterateur.getIndex()) == masqueIterateur
                    .getIndex())
            {
              // The two-position hour shows placeholders when the time is missing; the
              // single-letter hour below drops a leading zero like the single-letter day.
              if(hasTime && currentTime == null)
              {
                sReturn.append(PLACEHOLDER_CHAR).append(PLACEHOLDER_CHAR);
              }
              else
              {
                sReturn.append(currentTime.getHourString());
                sAreaValue.append(currentTime.getHourString());
              }
              masqueIterateur.setIndex(masqueIterateur.getIndex() + 1);
            }
            else if(hasTime && currentTime == null)
            {
              sReturn.append(PLACEHOLDER_CHAR);
            }
            else
            {
              if (Integer.parseInt(currentTime.getHourString()) < 10)
              {
                sReturn.append(currentTime.getHourString().charAt(1));
              }
              else
              {
                sReturn.append(currentTime.getHourString());
              }
              sAreaValue.append(currentTime.getHourString());
            }
        }
        break;

      case 'J':
      case 'j':
        if (hasDate)
        {
          if (sMask.indexOf(TOKEN_STRINGS[39], masqueIterateur.getIndex()) == masqueIterateur
              .getIndex())
          {
            sReturn.append(StringUtils.capitalize(currentDate.getDayName()));
            masqueIterateur.setIndex(masqueIterateur.getIndex() + 3);
          }
          else if (sMaskUpper.indexOf(
              TOKEN_STRINGS[21],
              masqueIterateur.getIndex()) == masqueIterateur.getIndex())
          {
            sReturn.append(currentDate.getDayName());
            masqueIterateur.setIndex(masqueIterateur.getIndex() + 3);
          }
          else if (sMask.indexOf(TOKEN_STRINGS[33], masqueIterateur.getIndex()) == masqueIterateur
              .getIndex())
          {
            String sJour = StringUtils.capitalize(currentDate.getShortDayName());
// on retire un éventuel point final
            if (sJour.indexOf('.') == (sJour.length() - 1))
            {
              sJour = sJour.substring(0, sJour.length() - 1);
            }
            sReturn.append(sJour);
            masqueIterateur.setIndex(masqueIterateur.getIndex() + 2);
          }
          else if (sMaskUpper.indexOf(
              TOKEN_STRINGS[38],
              masqueIterateur.getIndex()) == masqueIterateur.getIndex())
          {
            String sJour = currentDate.getShortDayName();
// on retire un éventuel point final
            if (sJour.indexOf('.') == (sJour.length() - 1))
            {
              sJour = sJour.substring(0, sJour.length() - 1);
            }
            sReturn.append(sJour);
            masqueIterateur.setIndex(masqueIterateur.getIndex() + 2);
          }
          else if (sMask.indexOf(TOKEN_STRINGS[27], masqueIterateur.getIndex()) == masqueIterateur
              .getIndex())
          {
            sReturn.append(currentDate.getDayString());
            sAreaValue.append(currentDate.getDayString());
            masqueIterateur.setIndex(masqueIterateur.getIndex() + 1);
          }
          else if (sMask.indexOf("", masqueIterateur.getIndex()) == masqueIterateur.getIndex())
          {
            if (Integer.parseInt(currentDate.getDayString()) < 10)
            {
              sReturn.append(currentDate.getDayString().charAt(1));
            }
            else
            {
              sReturn.append(currentDate.getDayString());
            }
            sAreaValue.append(currentDate.getDayString());
          }
          else
          {
            sReturn.append(currentChar);
          }
        }
        else
        {
          sReturn.append(currentChar);
        }
        break;

      case 'M':
      case 'm':
        if (hasDate)
        {
          if (sMask.indexOf(TOKEN_STRINGS[23], masqueIterateur.getIndex()) == masqueIterateur
              .getIndex())
          {
            sReturn.append(StringUtils.capitalize(currentDate.getMonthName()));
            // Month digits go to sAreaValue only when name segments were not created, matching the
            // two positions parseMask then reserved.
            if (!hasMonthPattern)
            {
              sAreaValue.append(currentDate.getMonthString());
            }
            masqueIterateur.setIndex(masqueIterateur.getIndex() + 3);
          }
          else if (sMaskUpper.indexOf(
              TOKEN_STRINGS[11],
              masqueIterateur.getIndex()) == masqueIterateur.getIndex())
          {
            sReturn.append(currentDate.getMonthName());
            if (!hasMonthPattern)
            {
              sAreaValue.append(currentDate.getMonthString());
            }
            masqueIterateur.setIndex(masqueIterateur.getIndex() + 3);
          }
          else if (sMask.indexOf(TOKEN_STRINGS[31], masqueIterateur.getIndex()) == masqueIterateur
              .getIndex())
          {
            String sMois = (StringUtils.capitalize(currentDate.getShortMonthName()));
// on retire un éventuel point final
            if (sMois.indexOf('.') == (sMois.length() - 1))
            {
              sMois = sMois.substring(
                  0,
                  sMois.length() - 1);
            }
            sReturn.append(sMois);
            if (!hasMonthPattern)
            {
              sAreaValue.append(currentDate.getMonthString());
            }
            masqueIterateur.setIndex(masqueIterateur.getIndex() + 2);
          }
          else if (sMaskUpper.indexOf(
              TOKEN_STRINGS[29],
              masqueIterateur.getIndex()) == masqueIterateur.getIndex())
          {
            String sMois = currentDate.getShortMonthName();
// on retire un éventuel point final
            if (sMois.indexOf('.') == (sMois.length() - 1))
            {
              sMois = sMois.substring(
                  0,
                  sMois.length() - 1);
            }
            sReturn.append(sMois);
            if (!hasMonthPattern)
            {
              sAreaValue.append(currentDate.getMonthString());
            }
            masqueIterateur.setIndex(masqueIterateur.getIndex() + 2);
          }
          else if (sMask.indexOf(TOKEN_STRINGS[14], masqueIterateur.getIndex()) == masqueIterateur
              .getIndex())
          {
            sReturn.append(currentDate.getMonthString());
            sAreaValue.append(currentDate.getMonthString());
            masqueIterateur.setIndex(masqueIterateur.getIndex() + 1);
          }
          else if (sMask.indexOf(TOKEN_STRINGS[24], masqueIterateur.getIndex()) == masqueIterateur
              .getIndex()
              && hasTime)
          {
            if (currentTime == null)
            {
              sReturn.append(PLACEHOLDER_CHAR).append(PLACEHOLDER_CHAR);
            }
            else
            {
              sReturn.append(currentTime.getMinuteString());
              sAreaValue.append(currentTime.getMinuteString());
            }
            masqueIterateur.setIndex(masqueIterateur.getIndex() + 1);
          }
          else if (sMask.indexOf("", masqueIterateur.getIndex()) == masqueIterateur.getIndex())
          {
            // A single-letter month drops the leading zero, so 03 shows 3, while the buffer still
            // gets both digits.
            if (Integer.parseInt(currentDate.getMonthString()) < 10)
            {
              sReturn.append(currentDate.getMonthString().charAt(1));
            }
            else
            {
              sReturn.append(currentDate.getMonthString());
            }
            sAreaValue.append(currentDate.getMonthString());
          }
          else
          {
            sReturn.append(currentChar);
          }
        }
        else if (sMaskUpper.indexOf(
            TOKEN_STRINGS[14],
            masqueIterateur.getIndex()) == masqueIterateur.getIndex())
        {
            sReturn.append(currentTime.getMinuteString());
            sAreaValue.append(currentTime.getMinuteString());
            masqueIterateur.setIndex(masqueIterateur.getIndex() + 1);
        }
        else
        {
            sReturn.append(currentChar);
        }
        break;

      case 'S':
        if (hasDate && !hasTime)
        {
          sReturn.append('S');
        }
        else
        {
          if (sMask.indexOf(TOKEN_STRINGS[30], masqueIterateur.getIndex()) == masqueIterateur
              .getIndex())
          {
            // Seconds show placeholders when the time is missing; an S not starting the seconds
            // pattern is kept as a literal.
            if(hasTime && currentTime == null)
            {
              sReturn.append(PLACEHOLDER_CHAR).append(PLACEHOLDER_CHAR);
            }
            else
            {
              sReturn.append(currentTime.getSecondString());
              sAreaValue.append(currentTime.getSecondString());
            }
            masqueIterateur.setIndex(masqueIterateur.getIndex() + 1);
          }
          else
          {
            sReturn.append('S');
          }
        }
        break;

      case 'Y':
        if (hasDate)
        {
          // Four-position year patterns are tested before two-position ones, as in parseMask.
          if (sMask.indexOf(TOKEN_STRINGS[16], masqueIterateur.getIndex()) == masqueIterateur
              .getIndex())
          {
            sReturn.append(currentDate.getYearString());
            sAreaValue.append(currentDate.getYearString());
            masqueIterateur.setIndex(masqueIterateur.getIndex() + 3);
          }
          else if (sMask.indexOf(TOKEN_STRINGS[10], masqueIterateur.getIndex()) == masqueIterateur
              .getIndex())
          {
            sReturn.append(currentDate.getYearString().substring(2, 4));
            sAreaValue.append(currentDate.getYearString().substring(2, 4));
            masqueIterateur.setIndex(masqueIterateur.getIndex() + 1);
          }
          else
          {
            sReturn.append('Y');
          }
        }
        else
        {
          sReturn.append('Y');
        }
        break;

      default:
        sReturn.append(currentChar);
      }
      currentChar = masqueIterateur.next();
    }

    // The gathered digits go into the reference mask's buffer when there is one, otherwise into
    // this mask's own.
    if (paramMask != null && paramMask.buffer != null)
    {
      paramMask.buffer.applyText(sAreaValue.toString());
    }
    else if (buffer != null)
    {
      buffer.applyText(sAreaValue.toString());
    }
    return sReturn.toString();
  }

  public String setValue(String displayedValue, boolean bRound)
  {
    // Decodes without a reference mask and returns the field's own string rather than the rendered
    // text; textField has to be a FieldComponent for the cast.
    setValueFrom(displayedValue, bRound, null);
    return ((FieldComponent) textField).getString();
  }

  public String setValueFrom(String displayedValue, boolean bRound, DateTimeMask paramMask)
  {
    // Both values are cleared first, so a layout too short for its mode leaves the part null and
    // the display empty.
    currentTime = null;
    currentDate = null;
    int iHour;
    switch(maskMode)
    {
      // MODE_NONE loads the text into the buffer and reuses the same segment-based parsing as
      // typing.
      case MODE_NONE:
        // valeur brute : décomposée selon le masque
        if(hasDate)
        {
          buffer.applyText(displayedValue);
          currentDate = parseDate(buffer.getDisplayText());
          break;
        }
        buffer.applyText(displayedValue);
        currentTime = parseTime(buffer.getDisplayText());
        break;

      case MODE_DATE_SHORT:
        // AAAAMMJJ
        displayedValue = leadingDigits(displayedValue);
        if(displayedValue.length() < 8)
        {
          this.currentDate = null;
          break;
        }
        currentDate = new WDDate();
        currentDate.setYear(Integer.parseInt(displayedValue.substring(0, 4)));
        currentDate.setMonth(Integer.parseInt(displayedValue.substring(4, 6)));
        currentDate.setDay(Integer.parseInt(displayedValue.substring(6, 8)));
        break;

      case MODE_YYMMDD:
        // AAMMJJ
        displayedValue = leadingDigits(displayedValue);
        if(displayedValue.length() < 6)
        {
          this.currentDate = null;
          break;
        }
        currentDate = new WDDate();
        // Two-digit years always land in 2000 to 2099: 24 gives 2024.
        currentDate.setYear(Integer.parseInt(displayedValue.substring(0, 2)) + 2000);
        currentDate.setMonth(Integer.parseInt(displayedValue.substring(2, 4)));
        currentDate.setDay(Integer.parseInt(displayedValue.substring(4, 6)));
        break;

      case MODE_YYYY_MM_DD:
        // AAAA-MM-JJ
        if(displayedValue.length() < 10)
        {
          this.currentDate = null;
          break;
        }
        currentDate = new WDDate();
        try
        {
          currentDate.setYear(Integer.parseInt(displayedValue.substring(0, 4)));
          currentDate.setMonth(Integer.parseInt(displayedValue.substring(5, 7)));
          currentDate.setDay(Integer.parseInt(displayedValue.substring(8, 10)));
        }
        catch (Exception e)
        {
          currentDate = null;
        }
        break;

      case MODE_DDMMYYYY:
        // JJMMAAAA
        displayedValue = leadingDigits(displayedValue);
        // Partial values are accepted: two digits set only the day, four add the month, eight add
        // the year, and unset fields keep what a new WDDate holds.
        if(displayedValue.length() < 2)
        {
          this.currentDate = null;
          break;
        }
        currentDate = new WDDate();
        currentDate.setDay(Integer.parseInt(displayedValue.substring(0, 2)));
        if(displayedValue.length() >= 4)
        {
          currentDate.setMonth(Integer.parseInt(displayedValue.substring(2, 4)));
          if(displayedValue.length() >= 8)
          {
            currentDate.setYear(Integer.parseInt(displayedValue.substring(4, 8)));
          }
        }
        break;

      case MODE_DDMMYY:
        // JJMMAA
        displayedValue = leadingDigits(displayedValue);
        if(displayedValue.length() < 2)
        {
          this.currentDate = null;
          break;
        }
        currentDate = new WDDate();
        currentDate.setDay(Integer.parseInt(displayedValue.substring(0, 2)));
        if(displayedValue.length() >= 4)
        {
          currentDate.setMonth(Integer.parseInt(displayedValue.substring(2, 4)));
          if(displayedValue.length() >= 6)
          {
            currentDate.setYear(Integer.parseInt(displayedValue.substring(4, 6)) + 2000);
          }
        }
        break;

      case MODE_MMDDYYYY:
        // MMJJAAAA
        displayedValue = leadingDigits(displayedValue);
        // Month and day are both required here; the year is read only when all eight digits are
        // present.
        if(displayedValue.length() < 4)
        {
          this.currentDate = null;
          break;
        }
        currentDate = new WDDate();
        currentDate.setMonth(Integer.parseInt(displayedValue.substring(0, 2)));
        currentDate.setDay(Integer.parseInt(displayedValue.substring(2, 4)));
        if(displayedValue.length() >= 8)
        {
          currentDate.setYear(Integer.parseInt(displayedValue.substring(4, 8)));
        }
        break;

      case MODE_MMDDYY:
        // MMJJAA
        displayedValue = leadingDigits(displayedValue);
        if(displayedValue.length() < 4)
        {
          this.currentDate = null;
          break;
        }
        currentDate = new WDDate();
        currentDate.setMonth(Integer.parseInt(displayedValue.substring(0, 2)));
        currentDate.setDay(Integer.parseInt(displayedValue.substring(2, 4)));
        if(displayedValue.length() >= 6)
        {
          currentDate.setYear(Integer.parseInt(displayedValue.substring(4, 6)) + 2000);
        }
        break;

      case MODE_DATE_TIME:
      case MODE_DATE_TIME_MS:
        // AAAAMMJJHHMMSS(CCC)
        displayedValue = leadingDigits(displayedValue);
        // Date and time are decoded independently, so fewer than 8 digits give no date and fewer
        // than 10 give no time.
        if(displayedValue.length() < 8)
        {
          this.currentDate = null;
        }
        else
        {
          currentDate = new WDDate();
          currentDate.setYear(Integer.parseInt(displayedValue.substring(0, 4)));
          currentDate.setMonth(Integer.parseInt(displayedValue.substring(4, 6)));
          currentDate.setDay(Integer.parseInt(displayedValue.substring(6, 8)));
        }
        if(displayedValue.length() < 10)
        {
          this.currentTime = null;
          break;
        }
        currentTime = new WDHeure();
        // 24-hour input is turned into 12-hour form with a marker: 0 becomes 12 with the A marker,
        // 12 becomes 12 with TOKEN_STRINGS[54], 13 to 23 lose 12 with that marker (15 becomes 3),
        // and 1 to 11 keep their value with the A marker.
        if(isAmPmFormat)
        {
          iHour = Integer.parseInt(displayedValue.substring(8, 10));
          if(iHour == 0)
          {
            currentTime.setHour(12);
            currentTime.setAmPm(TOKEN_STRINGS[28]);
          }
          else if(iHour == 12)
          {
            currentTime.setHour(12);
            currentTime.setAmPm(TOKEN_STRINGS[54]);
          }
          else if(iHour > 12)
          {
            currentTime.setHour(iHour - 12);
            currentTime.setAmPm(TOKEN_STRINGS[54]);
          }
          else
          {
            currentTime.setHour(iHour);
            currentTime.setAmPm(TOKEN_STRINGS[28]);
          }
        }
        else
        {
          currentTime.setHour(Integer.parseInt(displayedValue.substring(8, 10)));
        }
        // Missing minutes and seconds default to zero, so "2024010509" decodes as 09:00:00.
        if(displayedValue.length() < 12)
        {
          currentTime.setMinute(0);
          currentTime.setSecond(0);
          break;
        }
        currentTime.setMinute(Integer.parseInt(displayedValue.substring(10, 12)));
        if(displayedValue.length() < 14)
        {
          currentTime.setSecond(0);
          break;
        }
        currentTime.setSecond(Integer.parseInt(displayedValue.substring(12, 14)));
        if(maskMode == MODE_DATE_TIME_MS)
        {
          // Milliseconds are read only when all 17 digits are present; otherwise they are set to
          // 0.
          if(displayedValue.length() < 17)
          {
            currentTime.setMillisecond(0);
            break;
          }
          currentTime.setMillisecond(Integer.parseInt(displayedValue.substring(14, 17)));
        }
        break;

      case MODE_HHMM:
        // HHMM
        displayedValue = leadingDigits(displayedValue);
        if(displayedValue.length() < 2)
        {
          this.currentTime = null;
          break;
        }
        currentTime = new WDHeure();
        // The same 24-to-12-hour conversion as in the date-time branch; minutes default to 0, and
        // seconds and milliseconds are always zeroed.
        if(isAmPmFormat)
        {
          iHour = Integer.parseInt(displayedValue.substring(0, 2));
          if(iHour == 0)
          {
            currentTime.setHour(12);
            currentTime.setAmPm(TOKEN_STRINGS[28]);
          }
          else if(iHour == 12)
          {
            currentTime.setHour(12);
            currentTime.setAmPm(TOKEN_STRINGS[54]);
          }
          else if(iHour > 12)
          {
            currentTime.setHour(iHour - 12);
            currentTime.setAmPm(TOKEN_STRINGS[54]);
          }
          else
          {
            currentTime.setHour(iHour);
            currentTime.setAmPm(TOKEN_STRINGS[28]);
          }
        }
        else
        {
          currentTime.setHour(Integer.parseInt(displayedValue.substring(0, 2)));
        }
        if(displayedValue.length() >= 4)
        {
          currentTime.setMinute(Integer.parseInt(displayedValue.substring(2, 4)));
        }
        else
        {
          currentTime.setMinute(0);
        }
        currentTime.setSecond(0);
        currentTime.setMillisecond(0);
        break;

      case MODE_HHMMSS:
        // HHMMSS
        displayedValue = leadingDigits(displayedValue);
        if(displayedValue.length() < 2)
        {
          this.currentTime = null;
          break;
        }
        currentTime = new WDHeure();
        // Same hour conversion; missing minutes or seconds default to 0 and milliseconds are
        // always 0.
        if(isAmPmFormat)
        {
          iHour = Integer.parseInt(displayedValue.substring(0, 2));
          if(iHour == 0)
          {
            currentTime.setHour(12);
            currentTime.setAmPm(TOKEN_STRINGS[28]);
          }
          else if(iHour == 12)
          {
            currentTime.setHour(12);
            currentTime.setAmPm(TOKEN_STRINGS[54]);
          }
          else if(iHour > 12)
          {
            currentTime.setHour(iHour - 12);
            currentTime.setAmPm(TOKEN_STRINGS[54]);
          }
          else
          {
            currentTime.setHour(iHour);
            currentTime.setAmPm(TOKEN_STRINGS[28]);
          }
        }
        else
        {
          currentTime.setHour(Integer.parseInt(displayedValue.substring(0, 2)));
        }
        if(displayedValue.length() >= 4)
        {
          currentTime.setMinute(Integer.parseInt(displayedValue.substring(2, 4)));
          if(displayedValue.length() >= 6)
          {
            currentTime.setSecond(Integer.parseInt(displayedValue.substring(4, 6)));
          }
          else
          {
            currentTime.setSecond(0);
          }
        }
        else
        {
          currentTime.setMinute(0);
          currentTime.setSecond(0);
        }
        currentTime.setMillisecond(0);
        break;

      case MODE_HHMMSSCC:
        // HHMMSSCC
        displayedValue = leadingDigits(displayedValue);
        if(displayedValue.length() < 2)
        {
          this.currentTime = null;
          break;
        }
        currentTime = new WDHeure();
        if(isAmPmFormat)
        {
          iHour = Integer.parseInt(displayedValue.substring(0, 2));
          if(iHour == 0)
          {
            currentTime.setHour(12);
            currentTime.setAmPm(TOKEN_STRINGS[28]);
          }
          else if(iHour == 12)
          {
            currentTime.setHour(12);
            currentTime.setAmPm(TOKEN_STRINGS[54]);
          }
          else if(iHour > 12)
          {
            currentTime.setHour(iHour - 12);
            currentTime.setAmPm(TOKEN_STRINGS[54]);
          }
          else
          {
            currentTime.setHour(iHour);
            currentTime.setAmPm(TOKEN_STRINGS[28]);
          }
        }
        else
        {
          currentTime.setHour(Integer.parseInt(displayedValue.substring(0, 2)));
        }
        if(displayedValue.length() >= 4)
        {
          currentTime.setMinute(Integer.parseInt(displayedValue.substring(2, 4)));
          if(displayedValue.length() >= 6)
          {
            currentTime.setSecond(Integer.parseInt(displayedValue.substring(4, 6)));
            if(displayedValue.length() >= 8)
            {
              // The two centisecond digits are scaled to milliseconds: "45" gives 450.
              currentTime.setMillisecond(Integer.parseInt(displayedValue.substring(6, 8) + "") * 10);
            }
            else
            {
              currentTime.setMillisecond(0);
            }
          }
          else
          {
            currentTime.setSecond(0);
            currentTime.setMillisecond(0);
          }
        }
        else
        {
          currentTime.setMinute(0);
          currentTime.setSecond(0);
          currentTime.setMillisecond(0);
        }
        break;

      case MODE_HH_MM_SS:
        // HH:MM:SS
        if(displayedValue.length() < 2)
        {
          this.currentTime = null;
          break;
        }
        try
        {
          currentTime = new WDHeure();
          if(isAmPmFormat)
          {
            iHour = Integer.parseInt(displayedValue.substring(0, 2));
            if(iHour == 0)
            {
              currentTime.setHour(12);
              currentTime.setAmPm(TOKEN_STRINGS[28]);
            }
            else if(iHour == 12)
            {
              currentTime.setHour(12);
              currentTime.setAmPm(TOKEN_STRINGS[54]);
            }
            else if(iHour > 12)
            {
              currentTime.setHour(iHour - 12);
              currentTime.setAmPm(TOKEN_STRINGS[54]);
            }
            else
            {
              currentTime.setHour(iHour);
              currentTime.setAmPm(TOKEN_STRINGS[28]);
            }
          }
          else
          {
            currentTime.setHour(Integer.parseInt(displayedValue.substring(0, 2)));
          }
          if(displayedValue.length() >= 5)
          {
            currentTime.setMinute(Integer.parseInt(displayedValue.substring(3, 5)));
            if(displayedValue.length() >= 8)
            {
              currentTime.setSecond(Integer.parseInt(displayedValue.substring(6, 8)));
            }
            else
            {
              currentTime.setSecond(0);
            }
          }
          else
          {
            currentTime.setMinute(0);
            currentTime.setSecond(0);
          }
          currentTime.setMillisecond(0);
        }
        catch (Exception e)
        {
          this.currentTime = null;
        }
        break;

      case MODE_DD_MM_YYYY:
        // JJ-MM-AAAA
        if(displayedValue.length() < 2)
        {
          this.currentDate = null;
          break;
        }
        currentDate = new WDDate();
        currentDate.setDay(Integer.parseInt(displayedValue.substring(0, 2)));
        if(displayedValue.length() >= 5)
        {
          currentDate.setMonth(Integer.parseInt(displayedValue.substring(3, 5)));
          if(displayedValue.length() >= 10)
          {
            currentDate.setYear(Integer.parseInt(displayedValue.substring(6, 10)));
          }
        }
        break;

      default:
        break;
    }
    // The value is rebuilt through buildValue, so a short input comes back in full layout,
    // possibly rounded, before the display is rendered.
    textField.modifValeurInterne(this.buildValue(bRound, paramMask));
    return formatDisplay(paramMask);
  }


  @Override
  public void setText(String text_mask)
  {
    if (!rawBuffer.equals(""))
    {
      rawBuffer = new StringBuffer();
      tokens.clear();
    }
    // Segment bounds and finest types are cleared before reparsing, since addToken only ever
    // widens them.
    maxTimeTokenType= maxDateTokenType = -1;
    firstTokenIndex = firstCharIndex = lastTokenIndex = lastCharIndex = -1;
    // The generic tag picks the project's date and time formats for date-time masks, the date
    // format for date masks and the time format otherwise.
    if (text_mask.equals(TOKEN_STRINGS[5]))
    {
      if (hasTime)
      {
        text_mask = WDProjet.getInstance().getFormatMasqueDate() + " "
                + WDProjet.getInstance().getFormatMasqueHeure();
      }
      else
      if (hasDate)
      {
        text_mask = WDProjet.getInstance().getFormatMasqueDate();
      }
      else
      {
        text_mask = WDProjet.getInstance().getFormatMasqueHeure();
      }
    }
    else
    if (text_mask.equals(FORMAT_DATE_TAG))
    {
      text_mask = WDProjet.getInstance().getFormatMasqueDate();
      // isFormatFlagSet reports true only after the date tag or the time tag has been expanded.
      isUpdated = true;
    }
    else
    if (text_mask.equals(FORMAT_TIME_TAG))
    {
      text_mask = WDProjet.getInstance().getFormatMasqueHeure();
      isUpdated = true;
    }
    else
    if (text_mask.equals(FORMAT_DATETIME_TAG))
    {
      text_mask = WDProjet.getInstance().getFormatMasqueDate() + " "+ WDProjet.getInstance().getFormatMasqueHeure();
    }
    else
    if (text_mask.equals(FORMAT_RELATIVE_TAG))
    {
        // Relative mode drops the buffer and returns before parsing, so maskText and tokens keep
        // their earlier contents.
        buffer = null;
        relativeFormatter = new RelativeDateFormatter();
        return;
    }

    // A null buffer means the previous mask was relative, so normal editing state is rebuilt.
    if (buffer == null)
    {
      // le masque précédent était relatif
      buffer = new MaskedText();
      relativeFormatter = null;
    }
    maskText = text_mask;
    // Must be set before parseMask, which reads it to choose between numeric month positions and
    // month-name segments.
    hasMonthPattern = (matchesMonthNameMask() || matchesAltMonthNameMask())?true:false;
    String formattedText = parseMask(text_mask);
    buffer.setRawText(formattedText);

    // Computed after parsing because parseMask does not read it; formatCharAt and the hour helpers
    // do.
    isAmPmFormat = hasAmPm();
  }
  
  @Override
  public int getSelectionEnd() {
      return selectionEnd;
  }
  
  /**
   * First year digit: 1 or 2 is kept and the cursor moves one place. 0 gets TOKEN_STRINGS[8] in
   * front and 3 to 9 get TOKEN_STRINGS[7], and the cursor jumps three places because the prefix
   * fills the leading digits. Later positions accept any digit, and the last one (startPos 3)
   * moves to the next segment.
   */
  public String formatYear(char c, Segment tokenSegment, int charIndex, int startPos)
  {
    if (startPos == 0)
    {
      switch (c)
      {
      case '0':
        this.selectionStart = charIndex + 3;
        this.selectionEnd = charIndex + 4;
        return TOKEN_STRINGS[8] + c;
      case '1':
      case '2':
        this.selectionStart = charIndex + 1;
        this.selectionEnd = charIndex + 2;
        return "" + c;
      case '3':
      case '4':
      case '5':
      case '6':
      case '7':
      case '8':
      case '9':
        this.selectionStart = charIndex + 3;
        this.selectionEnd = charIndex + 4;
        return TOKEN_STRINGS[7] + c;
      }
    }
    if (startPos < 3)
    {
      this.selectionStart = charIndex + 1;
      this.selectionEnd = charIndex + 2;
    }
    else {
      this.markSpan(charIndex, tokenSegment);
    }
    return "" + c;
  }

  /**
   * First digit 0 or 1 waits for a second; 2 to 9 are taken as a complete month and move to the
   * next segment. A second digit is combined with the first one from the buffer and must give 1 to
   * 12: 1 then 3 is 13 and is rejected.
   */
  public String formatMonth(char c, Segment tokenSegment, int charIndex, int startPos)
  {
    String s = "";

    try {
      if (startPos == 0) {
        if (c != '0' && c != '1') {
          this.markSpan(charIndex, tokenSegment);
          s = s + c;
        }
        else {
          this.selectionStart = charIndex + 1;
          this.selectionEnd = charIndex + 2;
          s = s + c;
        }
      }
      else {
        // Reads the segment's first character from the display text at its untrimmed position
        // minus firstTokenIndex; a placeholder there rejects the digit and parks the cursor.
        char hi = this.buffer.getDisplayText().charAt(tokenSegment.getPosition() - this.firstTokenIndex);
        if (hi == '_') {
          this.selectionStart = charIndex;
          this.selectionEnd = charIndex;
          return "";
        }

        int value = Integer.parseInt("" + hi + c);
        if (value > 0 && value <= 12) {
          this.markSpan(charIndex, tokenSegment);
          s = s + c;
        }
        else {
          s = "";
        }
      }
    }
    catch (Exception e) {
      this.selectionStart = charIndex;
      this.selectionEnd = charIndex;
      s = "";
    }

    return s;
  }

  @Override
  public boolean isValid() {
    return false;
  }

  /**
   * Reads each time field from the display text at its segment's offset and builds a WDHeure from
   * hour, minute and second, then sets the marker and milliseconds. Returns null when the text is
   * shorter than tokens, no hour digit is present, or any step throws.
   */
  public WDHeure parseTime(String timeString) {
    WDHeure genericTime = null;
    try {
      String hour = "";
      String minute = "";
      String second = "";
      String centi = "";
      String milli = "";
      String ampm = "";
      if (timeString.length() < this.tokens.size()) {
        return null;
      }

      // Every entry is visited, so a segment spanning several positions is read once per position
      // with the same result; parseDate instead skips the repeats.
      for (Iterator it = this.tokens.iterator(); it.hasNext();) {
        Segment tSegment = (Segment) it.next();
        if (tSegment != null) {
          String token = timeString.substring(tSegment.getPosition() - this.firstTokenIndex, tSegment.getPosition() - this.firstTokenIndex + tSegment.getLength());
          switch (tSegment.getType()) {
          case TYPE_HOUR_2:
          case TYPE_HOUR_1:
            // A fully typed field is used whole, a field with only its first digit typed uses that
            // digit, and a field starting with '_' stays empty.
            if (token.indexOf('_') == -1) {
              hour = token;
            }
            else if (token.charAt(0) != '_') {
              hour = "" + token.charAt(0);
            }

            // In AM/PM masks hour 0 becomes TOKEN_STRINGS[56] and hours above 12 lose 12 (14
            // becomes 2); unparsable text empties the hour, which then returns null.
            if (this.isAmPmFormat && !hour.equals("")) {
              try {
                int iHour = Integer.parseInt(hour);
                if (iHour == 0) {
                  hour = TOKEN_STRINGS[56];
                }
                else if (iHour > 12) {
                  iHour -= 12;
                  hour = "" + iHour;
                }
              }
              catch (Exception e) {
                hour = "";
              }
            }
            break;
          case TYPE_MINUTE:
            if (token.indexOf('_') == -1) {
              minute = token;
            }
            else if (token.charAt(0) != '_') {
              minute = "" + token.charAt(0);
            }
            break;
          case TYPE_SECOND:
            if (token.indexOf('_') == -1) {
              second = token;
            }
            else if (token.charAt(0) != '_') {
              second = "" + token.charAt(0);
            }
            break;
          case TYPE_CENTISECOND:
            if (token.indexOf('_') == -1) {
              centi = token;
            }
            else if (token.charAt(0) != '_') {
              centi = "" + token.charAt(0);
            }
            break;
          case TYPE_AM_PM:
            if (token.equals(TOKEN_STRINGS[28])) {
              ampm = TOKEN_STRINGS[28];
            }
            else if (token.equals(TOKEN_STRINGS[54])) {
              ampm = TOKEN_STRINGS[54];
            }
            else {
              ampm = "";
            }
            break;
          case TYPE_MILLISECOND:
            if (token.indexOf('_') == -1) {
              milli = token;
            }
            else if (token.charAt(0) != '_') {
              // A partly typed millisecond field is built from TOKEN_STRINGS[1] and its first
              // digit, or from its first two characters.
              milli = TOKEN_STRINGS[1] + token.charAt(0);
            }
            else if (token.charAt(1) != '_') {
              milli = "" + token.charAt(0) + token.charAt(1);
            }
            break;
          default:
            break;
          }
        }
      }

      if (hour.equals("")) {
        return null;
      }

      // Missing minutes, seconds and centiseconds are filled with TOKEN_STRINGS[1] so the WDHeure
      // string has all its parts.
      if (minute.equals("")) {
        minute = TOKEN_STRINGS[1];
      }

      if (second.equals("")) {
        second = TOKEN_STRINGS[1];
      }

      if (centi.equals("")) {
        centi = TOKEN_STRINGS[1];
      }

      genericTime = new WDHeure(hour + minute + second);
      genericTime.setAmPm(ampm);
      // A millisecond segment wins; otherwise centiseconds are scaled by 10, so 45 gives 450.
      genericTime.setMillisecond(!milli.equals("") ? Integer.parseInt(milli) : Integer.parseInt(centi) * 10);
    }
    catch (Exception e) {
      genericTime = null;
    }

    return genericTime;
  }

  public String formatShortYear(char c, Segment tokenSegment, int charIndex, int startPos)
  {
    // Two-digit years are checked by formatRange against TOKEN_STRINGS[1] and TOKEN_STRINGS[0],
    // the same bounds as centiseconds.
    return this.formatRange(c, tokenSegment, charIndex, startPos, TOKEN_STRINGS[1], TOKEN_STRINGS[0]);
  }

  /**
   * Libère le masque, la liste des segments, la date, l'heure et le champ
   * associé.
   */
  @Override
  public void reset()
  {
    maskText = null;
    rawBuffer = null;
    // The shared list and the buffer are emptied before their references are dropped.
    if (tokens != null)
    {
      tokens.clear();
      tokens = null;
    }
    currentDate = null;
    currentTime = null;
    textField = null;

    if (buffer != null)
    {
      buffer.clear();
      buffer = null;
    }
  }

  /**
   * Reads year, month and day from the display text at each segment's offset, fills a missing
   * month or year from a new WDDate, and builds a WDDate from year, month and day joined in that
   * order. Any exception yields null.
   */
  public WDDate parseDate(String sDateTime) {
    WDDate genericDate = null;
    try {
      String year = "";
      String day = "";
      String month = "";
      Iterator segmentIterator = this.tokens.iterator();

      while (segmentIterator.hasNext()) {
        Segment tSegment = (Segment)segmentIterator.next();
        if (tSegment != null) {
          String token = sDateTime.substring(tSegment.getPosition() - this.firstTokenIndex, tSegment.getPosition() - this.firstTokenIndex + tSegment.getLength());
          // chaque segment occupe plusieurs entrées de la liste : on les saute
          switch (tSegment.getType()) {
          case TYPE_YEAR_4:
            if (token.indexOf('_') == -1)
            {
              year = token;
            }
            else if (token.indexOf('_') == 3)
            {
              year = token.substring(0, 3) + "";
            }
            // A four-position year occupies four entries, so three more are skipped; two-position
            // segments skip one.
            segmentIterator.next();
            segmentIterator.next();
            segmentIterator.next();
            break;
          case TYPE_YEAR_2:
            if (token.indexOf('_') == -1)
            {
              // A complete two-digit year is prefixed with TOKEN_STRINGS[8], the same prefix
              // formatYear inserts when a year starts with 0.
              year = TOKEN_STRINGS[8] + token;
            }
            segmentIterator.next();
            break;
          case TYPE_MONTH_2:
          case TYPE_MONTH_1:
            if (token.indexOf('_') == -1)
            {
              month = token;
            }
            else if (token.charAt(0) != '_')
            {
              month = "" + token.charAt(0);
            }
            segmentIterator.next();
            break;
          case TYPE_DAY_2:
          case TYPE_DAY_1:
            if (token.indexOf('_') == -1)
            {
              day = token;
            }
            else if (token.charAt(0) != '_')
            {
              day = "" + token.charAt(0);
            }
            segmentIterator.next();
            break;
          default:
            break;
          }
        }
      }

      // With no day typed, the maskText check either returns null or fills the day with
      // TOKEN_STRINGS[55].
      if (day.equals("")) {
        if (maskText.indexOf("") != -1) {
          return null;
        }
        day = TOKEN_STRINGS[55];
      }

      if (month.equals("")) {
        month = currentMonthText();
      }

      if (year.equals("")) {
        year = currentYearText();
      }

      genericDate = new WDDate(year + month + day);
    }
    catch (Exception e) {
      genericDate = null;
    }

    return genericDate;
  }

  /**
   * First digit 0 to 3 waits for a second; 4 to 9 are taken as a complete day and move on. A
   * second digit is combined with the first and must give 1 to 31, so 3 then 5 is 35 and is
   * rejected; only this range is checked here.
   */
  public String formatDay(char c, Segment tokenSegment, int charIndex, int startPos)
  {
    String s = "";
    try
    {
      if (startPos != 0) {
        // A placeholder as first digit rejects the second one, so the day has to be typed from its
        // start.
        char hi = buffer.getDisplayText().charAt(tokenSegment.getPosition() - firstTokenIndex);
        if (hi != PLACEHOLDER_CHAR)
        {
          int value = Integer.parseInt(hi+""+c);

          if (value > 0 && value <= 31) {
            markSpan(charIndex, tokenSegment);
            s += c;
          }
          else
          {
            s = "";
          }
        }
        else
        {
          s = "";
        }

      } else {
       if (c=='1'||c=='2'||c=='3'||c=='0'){
        selectionStart = charIndex+1;
        selectionEnd = charIndex+2;
        s += c;
       } else {
        markSpan(charIndex, tokenSegment);
        s += c;
       }

      }
    } catch (Exception e) { }
    return s;
  }

  public String formatMinuteOrSecond(char c, Segment tokenSegment, int charIndex, int startPos) {
    // Minutes and seconds share the bounds TOKEN_STRINGS[1] and TOKEN_STRINGS[58] through
    // formatRange.
    return formatRange(c, tokenSegment, charIndex, startPos, TOKEN_STRINGS[1], TOKEN_STRINGS[58]);
  }

  /**
   * Only the first position of the marker accepts input: A or P in either case returns the whole
   * marker and moves to the next segment; anything else is rejected.
   */
  public String formatAmPmMarker(char c, Segment tokenSegment, int charIndex, int startPos) {
    if( startPos == 0) {
      if (Character.toUpperCase(c) == 'A') {
        markSpan(charIndex, tokenSegment);
        return TOKEN_STRINGS[28];
      }
      if (Character.toUpperCase(c) == 'P') {
        markSpan(charIndex, tokenSegment);
        return TOKEN_STRINGS[54];
      }
    }
    return "";
  }

  public void setMaskType(String maskType) {
    // hasTime follows the mode alone; call this before setText, because parsing reads hasTime.
    maskMode = maskCode(maskType);
    hasTime = isDateTimeMode();
  }

  public final boolean isFormatFlagSet() {
    // True once setText has expanded the date or time tag.
    return isUpdated;
  }

  public int getOffset()
  {
    return 0;
  }

  public String formatMillisecond(char c, Segment tokenSegment, int charIndex, int startPos) {
    // Milliseconds are checked digit by digit against TOKEN_STRINGS[3] and TOKEN_STRINGS[4].
    return formatRange(c, tokenSegment, charIndex, startPos, TOKEN_STRINGS[3], TOKEN_STRINGS[4]);
  }

  /**
   * Returns the digits before the first non-digit: "20240105x" gives "20240105" and "-5" gives an
   * empty string.
   */
  public String leadingDigits(String inputString)
  {
    StringBuffer bufferedInput = new StringBuffer("");

    for(int i = 0; i < inputString.length(); ++i) {
      char tempChar = inputString.charAt(i);
      if (!Character.isDigit(tempChar)) {
        break;
      }

      bufferedInput.append(tempChar);
    }

    return bufferedInput.toString();
  }

  public String formatCentisecond(char c, Segment tokenSegment, int charIndex, int startPos) {
    // Centiseconds use the same bounds as two-digit years.
    return formatRange(c, tokenSegment, charIndex, startPos, TOKEN_STRINGS[1], TOKEN_STRINGS[0]);
  }

  // Si vrai, les mois peuvent être saisis par leur nom
  public boolean matchesMonthNameMask()
  {
    // String.matches needs the whole pattern to match TOKEN_STRINGS[2] as a regular expression;
    // setText combines this with matchesAltMonthNameMask to set hasMonthPattern.
    return maskText.matches(TOKEN_STRINGS[2]);
  }

  public WDDate getDate() {
    return currentDate;
  }

  public WDHeure getTime() {
    return currentTime;
  }
  
  public String getRawText(){
      // Display text of the buffer, as formatWith and formatDisplay last left it.
      return buffer.getDisplayText();
  }

  // Si vrai, les mois peuvent être saisis par leur nom
  public boolean matchesAltMonthNameMask()
  {
    // A second full-pattern regular-expression test, with TOKEN_STRINGS[72].
    return maskText.matches(TOKEN_STRINGS[72]);
  }

  @Override
  public String toString() {
    // Returns the pattern, which formatDisplay uses when this mask serves as the reference for
    // another.
    return maskText;
  }
}
