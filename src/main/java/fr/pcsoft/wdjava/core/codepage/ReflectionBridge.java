/*
 * Resolves once, at class load, a class by name, a static field value of it, and a public method
 * on another class taking a CharSequence and that class; callers read them through the getters
 * after checking isAvailable.
 */
package fr.pcsoft.wdjava.core.codepage;

import java.lang.reflect.Method;

/**
 * Holds a method and a static value resolved by reflection, when they are available.
 */
class ReflectionBridge {
	private static boolean available = false;
	private static Method method = null;
	private static Object receiver = null;

	static {
		try {
			ClassLoader loader = Thread.currentThread().getContextClassLoader();

			// Without a context class loader nothing is resolved and available stays false.
			if (loader != null) {
				Class<?> parameterClass = loader.loadClass(decode(toChars(""))); //$NON-NLS-1$
				receiver = parameterClass.getField(decode(toChars(""))).get(null); //$NON-NLS-1$
				method = loader.loadClass(decode(toChars(""))).getMethod(decode(toChars("")), CharSequence.class, parameterClass);
				available = true;
			}
		} catch (Exception e) {
			// Any failure in the lookup chain clears all three fields, so a half-resolved state is
			// never exposed.
			available = false;
			method = null;
			receiver = null;
		}
	}

	private ReflectionBridge() {
	}

	static boolean isAvailable() {
		return available;
	}

	static Object getReceiver() {
		return receiver;
	}

	static Method getMethod() {
		return method;
	}

	/**
	 * Rebuilds a string by XOR with a key cycling every five characters.
	 */
	private static String decode(char[] data) {
		final char[] decoded = data;
		final int length = decoded.length;

		for (int index = 0; index < length; index++) {
			decoded[index] = (char) (decoded[index] ^ ((index % 5) == 0 ? 59 : ((index % 5) == 1 ? 3 : ((index % 5) == 2 ? 46 : ((index % 5) == 3 ? 97 : 47)))));
		}
		return new String(decoded).intern();
	}

	private static char[] toChars(String str) {
		char[] data = str.toCharArray();

		if (data.length == 1) {
			data[0] ^= 47;
		}
		return data;

	}

}
