package fr.pcsoft.wdjava.core.codepage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.WDException;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.core.types.WDConstante;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Convenience class providing static methods for starting {@link Intent}.
 */
public class IntentLauncher {
	private static final int	TYPE_MIXED	= 3;
	private static final int	TYPE_TEXT	= 2;
	private static final int	TYPE_NONE	= 0;
	private static final int	TYPE_FILE	= 1;
	private static final String FILE_PREFIX;
	private static final String[] strings;

	static {
		String[] values = new String[26];
		FILE_PREFIX = decode(prepare(""));
		values[0] = decode(prepare(""));
		values[1] = decode(prepare(""));
		values[2] = decode(prepare(""));
		values[3] = decode(prepare(""));
		values[4] = decode(prepare(""));
		values[5] = decode(prepare(""));
		values[6] = decode(prepare(""));
		values[7] = decode(prepare(""));
		values[8] = decode(prepare(""));
		values[9] = decode(prepare(""));
		values[10] = decode(prepare(""));
		values[11] = decode(prepare(""));
		values[12] = decode(prepare(""));
		values[13] = decode(prepare(""));
		values[14] = decode(prepare(""));
		values[15] = decode(prepare(""));
		values[16] = decode(prepare(""));
		values[17] = decode(prepare(""));
		values[18] = decode(prepare(""));
		values[19] = decode(prepare(""));
		values[20] = decode(prepare(""));
		values[21] = decode(prepare(""));
		values[22] = decode(prepare(""));
		values[23] = decode(prepare(""));
		values[24] = decode(prepare(""));
		values[25] = decode(prepare(""));
		strings = values;
	}

	/**
	 * Open a file or an URL.
	 *
	 * @param filePath
	 *            The file to open or the URL to navigate to.
	 */
	public static final void openFileOrUri(String filePath) throws WDException {
		final Intent intent = new Intent();
		intent.setAction(strings[13]);
		String protocol;
		// Detecte le Protocol
		int idx = filePath.indexOf(':');
		if (idx >= 0) {
			protocol = filePath.substring(0, idx + 1);
		} else {
			protocol = FILE_PREFIX;
		}
		if (protocol.equalsIgnoreCase(FILE_PREFIX)) { // C'est un fichier
			// Supprime le marker de
			if (filePath.startsWith(FILE_PREFIX) && filePath.length() > (FILE_PREFIX.length() + 1)) {
				filePath = filePath.substring(FILE_PREFIX.length() + 1);
			}
			final File file = FileUtils.toFile(filePath);
			if (!file.exists()) {
				// Si le fichier n'existe pas on lance une erreur
				throw new WDException(LocalizedMessages.getMessage(strings[22]));
			}
			final String type = FileUtils.getMimeType(file);
			// Si on est pas en mesure de trouver le MIME type
			if (type.equals("")) {
				// On lui demande de choisir
				final AlertDialog.Builder builder = new AlertDialog.Builder(ActivityTracker.getCurrentActivity());
				builder.setCancelable(true);
				builder.setTitle(LocalizedMessages.getText(strings[14]));
				final int[] idMessage = new int[] { MessageLoop.nextMessageId() };
				builder.setItems(new String[] { LocalizedMessages.getText(strings[23]),
										LocalizedMessages.getText(strings[16]),
										LocalizedMessages.getText(strings[17]),
										LocalizedMessages.getText(strings[19])
						}, new FileTypeChoiceListener(intent, file));
				final AlertDialog dialog = builder.create();
				dialog.setOnDismissListener(new DismissMessageListener(idMessage));
				dialog.show();
				// Attend la fermeture de la boîte de dialogue
				MessageLoop.waitForMessage(0L, idMessage[0], 3, null);
			} else {
				// Le type MIME a une correspondance on construit donc notre Intent
				intent.setDataAndType(getContentUri(intent, file), type);
			}
		} else {
			final Uri uri = Uri.parse(filePath);
			final String scheme = uri.getScheme();
			if (scheme.equals(strings[18])) {
				intent.setAction(strings[12]);
			} else if (scheme.equals(strings[21]) || scheme.equals(strings[20])) {
				intent.setAction(strings[15]);
			}
			intent.setData(uri);
		}
		try {
			ActivityTracker.getCurrentActivity().startActivity(intent);
		} catch (final ActivityNotFoundException anfe) {
			throw new WDException(LocalizedMessages.getMessage(strings[11]));
		}
	}

