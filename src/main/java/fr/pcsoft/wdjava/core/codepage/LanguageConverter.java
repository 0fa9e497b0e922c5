/*
 * Converts between language codes, language indexes, code indexes, Java locales, code pages and
 * charset names through fixed switch tables, and keeps the runtime's default charset name.
 * toLangIndex turns a language code into an index. indexToLocale turns that index into a locale
 * and indexToCodePage turns it into a code page. codePageToCharsetName and charsetNameToCodePage
 * convert between code pages and charset names, and getLanguageLabel gives labels. The texts the
 * tables compare with or build from are entries of STRINGS, built by decodeString when the class
 * initialises. After that, setDefaultCharset is the only method that assigns a field.
 */
package fr.pcsoft.wdjava.core.codepage;

import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.util.Locale;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.core.exception.WDException;

/**
 * Classe chargée de convertir les langues, les locales java, les codes page
 * et les jeux de caractères.
 */
public class LanguageConverter
{

	/**
	 * Convert a language code to a language index
	 * 
	 * @param wd_lang
	 *          le code de la langue
	 * @return l'index de la langue, 0 si le code est inconnu
	 */
	public static final int toLangIndex(int wd_lang)
	{
		// 9 par défaut, conservé pour les codes 2, 3, 4 et 30
		int idx = 9;
		// Codes 1 to 50 map to table indexes, but not one-to-one: 5 and 9 both give 12, 14 and 15
		// both give 22, 22 and 23 both give 4, and 20, 25 and 36 all give 26. An index therefore
		// can't be turned back into a single code.
		switch(wd_lang)
		{
			case 1:
				idx = 7;
				break;
			// These four codes keep the initial 9 instead of having a case of their own; no other
			// code gives 9.
			case 2:
			case 3:
			case 4:
			case 30:
				break;
			case 5:
				idx = 12;
				break;
			case 6:
				idx = 6;
				break;
			case 7:
				idx = 10;
				break;
			case 8:
				idx = 11;
				break;
			case 9:
				idx = 12;
				break;
			case 10:
				idx = 15;
				break;
			case 11:
				idx = 16;
				break;
			case 12:
				idx = 19;
				break;
			case 13:
				idx = 20;
				break;
			case 14:
				idx = 22;
				break;
			case 15:
				idx = 22;
				break;
			case 16:
				idx = 25;
				break;
			case 17:
				idx = 29;
				break;
			case 18:
				idx = 5;
				break;
			case 19:
				idx = 1;
				break;
			case 20:
				idx = 26;
				break;
			case 21:
				idx = 2;
				break;
			case 22:
				idx = 4;
				break;
			case 23:
				idx = 4;
				break;
			case 24:
				idx = 18;
				break;
			case 25:
				idx = 26;
				break;
			case 26:
				idx = 37;
				break;
			case 27:
				idx = 8;
				break;
			case 28:
				idx = 13;
				break;
			case 29:
				idx = 14;
				break;
			case 31:
				idx = 17;
				break;
			case 32:
				idx = 38;
				break;
			case 33:
				idx = 39;
				break;
			case 34:
				idx = 21;
				break;
			case 35:
				idx = 24;
				break;
			case 36:
				idx = 26;
				break;
			case 37:
				idx = 27;
				break;
			case 38:
				idx = 36;
				break;
			case 39:
				idx = 30;
				break;
			case 40:
				idx = 31;
				break;
			case 41:
				idx = 42;
				break;
			case 42:
				idx = 54;
				break;
			case 43:
				idx = 69;
				break;
			case 44:
				idx = 35;
				break;
			case 45:
				idx = 3;
				break;
			case 46:
				idx = 33;
				break;
			case 47:
				idx = 47;
				break;
			case 48:
				idx = 70;
				break;
			case 49:
				idx = 89;
				break;
			case 50:
				idx = 57;
				break;
			// Any unlisted code, 0 and negatives included, gives 0. indexToLocale has no case for
			// 0 and answers it with Locale.UK.
			default:
				idx = 0;
				break;
		}
		// Example: toLangIndex(19) gives 1, and indexToLocale(1, 0) then builds its locale from
		// STRINGS[19] and STRINGS[141].
		return idx;
	}

