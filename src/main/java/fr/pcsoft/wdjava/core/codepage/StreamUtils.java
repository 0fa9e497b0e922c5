package fr.pcsoft.wdjava.core.codepage;

import fr.pcsoft.wdjava.core.Listener;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.ResourceLocator;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.file.ProgressInputStream;
import fr.pcsoft.wdjava.file.Progression;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
	private static final String[] strings = { decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")),
			decode(prepare("")) };

	/**
	 * Open an InputStream for a given resource.
	 *
	 * @param fileOrUriOrName
	 *            May be a {@link File}, an URI string or a Java resource name.
	 * @param listenerProgression
	 *            The listener name to be notified of resource size and transfer progression.
	 *            May be null if not needed.
	 * @return The resulting InputStream.
	 * @throws FileException
	 *             when a problem occurs.
	 */
	public final static InputStream openStream(Object fileOrUriOrName, Listener<Progression> listenerProgression) throws FileException {
		String sourceName = null;
		try {
			File file = null;
			InputStream is = null;
			if (fileOrUriOrName instanceof File) {
				file = (File) fileOrUriOrName;
				sourceName = file.getPath();
			} else {
				sourceName = fileOrUriOrName.toString();
				// Vérifie si on a une ressource
				is = ResourceLocator.openRawStream(sourceName);
				if (is == null) {// On dit qu'on a un fichier.
					file = FileUtils.toFile(sourceName);
				}
			}
			if (file != null) {
				if (!file.exists()) {
					throw new FileException(LocalizedMessages.formatMessage(strings[2], file.toString()),
							LocalizedMessages.getMessage(strings[3]));
				}
				long size = file.length();
				if (size > Integer.MAX_VALUE) {
					throw new FileException(strings[1]);
				}
				if (size <= 0) {
					size = 1;
				}
				// On ouvre un stream est on le bufferise en mémoire
				is = new BufferedInputStream( new FileInputStream(file), size > 8192 ? 8192 : (int) size );
			}
			// Si on y a un listener déclaré.
			if (listenerProgression != null) {
				ProgressInputStream progressStream = new ProgressInputStream( is );
				progressStream.init();
				listenerProgression.onEvent( progressStream.getProgression() );
				is = progressStream;
			}
			return is;
		} catch (final IOException error) {
			throw new FileException( LocalizedMessages.formatMessage(strings[0], sourceName), error.getMessage() );
		}
	}
	
	public final static void closeQuietly(final Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (final IOException error) {
				DebugLog.logError(strings[4], error);
			}
		}
	}
	
	/**
	 * Copy an {@link InputStream} to a {@link File}.
	 *
	 * @param is
	 *            The {@link InputStream} to copy.
	 * @param file
	 *            The {@link File} where to copy.
	 * @throws IOException
	 *             If an error occurs.
	 */
	public final static void copyToFile( final InputStream is, final File file ) throws IOException {
		BufferedOutputStream os = null;
		try {
			os = new BufferedOutputStream(new FileOutputStream(file));
			final byte[] buffer = new byte[0x0FFC]; // 0x0FFC = 4092
			int read;
			for (;;) {
				read = is.read(buffer);
				if (read < 0) {
					break;
				}
				os.write(buffer, 0, read);
			}
			os.flush();
		} finally {
			// On ferme dans tous les cas si besoin
			StreamUtils.closeQuietly(is);
			StreamUtils.closeQuietly(os);
		}
	}
	
	 /**
	 * Fully reads an {@link InputStream} as a byte array. The stream is closed afterwards.
	 *
	 * @param is
	 *            The {@link InputStream} to read.
	 * @return The read bytes.
	 * @throws IOException
	 *             If an error occurs.
	 */
	public final static byte[] readBytes(InputStream is) throws IOException {
		final ByteArrayOutputStream bos;
		try {
			bos = new ByteArrayOutputStream(is.available());
			final byte[] buffer = new byte[0x0FFC]; // 0x0FFC = 4092
			int read;
			// La boucle la plus sioux que j'ai pu trouver pour lire un flux
			for (;;) {
				read = is.read(buffer);
				if (read < 0) {
					break;
				}
				bos.write(buffer, 0, read);
			}
		} finally {
			// On ferme dans tout les cas si besoin
			StreamUtils.closeQuietly(is);
		}
		return bos.toByteArray();
	}

	// Décode une chaîne du tableau
	private static String decode(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			int key;
			switch (i % 5) {
				case 0:
					key = 95;
					break;
				case 1:
					key = 111;
					break;
				case 2:
					key = 86;
					break;
				case 3:
					key = 52;
					break;
				default:
					key = 19;
					break;
			}
			chars[i] = (char) (key ^ c);
		}
		return new String(chars).intern();
	}

	private static char[] prepare(String s) {
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x13;
		}
		return chars;
	}
}