	public static final void shareFiles(WDObjet... lFiles) throws FileException {
		int nTypeShare;
		int nDebutFiles = 0;
		int nNbFiles = lFiles.length;
		if (lFiles.length > 1 
				&& lFiles[0].checkType(WDConstante.class) != null ) {// Un entier est spécifié
			nNbFiles--;
			nTypeShare = lFiles[0].getInt();
			nDebutFiles = 1;
		} else {
			nTypeShare = TYPE_FILE;
		}
		// On configure l'intent d'envoi
		final Intent intent = new Intent();
		if (nTypeShare == TYPE_TEXT) {
			// On envoi juste un texte
			intent.setAction(strings[5]);
			intent.setType(strings[0]);
			String sText = "";
			if (nNbFiles > 1) {
				final StringBuilder sb = new StringBuilder();
				for (int i = nDebutFiles, size = lFiles.length; i < size; i++) {
					if (i > nDebutFiles) {
						sb.append(strings[9]);
					}
					sb.append(lFiles[i].getString());
				}
				sText = sb.toString();
			} else if (nNbFiles > 0) {
				sText = lFiles[nDebutFiles].getString();
			}
			intent.putExtra(strings[4], sText);
		} else if (nTypeShare == TYPE_FILE) {
			if (nNbFiles != 1) {// Partage plusieurs fichiers
				// Les flux de données à envoyer
				intent.setAction(strings[3]);
				final ArrayList<Uri> uris = new ArrayList<>();
				final String[] mimeList = new String[nNbFiles];
				File file;
				for (int i = nDebutFiles, size = lFiles.length; i < size; i++) {
					file = FileUtils.toFile(lFiles[i].getString());
					// Vérification de l'existance
					if (!file.exists()) {
						throw new FileException(LocalizedMessages.formatMessage(strings[6], file.getPath()));
					}
					if (WDAppManager.isPrivateFile(file)) {
						throw new FileException(LocalizedMessages.formatMessage(strings[8], file.getPath()));
					}
					// On ajoute la Resource.
					uris.add(getContentUri(intent, file));
					mimeList[uris.size() - 1] = FileUtils.getMimeType(file);
				}
				// Définition du type MIME
				// On vérifie que tous les types de fichiers
				String sFinalMIME = mimeList[0];
				String sFinalFamily = null;
				// Si on a la notation "image/xxx"
				int idx = sFinalMIME.indexOf('/');
				if (idx > 0) {
					sFinalFamily = sFinalMIME.substring(0, idx + 1);
				}
				String s;
				for (int i = 1; i < nNbFiles; i++) {
					// Le même type MIME
					s = mimeList[i];
					if (!sFinalMIME.equals(s)) {
						// si on a un MIME dont on se souvient pas
						if (sFinalFamily == null) {
							sFinalMIME = strings[7];
							break;
						}
						// Sinon on verifie si la famille de MIME lorsqu'elle existe est identique
						// à la précédente
						if (s.startsWith(sFinalFamily)) {
							sFinalMIME = sFinalFamily + "";
						} else {
							// Ce n'est pas la même famille de MIME on sort...
							sFinalMIME = strings[7];
							break;
						}
					}
				}
				intent.setType(sFinalMIME);
				// On ajoute la liste des URIs
				intent.putParcelableArrayListExtra(strings[2], uris);
			} else {// Partage un seul fichier
				// le flux de données à envoyer
				intent.setAction(strings[5]);
				final File file = FileUtils.toFile(lFiles[nDebutFiles].getString());
				// Vérification de l'existance
				if (!file.exists()) {
					throw new FileException(LocalizedMessages.formatMessage(strings[6], file.getPath()));
				}
				if (WDAppManager.isPrivateFile(file)) {
					throw new FileException(LocalizedMessages.formatMessage(strings[8], file.getPath()));
				}
				// Définition du type MIME
				intent.setType(FileUtils.getMimeType(file));
				intent.putExtra(strings[2], getContentUri(intent, file));
			}
		} else {
			WDErreurManager.raiseError(new String[] { LocalizedMessages.getMessage(strings[10]) });
		}
		// On vérifie que l'on a une une activité capable de faire
		// nos envois
		final Activity activity = ActivityTracker.getCurrentActivity();
		final List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		if (list == null || list.isEmpty()) {
			// Il n'y a pas d'application capable de faire l'envoi on lance une
			// erreur.
			throw new FileException(LocalizedMessages.getMessage(strings[1]));
		}
		String s = WDProjet.getInstance().getTitreSuivant();
		if (s == null) {
			s = "";
		}
		activity.startActivity(Intent.createChooser(intent, s));
	}

	/**
	 * The URI under which another application reads a file of this one: the application's FileProvider (declared in
	 * the manifest) with a read grant on the intent, as a file:// URI may not leave the application.
	 */
	static Uri getContentUri(Intent intent, File file) {
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		final Context context = WDAppManager.getContext();
		return FileProvider.getUriForFile(context, context.getPackageName() + ".files", file);
	}

	/**
	 * Open the OS application info/settings activity.
	 *
	 * @param packageName
	 *            The application package identifier.
	 */
	public static final void openAppDetails(final String packageName) {
		final Intent intent = new Intent(strings[13]);
		String pkg = packageName;
		if ( StringUtils.isEmpty( packageName ) ) {
			pkg = WDAppManager.getApplicationInfo().packageName;
		}
		intent.setData( Uri.parse( strings[25] + pkg ) );
		intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		try {
			WDAppManager.getContext().startActivity( intent );
		} catch (android.content.ActivityNotFoundException error) {
			DebugLog.logError( strings[24], error );
		}
	}

	// Décode une chaîne du tableau
	private static String decode(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			int key;
			switch (i % 5) {
				case 0:
					key = 82;
					break;
				case 1:
					key = 34;
					break;
				case 2:
					key = 102;
					break;
				case 3:
					key = 60;
					break;
				default:
					key = 20;
					break;
			}
			chars[i] = (char) (key ^ c);
		}
		return new String(chars).intern();
	}

	private static char[] prepare(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x14;
		}
		return chars;
	}
	
}
