package fr.pcsoft.wdjava.core.codepage;

import android.os.StrictMode;

/**
 * Helper class offering access to Android StrictMode features.
 */
public class StrictModeHelper {
	/**
	 * Sets ThreadPolicy to permit all thread policies.
	 */
	public static final void allowAllThreadPolicy() {
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
	}
}
