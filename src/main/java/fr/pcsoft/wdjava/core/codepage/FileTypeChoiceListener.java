/*
 * Lets the user pick a type for a file. When the dialog entry at index 0 to 3 is clicked, one of
 * four MIME strings built once at class load is chosen. The shared intent then gets the file's
 * content URI and that type, and the same call adds a read grant to the intent.
 */
package fr.pcsoft.wdjava.core.codepage;

import android.content.DialogInterface;
import android.content.Intent;

import java.io.File;

final class FileTypeChoiceListener implements DialogInterface.OnClickListener {
	private static final String[] strings = { decode(prepare("")), decode(prepare("")), decode(prepare("")),
			decode(prepare("")) };
	final Intent	intent;
	final File file;
	FileTypeChoiceListener( Intent intent, File file ) {
		this.intent = intent;
		this.file = file;
	}

	// Décode une chaîne du tableau
	private static String decode(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			int key;
			// The XOR key repeats every five characters, so index 7 takes key 12 because 7 % 5 =
			// 2.
			switch (i % 5) {
				case 0:
					key = 51;
					break;
				case 1:
					key = 84;
					break;
				case 2:
					key = 12;
					break;
				case 3:
					key = 82;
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
		// Only a one-character input is flipped here, with 0x14, before the positional XOR.
		if (chars.length == 1) {
			chars[0] ^= 0x14;
		}
		return chars;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		String sMIMEType = "";
		// Any index outside 0 to 3 keeps an empty MIME type.
		switch (which) {
			case 0 : {
				sMIMEType = strings[0];
				break;
			}
			case 1 : {
				sMIMEType = strings[1];
				break;
			}
			case 2 : {
				sMIMEType = strings[2];
				break;
			}
			case 3 : {
				sMIMEType = strings[3];
				break;
			}
		}
		// On a choisi comment ouvrir le fichier associé
		// On construit donc un URI (celui du FileProvider) à partir de ce fichier.
		intent.setDataAndType(IntentLauncher.getContentUri(intent, file), sMIMEType);
	}
}
