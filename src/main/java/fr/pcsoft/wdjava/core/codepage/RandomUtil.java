package fr.pcsoft.wdjava.core.codepage;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;

import java.util.Random;
import java.util.UUID;

/**
 * Classe utilitaire gérant les nombres aléatoires.
 * 
 */
public class RandomUtil {
	/**
	 * Flag pour l'option "génération de l'identifiant avec les accolades"
	 */
	public static final int FLAG_ON = 1;
	/**
	 * Flag pour l'option "génération de l'identifiant sans les accolades"
	 */
	public static final int FLAG_OFF = 0;
	private static final String[] strings = { decode(toChars("")), decode(toChars("")) };
	public static Random random = new Random();

	/**
	 * Initialise le générateur aléatoire.
	 * 
	 * @param valeur
	 *            valeur d'initialisation, -1 pour utiliser l'heure courante.
	 */
	public static final synchronized void setSeed(int valeur) {
		if (valeur == -1) {
			random.setSeed(System.currentTimeMillis());
		} else {
			random.setSeed(valeur);
		}
	}

	/**
	 * Retourne un nombre réel compris entre 0 (inclus) et 1 (exclu).
	 * 
	 * @return Nombre aléatoire compris entre 0 (inclus) et 1 (exclu).
	 */
	public static final synchronized double nextDouble() {
		return random.nextDouble();
	}

	/**
	 * Retourne un entier aléatoire compris entre deux bornes.
	 * 
	 * @param borneInf
	 *            borne inférieure.
	 * @param borneSup
	 *            borne supérieure.
	 * @return Le nombre aléatoire généré.
	 */
	public static final synchronized int nextIntInRange(int borneInf, int borneSup) {
		if (borneSup == Integer.MAX_VALUE) {
			borneSup--;
		}
		if (borneInf > borneSup) {
			WDErreurManager.raiseError(LocalizedMessages.formatMessage2(strings[0], LocalizedMessages.getRawMessage(strings[1])));
		}
		return borneInf + random.nextInt(Math.abs(borneSup - borneInf) + 1);
	}

	/**
	 * Retourne un identifiant aléatoire (UUID).
	 * 
	 * @param withBrackets
	 *            flag FLAG_OFF ou FLAG_ON.
	 * @return UUID au format chaîne, entouré d'accolades si le flag n'est pas FLAG_OFF.
	 */
	public static final String randomUuid(int withBrackets) {
		String result = UUID.randomUUID().toString();
		if (withBrackets == FLAG_OFF) {
			result = StringUtils.replace(result, "", "");//$NON-NLS-1$ //$NON-NLS-2$
		} else {
			result = new StringBuilder(result.length() + 2).append('{').append(result).append('}').toString();
		}
		return result;
	}

	private static String decode(char[] data) {
		final char[] decoded = data;
		final int length = decoded.length;

		for (int index = 0; index < length; index++) {
			decoded[index] = (char) (decoded[index] ^ ((index % 5) == 0 ? 76 : ((index % 5) == 1 ? 12 : ((index % 5) == 2 ? 48 : ((index % 5) == 3 ? 28 : 93)))));
		}
		return new String(decoded).intern();
	}

	private static char[] toChars(String str) {
		char[] data = str.toCharArray();

		if (data.length == 1) {
			data[0] ^= 93;
		}
		return data;

	}

}