	/**
	 * retourne l'index de la langue correspondant au langage supporté par
	 * l'environnement java
	 * 
	 * @param wdlocale
	 *          objet java qui représente le locale
	 * @return idx valeur de l'index de la langue, -1 si la langue n'est pas
	 *         gérée
	 */
	public static int localeToIndex(Locale wdlocale)
	{
		// This is the start value. A locale whose language is STRINGS[10] and that matched none of
		// the tests before it skips the inner chain and returns 22.
		int idx = 22;
		// Locale.equals compares language, country and variant. A locale such as fr-FR is
		// therefore not equal to Locale.FRENCH, which has a language only, and is left to the
		// language tests further down.
		if (wdlocale.equals(Locale.FRENCH) || wdlocale.equals(Locale.CANADA_FRENCH))
		{
			idx = 12;// french
		}
		else if (wdlocale.equals(Locale.US) || wdlocale.equals(Locale.UK)
				|| wdlocale.getVariant().equals(STRINGS[11]))
		{
			// English is recognised by the exact US or UK locale, or by a variant equal to
			// STRINGS[11], whatever the language.
			idx = 9;// english
		}
		else if (wdlocale.getLanguage().equals(STRINGS[22]))
		{
			// This test looks at the language alone and comes before the exact-locale tests that
			// follow, so every country of that language gives 10.
			idx = 10;
		}
		else if (wdlocale.equals(Locale.GERMAN))
		{
			idx = 7; // german
		}
		else if (wdlocale.equals(Locale.ITALIAN))
		{
			idx = 16; // italian
		}
		else if (wdlocale.equals(Locale.JAPANESE))
		{
			idx = 17; // japan
		}
		else if (!wdlocale.getLanguage().equals(STRINGS[10]))
		{
			// asian chinese languages
			if (wdlocale.equals(Locale.TRADITIONAL_CHINESE)
					|| wdlocale.equals(Locale.SIMPLIFIED_CHINESE))
			{
				// Only the two Locale constants, zh-TW and zh-CN, give 4; other Chinese locales go
				// on to the language tests below.
				idx = 4;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[19]))
			{
				idx = 1;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[1]))
			{
				idx = 2;
			}
			else if (wdlocale.equals(Locale.KOREAN))
			{
				// This is reached only for a locale equal to Locale.KOREAN, which carries no
				// country, so ko-KR does not get 18 from this test.
				idx = 18;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[37])
					|| wdlocale.getLanguage().equals(STRINGS[14]))
			{
				// Two languages share index 26, the index that indexToLocale splits by
				// sub-language.
				idx = 26;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[30]))
			{
				idx = 6;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[3]))
			{
				idx = 37;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[20]))
			{
				idx = 11;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[21]))
			{
				idx = 8;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[35]))
			{
				idx = 13;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[6]))
			{
				idx = 14;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[24]))
			{
				idx = 15;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[28]))
			{
				idx = 38;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[9]))
			{
				idx = 39;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[0]))
			{
				idx = 19;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[34]))
			{
				idx = 20;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[8]))
			{
				idx = 21;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[17]))
			{
				idx = 24;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[16]))
			{
				idx = 25;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[40]))
			{
				idx = 27;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[32]))
			{
				idx = 36;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[7]))
			{
				idx = 29;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[4]))
			{
				idx = 5;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[31]))
			{
				idx = 30;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[13]))
			{
				idx = 31;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[39]))
			{
				idx = 42;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[18]))
			{
				idx = 35;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[5]))
			{
				idx = 47;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[36]))
			{
				idx = 54;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[29]))
			{
				idx = 69;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[23]))
			{
				idx = 3;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[15]))
			{
				idx = 33;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[33]))
			{
				idx = 70;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[22]))
			{
				idx = 89;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[25]))
			{
				idx = 57;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[2]))
			{
				idx = 28;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[38]))
			{
				idx = 34;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[12]))
			{
				idx = 43;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[26]))
			{
				idx = 55;
			}
			else if (wdlocale.getLanguage().equals(STRINGS[27]))
			{
				idx = 67;
			}
			else
			{
				// An unrecognised language gives -1. indexToLocale has no case for -1, so it logs
				// and answers with Locale.UK.
				idx = -1; // langue non gérée
			}
		}
		// Each result pairs with indexToLocale. For every index found by its language, the branch
		// tests the same STRINGS entry that indexToLocale uses as the language of that index's
		// locale. The exact-locale tests return the indexes whose locales indexToLocale gives
		// back: 12 gives Locale.FRENCH, 7 Locale.GERMAN, 16 ITALIAN, 17 JAPANESE and 18 KOREAN.
		return idx;
	}

	public static final String getDefaultCharsetName()
	{
		// This is the JVM's default charset name from class initialisation until setDefaultCharset
		// replaces it.
		return defaultCharsetName;
	}

	/**
	 * Fonction qui donne le Locale java représentant la langue et la sous
	 * langue indiquées en entrée.
	 * 
	 * @param idx
	 *          index de la langue
	 * @param sublang
	 *          index de la souslangue
	 * @return wdlocale Locale associé (Locale.UK si la langue est inconnue)
	 */
	public static Locale indexToLocale(int idx, int sublang)
	{
		Locale wdlocale = null;
		// Every index that toLangIndex or localeToIndex returns has a case here except 0 and -1.
		// Those two, and unlisted values such as 23, 32, 40 and 41, reach the default.
		switch(idx)
		{
			case 1:
				wdlocale = new Locale(STRINGS[19], STRINGS[141]);
				break;
			case 2:
				wdlocale = new Locale(STRINGS[1], STRINGS[116]);
				break;
			case 3:
				wdlocale = new Locale(STRINGS[23], STRINGS[107]);
				break;
			case 4:
				// Sub-language 1 selects Locale.TRADITIONAL_CHINESE; any other selects the
				// simplified one.
				switch(sublang)
				{
					case 1:
						wdlocale = Locale.TRADITIONAL_CHINESE;
						break;
					default:
						wdlocale = Locale.SIMPLIFIED_CHINESE;
						break;
				}
				break;
			case 5:
				wdlocale = new Locale(STRINGS[4], STRINGS[142]);
				break;
			case 6:
				wdlocale = new Locale(STRINGS[30], STRINGS[127]);
				break;
			case 7:
				wdlocale = Locale.GERMAN;
				break;
			case 8:
				wdlocale = new Locale(STRINGS[21], STRINGS[119]);
				break;
			case 9:
				// Sub-language 1 gives Locale.US, 3 and 6 give the same built locale, and any
				// other gives Locale.UK. toCodeIndex and getLanguageLabel still tell 3 and 6
				// apart.
				switch(sublang)
				{
					case 1:
						wdlocale = Locale.US;
						break;
					case 3:
						wdlocale = new Locale(STRINGS[123], STRINGS[11]);
						break;
					case 6:
						wdlocale = new Locale(STRINGS[123], STRINGS[11]);
						break;
					default:
						wdlocale = Locale.UK; // default
						break;
				}
				break;
			case 10:
				wdlocale = new Locale(STRINGS[22], STRINGS[107]);
				break;
			case 11:
				wdlocale = new Locale(STRINGS[20], STRINGS[108]);
				break;
			case 12:
				// Only sub-language 3 gives Locale.CANADA_FRENCH.
				switch(sublang)
				{
					case 3:
						wdlocale = Locale.CANADA_FRENCH;
						break;
					default:
						wdlocale = Locale.FRENCH;
						break;
				}
				break;
			case 13:
				wdlocale = new Locale(STRINGS[35], STRINGS[139]);
				break;
			case 14:
				wdlocale = new Locale(STRINGS[6], STRINGS[134]);
				break;
			case 15:
				wdlocale = new Locale(STRINGS[24], STRINGS[121]);
				break;
			case 16:
				wdlocale = Locale.ITALIAN;
				break; // italian
			case 17:
				wdlocale = Locale.JAPANESE;
				break;
			case 18:
				wdlocale = Locale.KOREAN;
				break;
			case 19:
				wdlocale = new Locale(STRINGS[0], STRINGS[136]);
				break;
			case 20:
				wdlocale = new Locale(STRINGS[34], STRINGS[110]);
				break;
			case 21:
				wdlocale = new Locale(STRINGS[8], STRINGS[125]);
				break;
			case 22:
				// Sub-language 1 and the others differ only in the country entry.
				switch(sublang)
				{
					case 1:
						wdlocale = new Locale(STRINGS[10], STRINGS[143]);
						break;
					default:
						wdlocale = new Locale(STRINGS[10], STRINGS[129]);
						break;
				}
				break;
			case 24:
				wdlocale = new Locale(STRINGS[17], STRINGS[118]);
				break;
			case 25:
				wdlocale = new Locale(STRINGS[16], STRINGS[126]);
				break;
			case 26:
				// Sub-languages 2 and 3 select a different language entry, the second one that
				// localeToIndex also maps to 26.
				switch(sublang)
				{
					case 2:
					case 3:
						wdlocale = new Locale(STRINGS[37], STRINGS[113]);
						break;
					default:
						wdlocale = new Locale(STRINGS[14], STRINGS[140]);
						break;
				}
				break;
			case 27:
				wdlocale = new Locale(STRINGS[40], STRINGS[112]);
				break;
			case 28:
				wdlocale = new Locale(STRINGS[2], STRINGS[115]);
				break;
			case 29:
				wdlocale = new Locale(STRINGS[7], STRINGS[104]);
				break;
			case 30:
				wdlocale = new Locale(STRINGS[31], STRINGS[130]);
				break;
			case 31:
				wdlocale = new Locale(STRINGS[13], STRINGS[132]);
				break;
			case 33:
				wdlocale = new Locale(STRINGS[15], STRINGS[133]);
				break;
			case 34:
				wdlocale = new Locale(STRINGS[38], STRINGS[137]);
				break;
			case 35:
				wdlocale = new Locale(STRINGS[18], STRINGS[128]);
				break;
			case 36:
				wdlocale = new Locale(STRINGS[32], STRINGS[138]);
				break;
			case 37:
				wdlocale = new Locale(STRINGS[3], STRINGS[144]);
				break;
			case 38:
				wdlocale = new Locale(STRINGS[28], STRINGS[120]);
				break;
			case 39:
				wdlocale = new Locale(STRINGS[9], STRINGS[111]);
				break;
			case 42:
				wdlocale = new Locale(STRINGS[39], STRINGS[122]);
				break;
			case 43:
				wdlocale = new Locale(STRINGS[12], STRINGS[106]);
				break;
			case 47:
				wdlocale = new Locale(STRINGS[5], STRINGS[109]);
				break;
			case 54:
				wdlocale = new Locale(STRINGS[36], STRINGS[135]);
				break;
			case 55:
				wdlocale = new Locale(STRINGS[26], STRINGS[105]);
				break;
			case 57:
				wdlocale = new Locale(STRINGS[25], STRINGS[131]);
				break;
			case 67:
				wdlocale = new Locale(STRINGS[27], STRINGS[124]);
				break;
			case 69:
				wdlocale = new Locale(STRINGS[29], STRINGS[117]);
				break;
			case 70:
				wdlocale = new Locale(STRINGS[33], STRINGS[137]);
				break;
			case 89:
				wdlocale = new Locale(STRINGS[22], STRINGS[107]);
				break;
			// For an unknown index, the log line carries the index and Locale.UK is returned.
			// Every branch assigns a locale, so the method never returns null.
			default:
			{
				// On indique l'index inconnu en paramètre de l'erreur
				DebugLog.log(STRINGS[114] + idx);
				// The fallback is the same locale as index 9 with any sub-language other than 1, 3
				// or 6.
				wdlocale = Locale.UK;
				break;
			}
		}
		return wdlocale;
	}

	/**
	 * Conversion d'un code vers un index.
	 * 
	 * @param codepage
	 *          le code à convertir
	 * @return index correspondant (5 par défaut)
	 */
	public static int codePageToIndex(int codepage)
	{

		int index;
		// Codes 2 to 9 are permuted onto 1 to 4 and 6 to 9, and 10 to 18 map onto themselves.
		// Codes 19 to 30 give 201 to 212 (code + 182), 31 to 61 give 19 to 49 (code − 12), and 65
		// gives 50. Example: 40 gives 28.
		switch(codepage)
		{
			case 2:
				index = 3;
				break;
			case 3:
				index = 1;
				break;
			case 4:
				index = 2;
				break;
			case 5:
				index = 4;
				break;
			case 6:
				index = 9;
				break;
			case 7:
				index = 6;
				break;
			case 8:
				index = 7;
				break;
			case 9:
				index = 8;
				break;
			case 10:
				index = 10;
				break;
			case 11:
				index = 11;
				break;
			case 12:
				index = 12;
				break;
			case 13:
				index = 13;
				break;
			case 14:
				index = 14;
				break;
			case 15:
				index = 15;
				break;
			case 16:
				index = 16;
				break;
			case 17:
				index = 17;
				break;
			case 18:
				index = 18;
				break;
			case 19:
				index = 201;
				break;
			case 20:
				index = 202;
				break;
			case 21:
				index = 203;
				break;
			case 22:
				index = 204;
				break;
			case 23:
				index = 205;
				break;
			case 24:
				index = 206;
				break;
			case 25:
				index = 207;
				break;
			case 26:
				index = 208;
				break;
			case 27:
				index = 209;
				break;
			case 28:
				index = 210;
				break;
			case 29:
				index = 211;
				break;
			case 30:
				index = 212;
				break;
			case 31:
				index = 19;
				break;
			case 32:
				index = 20;
				break;
			case 33:
				index = 21;
				break;
			case 34:
				index = 22;
				break;
			case 35:
				index = 23;
				break;
			case 36:
				index = 24;
				break;
			case 37:
				index = 25;
				break;
			case 38:
				index = 26;
				break;
			case 39:
				index = 27;
				break;
			case 40:
				index = 28;
				break;
			case 41:
				index = 29;
				break;
			case 42:
				index = 30;
				break;
			case 43:
				index = 31;
				break;
			case 44:
				index = 32;
				break;
			case 45:
				index = 33;
				break;
			case 46:
				index = 34;
				break;
			case 47:
				index = 35;
				break;
			case 48:
				index = 36;
				break;
			case 49:
				index = 37;
				break;
			case 50:
				index = 38;
				break;
			case 51:
				index = 39;
				break;
			case 52:
				index = 40;
				break;
			case 53:
				index = 41;
				break;
			case 54:
				index = 42;
				break;
			case 55:
				index = 43;
				break;
			case 56:
				index = 44;
				break;
			case 57:
				index = 45;
				break;
			case 58:
				index = 46;
				break;
			case 59:
				index = 47;
				break;
			case 60:
				index = 48;
				break;
			case 61:
				index = 49;
				break;
			case 65:
				index = 50;
				break;
			default:
				// Any other code, including 0, 1 and 62 to 64, gives 5, the one index that no
				// listed code produces.
				index = 5;
				break;
		}
		// Example: 25 gives 207 and 61 gives 49.
		return index;
	}

	/**
	 * retourne l'index de code en fonction de la langue et de la sous langue.
	 * 
	 * @param langue
	 *          langue
	 * @param sublangue
	 *          sous langue
	 * @return index (0 si la langue est inconnue)
	 */
	public static int toCodeIndex(int langue, int sublangue)
	{
		int index;
		// The sub-language splits for 4, 9, 12, 22 and 26 match those of indexToLocale and
		// getLanguageLabel.
		switch(langue)
		{
			case 1:
				index = 19;
				break;
			case 2:
				index = 21;
				break;
			case 3:
				index = 45;
				break;
			case 4:
			{
				switch(sublangue)
				{
					case 1:
						index = 22;
						break;
					default:
						index = 23;
						break;
				}
				break;
			}
			case 5:
				index = 18;
				break;
			case 6:
				index = 6;
				break;
			case 7:
				index = 1;
				break;
			case 8:
				index = 27;
				break;
			case 9:
			{
				// (9, 1), (9, 3) and (9, 6) give 2, 4 and 30; every other sub-language gives 3.
				switch(sublangue)
				{
					case 1:
						index = 2;
						break;
					case 3:
						index = 4;
						break;
					case 6:
						index = 30;
						break;
					default:
						index = 3;
						break;
				}
				break;
			}
			case 10:
				index = 7;
				break;
			case 11:
				index = 8;
				break;
			case 12:
			{
				switch(sublangue)
				{
					case 3:
						index = 9;
						break;
					default:
						index = 5;
						break;
				}
				break;
			}
			case 13:
				index = 28;
				break;
			case 14:
				index = 29;
				break;
			case 15:
				index = 10;
				break;
			case 16:
				index = 11;
				break;
			case 17:
				index = 31;
				break;
			case 18:
				index = 24;
				break;
			case 19:
				index = 12;
				break;
			case 20:
				index = 13;
				break;
			case 21:
				index = 34;
				break;
			case 22:
			{
				switch(sublangue)
				{
					case 1:
						index = 15;
						break;
					default:
						index = 14;
						break;
				}
				break;
			}
			case 24:
				index = 35;
				break;
			case 25:
				index = 16;
				break;
			case 26:
			{
				switch(sublangue)
				{
					case 2:
					case 3:
						index = 36;
						break;
					default:
						index = 25;
						break;
				}
				break;
			}
			case 27:
				index = 37;
				break;
			case 29:
				index = 17;
				break;
			case 30:
				index = 39;
				break;
			case 31:
				index = 40;
				break;
			case 33:
				index = 46;
				break;
			case 35:
				index = 44;
				break;
			case 36:
				index = 38;
				break;
			case 37:
				index = 26;
				break;
			case 38:
				index = 32;
				break;
			case 39:
				index = 33;
				break;
			case 42:
				index = 41;
				break;
			case 47:
				index = 47;
				break;
			case 54:
				index = 42;
				break;
			case 57:
				index = 50;
				break;
			case 69:
				index = 43;
				break;
			case 70:
				index = 48;
				break;
			case 89:
				index = 49;
				break;
			default:
				// Any unlisted language gives 0; 23, 28, 32, 34 and 40 are among them.
				index = 0;
				break;
		}
		// Example: toCodeIndex(12, 3) gives 9 and toCodeIndex(12, 1) gives 5.
		return index;
	}

	/**
	 * Change le jeu de caractère par défaut utilisé par le runtime.
	 * 
	 * @param charsetName
	 *          nom du charset qui doit être supporté par le runtime
	 * @throws WDException
	 *           si le charset n'est pas supporté
	 */
	public static final void setDefaultCharset(String charsetName)
			throws WDException
	{
		// The test sits in a try because Charset.isSupported throws IllegalCharsetNameException
		// for a name that breaks the charset naming rules instead of answering false. That case
		// and an unsupported name end in the same WDException.
		try
		{
			if(!Charset.isSupported(charsetName))
				throw new WDException(LocalizedMessages.getMessage(STRINGS[103]));
		}
		catch(WDException err)
		{
			throw err;
		}
		catch(IllegalCharsetNameException err)
		{
			throw new WDException(LocalizedMessages.getMessage(STRINGS[103]));
		}
		// This line is reached only when the name passed the test. From then on, the name is what
		// codePageToCharsetName gives for code page 255 and what getDefaultCharsetName returns.
		defaultCharsetName = charsetName;
	}

	/**
	 * Conversion des codes page en charset Java. Si le code page est inconnu du
	 * runtime, le charset par défaut est utilisé.
	 * 
	 * @param codePage
	 *          code page de codage du texte
	 * @return CharsetName code correspondant à un charset défini dans le runtime
	 */
	public static final String codePageToCharsetName(int codePage)
	{
		String rc;
		// Each listed code page returns a fixed STRINGS entry. charsetNameToCodePage tests the
		// same entries and pairs them with the same codes, e.g. 204 with STRINGS[88].
		switch(codePage)
		{
			case 0:
				rc = STRINGS[95];
				break;
			case 128:
				rc = STRINGS[90];
				break;
			case 129:
				rc = STRINGS[94];
				break;
			case 134:
				rc = STRINGS[100];
				break;
			case 136:
				rc = STRINGS[93];
				break;
			case 161:
				rc = STRINGS[97];
				break;
			case 162:
				rc = STRINGS[89];
				break;
			case 163:
				rc = STRINGS[96];
				break;
			case 177:
				rc = STRINGS[102];
				break;
			case 178:
				rc = STRINGS[92];
				break;
			case 186:
				rc = STRINGS[98];
				break;
			case 204:
				rc = STRINGS[88];
				break;
			case 222:
				rc = STRINGS[101];
				break;
			case 238:
				rc = STRINGS[91];
				break;
			case 255:
				// Code page 255 follows the runtime default set by setDefaultCharset.
				rc = defaultCharsetName;
				break;
			case 65001:
				rc = STRINGS[99];
				break;
			default:
				// Unlisted code pages get the JVM's current default charset. Once
				// setDefaultCharset has run, this can differ from defaultCharsetName.
				rc = Charset.defaultCharset().name();
				break;
		}
		return rc;
	}

	/**
	 * donne un libellé string correspondant à une langue et une sous langue.
	 * 
	 * @param langue
	 *          identifiant de la langue
	 * @param sublang
	 *          identifiant de la sous langue
	 * @return libellé de la langue associé (chaîne vide si la langue est
	 *         inconnue)
	 */
	public static final String getLanguageLabel(int langue, int sublang)
	{
		// Unlisted languages keep this label too, including 35 and 47, which toCodeIndex does map.
		String ret = "";
		switch(langue)
		{

			case 1:
				// Each case passes a STRINGS entry as the key to LocalizedMessages.getString and
				// returns what it gives.
				ret = LocalizedMessages.getString(STRINGS[58]);
				break;
			case 2:
				ret = LocalizedMessages.getString(STRINGS[57]);
				break;
			case 3:
				ret = LocalizedMessages.getString(STRINGS[64]);
				break;
			case 4:
			{
				switch(sublang)
				{
					case 1:
						ret = LocalizedMessages.getString(STRINGS[55]);
						break;
					default:
						ret = LocalizedMessages.getString(STRINGS[77]);
						break;
				}
				break;
			}
			case 5:
				ret = LocalizedMessages.getString(STRINGS[70]);
				break;
			case 6:
				ret = LocalizedMessages.getString(STRINGS[82]);
				break;
			case 7:
				ret = LocalizedMessages.getString(STRINGS[83]);
				break;
			case 8:
				ret = LocalizedMessages.getString(STRINGS[51]);
				break;
			case 9:
			{
				switch(sublang)
				{
					case 1:
						ret = LocalizedMessages.getString(STRINGS[47]);
						break;
					case 3:
						ret = LocalizedMessages.getString(STRINGS[84]);
						break;
					case 6:
						ret = LocalizedMessages.getString(STRINGS[73]);
						break;
					default:
						ret = LocalizedMessages.getString(STRINGS[46]);
						break;
				}
				break;
			}
			case 10:
				ret = LocalizedMessages.getString(STRINGS[86]);
				break;
			case 11:
				ret = LocalizedMessages.getString(STRINGS[45]);
				break;
			case 12:
			{
				switch(sublang)
				{
					case 3:
						ret = LocalizedMessages.getString(STRINGS[71]);
						break;
					default:
						ret = LocalizedMessages.getString(STRINGS[72]);
						break;
				}
				break;
			}
			case 13:
				ret = LocalizedMessages.getString(STRINGS[68]);
				break;
			case 14:
				ret = LocalizedMessages.getString(STRINGS[80]);
				break;
			case 15:
				ret = LocalizedMessages.getString(STRINGS[41]);
				break;
			case 16:
				ret = LocalizedMessages.getString(STRINGS[48]);
				break;
			case 17:
				ret = LocalizedMessages.getString(STRINGS[79]);
				break;
			case 18:
				ret = LocalizedMessages.getString(STRINGS[69]);
				break;
			case 19:
				ret = LocalizedMessages.getString(STRINGS[76]);
				break;
			case 20:
				ret = LocalizedMessages.getString(STRINGS[87]);
				break;
			case 21:
				ret = LocalizedMessages.getString(STRINGS[44]);
				break;
			case 22:
			{
				switch(sublang)
				{
					case 1:
						ret = LocalizedMessages.getString(STRINGS[54]);
						break;
					default:
						ret = LocalizedMessages.getString(STRINGS[65]);
						break;
				}
				break;
			}
			case 24:
				ret = LocalizedMessages.getString(STRINGS[60]);
				break;
			case 25:
				ret = LocalizedMessages.getString(STRINGS[66]);
				break;
			case 26:
			{
				switch(sublang)
				{
					case 2:
					case 3:
						ret = LocalizedMessages.getString(STRINGS[75]);
						break;
					default:
						ret = LocalizedMessages.getString(STRINGS[67]);
						break;
				}
				break;
			}
			case 27:
				ret = LocalizedMessages.getString(STRINGS[59]);
				break;
			case 29:
				ret = LocalizedMessages.getString(STRINGS[81]);
				break;
			case 30:
				ret = LocalizedMessages.getString(STRINGS[49]);
				break;
			case 31:
				ret = LocalizedMessages.getString(STRINGS[52]);
				break;
			case 33:
				ret = LocalizedMessages.getString(STRINGS[74]);
				break;
			case 36:
				ret = LocalizedMessages.getString(STRINGS[50]);
				break;
			case 37:
				ret = LocalizedMessages.getString(STRINGS[43]);
				break;
			case 38:
				ret = LocalizedMessages.getString(STRINGS[61]);
				break;
			case 39:
				ret = LocalizedMessages.getString(STRINGS[56]);
				break;
			case 42:
				ret = LocalizedMessages.getString(STRINGS[63]);
				break;
			case 54:
				ret = LocalizedMessages.getString(STRINGS[85]);
				break;
			case 57:
				ret = LocalizedMessages.getString(STRINGS[62]);
				break;
			case 69:
				ret = LocalizedMessages.getString(STRINGS[78]);
				break;
			case 70:
				ret = LocalizedMessages.getString(STRINGS[53]);
				break;
			case 89:
				ret = LocalizedMessages.getString(STRINGS[42]);
				break;
			default:
				break;
		}
		return ret;
	}

	/**
	 * Conversion d'un index de la table des langues vers le code page
	 * correspondant.
	 * 
	 * @param index
	 *          index dans la table des langues
	 * @return le code page (0 par défaut)
	 */
	public static int indexToCodePage(int index)
	{
		int codepage;
		// Several indexes share a code page: 2, 25 and 34 give 204, thirteen indexes give 238, and
		// 57, 69, 70 and 89 give 65001. Every result, 0 included, is a code page that
		// codePageToCharsetName has a case for.
		switch(index)
		{
			case 1:
				codepage = 178;
				break;
			case 2:
			case 25:
			case 34:
				codepage = 204;
				break;
			case 4:
				codepage = 134;
				break;
			case 5:
			case 14:
			case 21:
			case 24:
			case 26:
			case 27:
			case 28:
			case 35:
			case 36:
			case 43:
			case 47:
			case 55:
			case 67:
				codepage = 238;
				break;
			case 8:
				codepage = 161;
				break;
			case 13:
				codepage = 177;
				break;
			case 17:
				codepage = 128;
				break;
			case 18:
				codepage = 129;
				break;
			case 30:
				codepage = 222;
				break;
			case 31:
				codepage = 162;
				break;
			case 37:
			case 38:
			case 39:
				codepage = 186;
				break;
			case 42:
				codepage = 163;
				break;
			case 57:
			case 69:
			case 70:
			case 89:
				codepage = 65001;
				break;
			default:
				// Unlisted indexes, 9 and 12 among them, give 0.
				codepage = 0;
				break;
		}
		// Example: index 12 gives 0, codePageToCharsetName(0) returns STRINGS[95], and
		// charsetNameToCodePage on that name matches its first test and gives 0 again.
		return codepage;
	}

	/**
	 * donne la référence en décimal d'un code page donné java par le nom d'un
	 * charset
	 * 
	 * @param charsetName
	 *          nom du charset
	 * @return le code page correspondant (127 si le charset est inconnu)
	 */
	public static final int charsetNameToCodePage(String charsetName)
	{
		int codePage;
		// The tests ignore case and the first match wins. A null name throws NullPointerException
		// from equalsIgnoreCase.
		if(charsetName.equalsIgnoreCase(STRINGS[95]))
			codePage = 0;
		else if(charsetName.equalsIgnoreCase(STRINGS[92]))
			codePage = 178;
		else if(charsetName.equalsIgnoreCase(STRINGS[98]))
			codePage = 186;
		else if(charsetName.equalsIgnoreCase(STRINGS[100]))
			codePage = 134;
		else if(charsetName.equalsIgnoreCase(STRINGS[93]))
			codePage = 136;
		else if(charsetName.equalsIgnoreCase(STRINGS[94]))
			codePage = 129;
		else if(charsetName.equalsIgnoreCase(STRINGS[91]))
			codePage = 238;
		else if(charsetName.equalsIgnoreCase(STRINGS[97]))
			codePage = 161;
		else if(charsetName.equalsIgnoreCase(STRINGS[102]))
			codePage = 177;
		else if(charsetName.equalsIgnoreCase(STRINGS[90]))
			codePage = 128;
		else if(charsetName.equalsIgnoreCase(STRINGS[99]))
			codePage = 65001;
		else if(charsetName.equalsIgnoreCase(STRINGS[88]))
			codePage = 204;
		else if(charsetName.equalsIgnoreCase(STRINGS[101]))
			codePage = 222;
		else if(charsetName.equalsIgnoreCase(STRINGS[89]))
			codePage = 162;
		else if(charsetName.equalsIgnoreCase(STRINGS[96]))
			codePage = 163;
		else
			codePage = 127;
		// 127 is returned for a name that matches no entry. codePageToCharsetName has no case for
		// 127 and answers it with the JVM default.
		return codePage;
	}

	private static String decodeString(char[] strings)
	{
		int nbTour = strings.length;
		for(int i = 0; nbTour > i; ++i)
		{
			char c = strings[i];
			int cle;
			// The key cycles with the position modulo 5, so the character at position 7 takes the
			// key of position 2, which is 42.
			switch(i % 5)
			{
				case 0:
					cle = 87;
					break;
				case 1:
					cle = 50;
					break;
				case 2:
					cle = 42;
					break;
				case 3:
					cle = 22;
					break;
				default:
					cle = 58;
					break;
			}
			// Each char is XORed with its key in place, so the array passed in becomes the
			// returned text.
			strings[i] = (char) (cle ^ c);
		}
		// intern makes each entry share the JVM's canonical instance of its text.
		return new String(strings).intern();
	}

	private static char[] toDecodeArray(String stringsCoded)
	{
		char[] strings = stringsCoded.toCharArray();
		// A one-character text gets one extra XOR with 0x3a here, so its only character is XORed
		// twice in all.
		if(strings.length == 1)
			strings[0] ^= 0x3a;
		return strings;
	}

	/**
	 * The entries are built in order at class initialisation. The tables address them by position,
	 * so inserting or removing an entry shifts every index the switches above use.
	 */
	private static final String[] STRINGS = {decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")),
			decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray("")), decodeString(toDecodeArray(""))};

	/**
	 * This is initialised after STRINGS, from the JVM default charset. setDefaultCharset replaces
	 * it, and codePageToCharsetName(255) and getDefaultCharsetName read it.
	 */
	private static String defaultCharsetName = Charset.defaultCharset().name();

}
