package fr.pcsoft.wdjava.core.codepage;

import android.content.ContentResolver;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.exception.WDException;
import fr.pcsoft.wdjava.core.version.VersionInfo;
import fr.pcsoft.wdjava.ui.dialogue.DialogManager;

import java.io.File;

/**
 * Object contenant des informations sur l'appareil.
 * 
 */
public class DeviceInfo {

	/**
	 * Retourne la version du système.
	 * <p>
	 * Ex: 1.6
	 * </p>
	 * 
	 * @return Version du système.
	 */
	public static final String getReleaseVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * Retourne la version du SDK.
	 * <p>
	 * Ex: 5
	 * </p>
	 * 
	 * @return Version SDK du système.
	 */
	public static final int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * Retourne la valeur d'un paramètre système.
	 * 
	 * @return Valeur du paramètre, ou une chaîne vide si elle n'est pas disponible.
	 */
	public static final String getSystemSetting() {
		final ContentResolver cr = WDAppManager.getContentResolver();
		String result = "";//$NON-NLS-1$
		if (cr != null) {
			result = Settings.System.getString(cr, strings[15]);
			if (result == null) {
				result = "";//$NON-NLS-1$
			}
		}
		return result;
	}

	/**
	 * Retourne le libellé correspondant à la version du SDK du système.
	 * 
	 * @return Libellé de la version du SDK.
	 */
	public static final String getSdkLabel() {
		return getSdkLevelLabel(getSdkVersion());
	}

	/**
	 * Retourne l'identifiant de l'appareil (IMEI pour la plupart des appareils et MEID/ESN pour les appareils CDMA).
	 * 
	 * @return Identifiant de l'appareil. Retourne une chaine vide si le service de téléphonie n'est pas disponible.
	 */
	public static final String getDeviceId() {
		final TelephonyManager tmanager = (TelephonyManager) WDAppManager.getContext().getSystemService(strings[21]);
		return (tmanager == null ? "" : tmanager.getDeviceId()); //$NON-NLS-1$
	}

	/**
	 * Retourne la signature de l'appareil, construite à partir de la marque, du produit et de l'appareil.
	 * 
	 * @return Signature de l'appareil.
	 */
	public static final String getDeviceSignature() {
		final StringBuffer sb = new StringBuffer();
		sb.append(Build.BRAND).append("").append(Build.PRODUCT).append("").append(Build.DEVICE); //$NON-NLS-1$ //$NON-NLS-2$

		return sb.toString();
	}

	/**
	 * Retourne l'espace en bytes du stockage externe.
	 * 
	 * @param kind
	 *            4 pour l'espace total, toute autre valeur pour l'espace disponible.
	 * 
	 * @return L'espace en bytes du stockage externe.
	 */
	public static final long getStorageBytes(int kind) {

		long result = 0;
		final File localFic = getExternalStorageDir();
		if (localFic != null && localFic.exists()) {
			StatFs localStat = new StatFs(localFic.getPath());
			if (localStat != null) {
				if (kind == 4) {
					result = ((long) localStat.getBlockCount() * localStat.getBlockSize());
				} else {
					result = ((long) localStat.getAvailableBlocks() * localStat.getBlockSize());
				}
			}
		}
		return result;
	}

	/**
	 * Produit un message de log de niveau PRIORITY_XXX
	 * 
	 * @param message
	 *            String
	 * @param priority
	 *            Entier, possible valeur : Log.VERBOSE, DEBUG, INFO, WARN ou ERROR.
	 *            Toute autre valeur est signalée puis journalisée en VERBOSE.
	 */
	public static final void logMessage(String message, int priority) {
		final String nomAppli = WDProjet.getInstance().getNomApplication();
		if (message == null) {
			message = "";//$NON-NLS-1$
		}
		switch (priority) {
		case Log.INFO:
			Log.i(nomAppli, message);
			break;
		case Log.DEBUG:
			Log.d(nomAppli, message);
			break;
		case Log.ERROR:
			Log.e(nomAppli, message);
			break;
		case Log.VERBOSE:
			Log.v(nomAppli, message);
			break;
		case Log.WARN:
			Log.w(nomAppli, message);
			break;
		default:
			DebugLog.logError(strings[3]);
			Log.v(nomAppli, message);
		}
	}

	/**
	 * Retourne le code de l'état du stockage externe.
	 * 
	 * @return 1 ou 2 selon l'état reconnu, 0 sinon.
	 */
	public static final int getStorageState() {
		final String state = Environment.getExternalStorageState();
		int res = 0;
		if (strings[2].equals(state)) {
			res = 1;
		} else if (strings[1].equals(state)) {
			res = 2;
		}
		return res;
	}

	/**
	 * Retourne le répertoire principal du stockage externe.
	 * 
	 * @return Le répertoire principal du stockage externe.
	 */
	public static final File getExternalStorageDir() {
		return Environment.getExternalStorageDirectory();

	}

