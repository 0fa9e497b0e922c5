/*
 * Looks up localized text in resource bundles whose base name joins the first entry of
 * bundleSuffixes, the lowercased language of a static locale and one of six further suffixes. The
 * static initializer sets the locale once, from a build-time parameter or a logged default. Each
 * lookup loads its bundle into a shared static field on first use, then returns the key's text
 * either raw or run through MessageFormat with up to four string arguments. A missing bundle or
 * key is swallowed and yields an empty string.
 */
package fr.pcsoft.wdjava.core.ressources.messages;

import fr.pcsoft.wdjava.core.application.RuntimeParameters;
import fr.pcsoft.wdjava.core.application.ParameterSource;
import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class LocalizedMessages {
	/**
	 * Entry 0 is the prefix of every bundle name; entries 1 to 6 each pick one bundle: argBundle,
	 * stringBundle, formatBundle, fallbackBundle, formatNoArgBundle and rawBundle in that order.
	 */
	private static final String[] bundleSuffixes =
			{unscramble(prepareChars("")), unscramble(prepareChars("")),
					unscramble(prepareChars("")), unscramble(prepareChars("")),
					unscramble(prepareChars("")), unscramble(prepareChars("")),
					unscramble(prepareChars(""))};

	/**
	 * Each bundle field stays null until its first successful load; several methods share
	 * formatBundle and argBundle, so whichever runs first loads it for the others.
	 */
	private static ResourceBundle formatBundle;
	private static ResourceBundle stringBundle;

	private static ResourceBundle fallbackBundle;
	private static ResourceBundle formatNoArgBundle;
	private static ResourceBundle argBundle;
	private static ResourceBundle rawBundle;

	/**
	 * Only the value until the static block below replaces it.
	 */
	private static Locale locale = new Locale(unscramble(prepareChars(
			"")));// Default

	static {
		String language = RuntimeParameters.getParameter(ParameterSource.BUILD,
				unscramble(prepareChars("")));
		// When the build parameter is absent, a message is logged and a fixed default language is
		// used.
		if (language == null) {
			DebugLog.log(unscramble(prepareChars("")));
			language = unscramble(prepareChars(""));
		}
		locale = new Locale(language);
	}

	/**
	 * Works in place on the given array, so the caller's chars are overwritten; XOR undoes itself,
	 * so applying the same key sequence twice restores the input.
	 */
	private static String unscramble(char[] ac) {
		int i = ac.length;
		for (int j = 0; i > j; j++) {
			char c = ac[j];
			int k;
			// The key cycles with the position: index 7 gives 7 % 5 = 2, so key 44.
			switch (j % 5) {
			case 0:
				k = 43;
				break;

			case 1:
				k = 108;
				break;

			case 2:
				k = 44;
				break;

			case 3:
				k = 97;
				break;

			default:
				k = 87;
				break;
			}
			ac[j] = (char) (c ^ k);
		}
		// Interning lets equal results share one String instance.
		return new String(ac).intern();
	}

	private static char[] prepareChars(String s) {
		char ac[] = s.toCharArray();
		// A one-character input is XORed with 87 here and then with 43 by unscramble, since it
		// sits at position 0.
		if (ac.length == 1) {
			ac[0] ^= 87;
		}
		return ac;
	}

	public static String formatMessage(String key) {
		String result = ""; // $NON-NLS-1$
		try {
			if (formatNoArgBundle == null) {
				// With a French locale the name is prefix + "fr" + suffix; passing the locale too
				// keeps ResourceBundle's usual candidate search.
				formatNoArgBundle = ResourceBundle.getBundle(
						bundleSuffixes[0]
								+ locale.getLanguage().toLowerCase()
								+ bundleSuffixes[5], locale);
			}
			// A typed null array is passed as the varargs array itself, so MessageFormat leaves
			// every placeholder as literal "{n}" text while still applying its quote rules.
			Object[] args = null;
			result = MessageFormat.format(formatNoArgBundle.getString(key), args);
		} catch (MissingResourceException ex) {
		}
		return result;
	}

	public static String formatMessage(String key, String arg0) {
		// The String array is passed as the Object varargs array, so arg0 fills {0}; a null
		// argument prints as "null".
		String[] args = { arg0 };
		String result = ""; // $NON-NLS-1$
		try {
			if (formatBundle == null) {
				formatBundle = ResourceBundle.getBundle(
						bundleSuffixes[0]
								+ locale.getLanguage().toLowerCase()
								+ bundleSuffixes[3], locale);
			}
			result = MessageFormat.format(formatBundle.getString(key), args);
		} catch (MissingResourceException ex) {
		}
		return result;
	}

	public static String formatMessage(String key, String arg0, String arg1) {
		// Shares argBundle with the three- and four-argument forms, so all of their keys must live
		// in that one bundle.
		String[] args = { arg0, arg1 };
		String result = ""; // $NON-NLS-1$
		try {
			if (argBundle == null) {
				argBundle = ResourceBundle.getBundle(
						bundleSuffixes[0]
								+ locale.getLanguage().toLowerCase()
								+ bundleSuffixes[1], locale);
			}
			result = MessageFormat.format(argBundle.getString(key), args);
		} catch (MissingResourceException ex) {
		}
		return result;
	}

	public static String formatMessage(String key, String arg0, String arg1,
			String arg2) {
		String[] args = { arg0, arg1, arg2 };
		String result = ""; // $NON-NLS-1$
		try {
			if (argBundle == null) {
				argBundle = ResourceBundle.getBundle(
						bundleSuffixes[0]
								+ locale.getLanguage().toLowerCase()
								+ bundleSuffixes[1], locale);
			}
			result = MessageFormat.format(argBundle.getString(key), args);
		} catch (MissingResourceException ex) {
		}
		return result;
	}

	public static String formatMessage(String key, String arg0, String arg1,
			String arg2, String arg3) {
		String[] args = { arg0, arg1, arg2, arg3 };
		String result = ""; // $NON-NLS-1$
		try {
			if (argBundle == null) {
				argBundle = ResourceBundle.getBundle(
						bundleSuffixes[0]
								+ locale.getLanguage().toLowerCase()
								+ bundleSuffixes[1], locale);
			}
			result = MessageFormat.format(argBundle.getString(key), args);
		} catch (MissingResourceException ex) {
		}
		return result;
	}

	public static String getRawMessage(String key) {
		String result = ""; // $NON-NLS-1$
		try {
			if (rawBundle == null) {
				rawBundle = ResourceBundle.getBundle(bundleSuffixes[0]
						+ locale.getLanguage().toLowerCase()
						+ bundleSuffixes[6], locale);
			}
			// No MessageFormat pass, so quotes and braces come back exactly as stored.
			result = rawBundle.getString(key);
		} catch (MissingResourceException ex) {
		}
		return result;
	}

	/** An error message, unformatted: the raw message of the key. */
	public static String getMessage(String key) {
		return getRawMessage(key);
	}

	/**
	 * Same as the two-argument formatMessage except that it reads from argBundle instead of
	 * formatBundle.
	 */
	public static String formatMessage2(String key, String arg0) {
		String[] args = { arg0 };
		String result = ""; // $NON-NLS-1$
		try {
			if (argBundle == null) {
				argBundle = ResourceBundle.getBundle(
						bundleSuffixes[0]
								+ locale.getLanguage().toLowerCase()
								+ bundleSuffixes[1], locale);
			}
			result = MessageFormat.format(argBundle.getString(key), args);
		} catch (MissingResourceException ex) {
		}
		return result;
	}

	public static String formatMessage2(String key, String arg0, String arg1) {
		String[] args = { arg0, arg1 };
		String result = ""; // $NON-NLS-1$
		try {
			if (formatBundle == null) {
				formatBundle = ResourceBundle.getBundle(
						bundleSuffixes[0]
								+ locale.getLanguage().toLowerCase()
								+ bundleSuffixes[3], locale);
			}
			result = MessageFormat.format(formatBundle.getString(key), args);
		} catch (MissingResourceException ex) {
		}
		return result;
	}

	/**
	 * Reads argBundle with a null argument array, leaving placeholders such as {0} in the result.
	 */
	public static String formatMessage2(String key) {
		String result = ""; // $NON-NLS-1$
		try {
			if (argBundle == null) {
				argBundle = ResourceBundle.getBundle(
						bundleSuffixes[0]
								+ locale.getLanguage().toLowerCase()
								+ bundleSuffixes[1], locale);
			}
			Object[] args = null;
			result = MessageFormat.format(argBundle.getString(key), args);
		} catch (MissingResourceException ex) {
		}
		return result;
	}

	public static String getString(String key) {
		String result = ""; // $NON-NLS-1$
		try {
			if (stringBundle == null) {
				stringBundle = ResourceBundle.getBundle(
						bundleSuffixes[0]
								+ locale.getLanguage().toLowerCase()
								+ bundleSuffixes[2], locale);
			}
			// Returns the stored text unformatted, from the bundle chosen by suffix 2.
			result = stringBundle.getString(key);
		} catch (MissingResourceException ex) {
		}
		return result;
	}

	/**
	 * Counterpart of formatMessage(key) that reads formatBundle instead of formatNoArgBundle.
	 */
	public static String formatMessage3(String key) {
		String result = ""; // $NON-NLS-1$
		try {
			if (formatBundle == null) {
				formatBundle = ResourceBundle.getBundle(
						bundleSuffixes[0]
								+ locale.getLanguage().toLowerCase()
								+ bundleSuffixes[3], locale);
			}
			Object[] args = null;
			result = MessageFormat.format(formatBundle.getString(key), args);
		} catch (MissingResourceException ex) {
		}
		return result;
	}

	public static String getText(String key) {
		String result = ""; // $NON-NLS-1$
		try {
			if (fallbackBundle == null) {
				fallbackBundle = ResourceBundle.getBundle(

				bundleSuffixes[0] + locale.getLanguage().toLowerCase()
						+ bundleSuffixes[4],

				locale);
			}
			// Unformatted lookup in the bundle chosen by suffix 4; a missing key gives an empty
			// string.
			result = fallbackBundle.getString(key);
		} catch (MissingResourceException ex) {
		}
		return result;
	}
}