	/**
	 * Retourne le libellé associé au niveau de SDK donné.
	 * 
	 * @param level
	 *            le numéro de version du SDK.
	 * @return le libellé associé au niveau donné.
	 */
	public static final String getSdkLevelLabel(int level) {

		String toret;
		switch (level) {
		case android.os.Build.VERSION_CODES.CUPCAKE:
			toret = strings[14];
			break;
		case android.os.Build.VERSION_CODES.DONUT:
			toret = strings[9];
			break;
		case android.os.Build.VERSION_CODES.ECLAIR:
		case android.os.Build.VERSION_CODES.ECLAIR_0_1:
		case android.os.Build.VERSION_CODES.ECLAIR_MR1:
			toret = strings[13];
			break;
		case android.os.Build.VERSION_CODES.FROYO:
			toret = strings[10];
			break;
		case android.os.Build.VERSION_CODES.GINGERBREAD:
		case android.os.Build.VERSION_CODES.GINGERBREAD_MR1:
			toret = strings[5];
			break;
		case android.os.Build.VERSION_CODES.HONEYCOMB:
		case android.os.Build.VERSION_CODES.HONEYCOMB_MR1:
		case android.os.Build.VERSION_CODES.HONEYCOMB_MR2:
			toret = strings[11];
			break;
		case android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH:
		case android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1:
			toret = strings[8];
			break;
		case android.os.Build.VERSION_CODES.JELLY_BEAN:
		case android.os.Build.VERSION_CODES.JELLY_BEAN_MR1:
		case android.os.Build.VERSION_CODES.JELLY_BEAN_MR2:
			toret = strings[6];
			break;
		case android.os.Build.VERSION_CODES.KITKAT:
		case android.os.Build.VERSION_CODES.KITKAT_WATCH:
			toret = strings[4];
			break;
		case android.os.Build.VERSION_CODES.LOLLIPOP:
			toret = strings[7];
			break;

		default:
			toret = strings[12];
		}
		return toret;
	}

	/**
	 * Vérifie si l'appareil correspond au modèle donné.
	 * 
	 * @param model
	 *            Le modèle à tester.
	 * @return Vrai si l'appareil correspond au modèle, faux sinon.
	 */
	public static final boolean isDevice(final DeviceModel model) {
		boolean result = false;
		switch (model) {
		case ARCHOS_101_IT:
			result = getDeviceSignature().equals(strings[17]);
			break;
		case COOLPIX_S800C:
			result = Build.MODEL.equals(strings[16]);
			break;
		case KINDLE_FIRE:
			result = Build.MODEL.equals(strings[19]);
			break;
		case GALAXY_SII:
			result = Build.MODEL.equals(strings[18]);
			break;

		}
		return result;
	}

	/**
	 * Indique si une classe optionnelle est disponible.
	 * 
	 * @return true si la classe existe, false sinon.
	 */
	public static final boolean hasPrimaryClass() {
		boolean b = false;
		try {
			Class.forName(strings[0]);
			b = true;
		} catch (ClassNotFoundException e) {
		}
		return b;
	}

	/**
	 * Indique si une autre classe optionnelle est disponible.
	 * 
	 * @return true si la classe existe, false sinon.
	 */
	public static final boolean hasSecondaryClass() {
		boolean b = false;
		try {
			Class.forName(strings[20]);
			b = true;
		} catch (ClassNotFoundException e) {
		}
		return b;
	}

	/**
	 * Retourne true si la version du SDK est supérieure ou égale à version
	 * 
	 * @param version
	 *            : le niveau à tester.
	 * @return true si le niveau est supérieur ou égal à version.
	 */
	public static final boolean isSdkAtLeast(final VersionInfo version) {
		return DeviceInfo.getSdkVersion() >= version.getNumero();
	}

	private static final String[] strings = { decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };

	private static String decode(char[] data) {
		final char[] decoded = data;
		final int length = decoded.length;

		for (int index = 0; index < length; index++) {
			decoded[index] = (char) (decoded[index] ^ ((index % 5) == 0 ? 21 : ((index % 5) == 1 ? 39 : ((index % 5) == 2 ? 39 : ((index % 5) == 3 ? 68 : 59)))));
		}
		return new String(decoded).intern();
	}

	private static char[] toChars(String str) {
		char[] data = str.toCharArray();

		if (data.length == 1) {
			data[0] ^= 59;
		}
		return data;

	}

	/**
	 * Vérifie la présence des éléments nécessaires de Google Play Services
	 * 
	 * @throws WDException
	 *             exception si le test échoue.
	 */
	public static final void checkPlayServices() throws WDException {
		final int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(WDAppManager.getContext());
		if (errorCode != ConnectionResult.SUCCESS) {
			final String strError = GooglePlayServicesUtil.getErrorString(errorCode);
			if (!GooglePlayServicesUtil.isUserRecoverableError(errorCode) || !DialogManager.getInstance().showPlayServicesErrorDialog(errorCode, strError)) {
				throw new WDException(strError, errorCode);
			}
		}
	}

}
