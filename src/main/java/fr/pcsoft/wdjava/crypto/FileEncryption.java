/*
 * Encrypts and decrypts files and byte arrays by choosing a transform object from a type selector
 * and a key string. Public methods call validateArgs first, then createTransform. They then hand
 * the bytes, or the input and output File objects, to that transform. For TRANSFORM_NONE, the file
 * methods copy the file with FileCopier instead. The one-argument byte methods use a class-wide
 * key with KeyedBlockTransform, log errors and return an empty array. Other failures become
 * CipherException or FileException with localized messages.
 */
package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;
import fr.pcsoft.wdjava.file.FileCopier;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileUtils;

import java.io.File;
import java.io.IOException;

public class FileEncryption {
    public static final int TRANSFORM_NONE = 0;
    public static final int TRANSFORM_SIMPLE = 1;
    public static final int TRANSFORM_KEYED = 2;
    /**
     * Class-wide key used only by the one-argument encryptBytes and decryptBytes, so their outputs
     * round-trip only with each other.
     */
    private static final String key = decode(decodeChars(""));
    /**
     * Localized message keys and log labels, looked up by index.
     */
    private static final String[] strings = new String[]{decode(decodeChars("")), decode(decodeChars("")),
            decode(decodeChars("")), decode(decodeChars("")), decode(decodeChars("")),
            decode(decodeChars("")), decode(decodeChars("")), decode(decodeChars("")),
            decode(decodeChars("")), decode(decodeChars(""))};

    /**
     * Returns null when a non-NONE type gets an empty key. TRANSFORM_SIMPLE, and any value other
     * than 0 or 2, falls to the default branch and gets a PassphraseTransform, so range checking
     * relies on validateArgs running first.
     */
    private static FileTransform createTransform(int type, String key) {
        FileTransform tf = null;
        switch (type) {
            case TRANSFORM_NONE:
                tf = new NoOpTransform();
                break;
            case TRANSFORM_KEYED:
                if (!key.equals("")) {
                    tf = new KeyedBlockTransform(key);
                    break;
                }
                break;
            default:
                if (!key.equals("")) {
                    tf = new PassphraseTransform(key);
                    break;
                }
                break;
        }
        return tf;
    }

    /**
     * The empty-key check runs first, so type 5 with an empty key reports the key message rather
     * than the type message. Valid types are 0 to 2 inclusive, and a null key throws
     * NullPointerException from equals.
     */
    private static void validateArgs(String key, int type) throws CipherException {
        if (key.equals("") && type != TRANSFORM_NONE) {
            throw new CipherException(LocalizedMessages.formatMessage2(strings[9]));
        } else if (type < TRANSFORM_NONE || type > TRANSFORM_KEYED) {
            throw new CipherException(LocalizedMessages.formatMessage2(strings[8]));
        }
    }

    /**
     * Only the input file's existence is checked before work starts; its FileException names the
     * input path.
     */
    public static void encryptFile(String strFileIn, String strFileOut, String key, int type) throws CipherException, FileException {
        validateArgs(key, type);
        File fileIn = FileUtils.getFile(strFileIn);
        if (!fileIn.exists()) {
            throw new FileException(LocalizedMessages.formatMessage(strings[3], strFileIn), LocalizedMessages.formatMessage2(strings[2]));
        }
        if (type == TRANSFORM_NONE) {
            // TRANSFORM_NONE accepts any key, including an empty one, and just copies the file.
            FileCopier.copy(strFileIn, strFileOut, 0, true, false);
        } else {
            File fileOut = FileUtils.getFile(strFileOut);
            try {
                FileTransform tf = createTransform(type, key);
                // tf is null only for an empty key, which validateArgs has already refused for
                // these types.
                if (tf != null) {
                    tf.encryptFile(fileIn, fileOut);
                }
            } catch (Exception e) {
                // I/O errors add a detail message; any other failure, including a
                // RuntimeException, leaves the detail empty, and the original exception is not
                // attached.
                String detail;
                if (e instanceof IOException) {
                    detail = LocalizedMessages.formatMessage2(strings[0]);
                } else {
                    detail = "";
                }
                throw new CipherException(LocalizedMessages.formatMessage2(strings[1]), detail);
            }
        }
    }

    /**
     * Empty input is returned as the same array. Any failure is logged and turned into an empty
     * result, so callers cannot tell it from empty input.
     */
    public static byte[] encryptBytes(byte[] bytes) {
        if (bytes.length != 0) {
            KeyedBlockTransform tf = new KeyedBlockTransform(key);
            try {
                bytes = tf.encrypt(bytes);
            } catch (Exception e) {
                DebugLog.logException(strings[5], e);
                bytes = new byte[0];
            }
        }
        return bytes;
    }

    /**
     * Unlike the file methods, TRANSFORM_NONE here goes through NoOpTransform rather than a copy.
     */
    public static byte[] encryptBytes(byte[] bytes, String key, int type) throws CipherException {
        validateArgs(key, type);
        if (bytes.length != 0) {
            FileTransform tf = createTransform(type, key);
            if (tf == null) {
                bytes = new byte[0];
            } else {
                try {
                    bytes = tf.encrypt(bytes);
                } catch (Exception e) {
                    // The cause is dropped; only the localized message remains.
                    throw new CipherException(LocalizedMessages.formatMessage2(strings[6]));
                }
            }
        }
        return bytes;
    }

    /**
     * Mirrors encryptFile with the decrypt call and its own failure message. The type and key must
     * match those used to encrypt.
     */
    public static void decryptFile(String strFileIn, String strFileOut, String key, int type) throws CipherException, FileException {
        validateArgs(key, type);
        File fileIn = FileUtils.getFile(strFileIn);
        if (!fileIn.exists()) {
            throw new FileException(LocalizedMessages.formatMessage(strings[3], strFileIn), LocalizedMessages.formatMessage2(strings[2]));
        }
        if (type == TRANSFORM_NONE) {
            FileCopier.copy(strFileIn, strFileOut, 0, true, false);
        } else {
            File fileOut = FileUtils.getFile(strFileOut);
            try {
                FileTransform tf = createTransform(type, key);
                if (tf != null) {
                    tf.decryptFile(fileIn, fileOut);
                }
            } catch (Exception e) {
                String detail;
                if (e instanceof IOException) {
                    detail = LocalizedMessages.formatMessage2(strings[0]);
                } else {
                    detail = "";
                }
                throw new CipherException(LocalizedMessages.formatMessage2(strings[7]), detail);
            }
        }
    }

    /**
     * Counterpart of the one-argument encryptBytes, using the same class key; failure is logged
     * and yields an empty array.
     */
    public static byte[] decryptBytes(byte[] bytes) {
        if (bytes.length != 0) {
            KeyedBlockTransform tf = new KeyedBlockTransform(key);
            try {
                bytes = tf.decrypt(bytes);
            } catch (Exception e) {
                DebugLog.logException(strings[4], e);
                bytes = new byte[0];
            }
        }
        return bytes;
    }

    public static byte[] decryptBytes(byte[] bytes, String key, int type) throws CipherException {
        validateArgs(key, type);
        if (bytes.length != 0) {
            FileTransform tf = createTransform(type, key);
            if (tf == null) {
                bytes = new byte[0];
            } else {
                try {
                    bytes = tf.decrypt(bytes);
                } catch (Exception e) {
                    // Unlike encryptBytes, the transform's own exception text becomes the message,
                    // and that text may be null.
                    throw new CipherException(e.getMessage());
                }
            }
        }
        return bytes;
    }

    /**
     * Same in-place position-based XOR as in CipherUtil but with this class's own five values, so
     * texts stored for one class do not rebuild in the other.
     */
    private static String decode(char[] cypher) {
        int len = cypher.length;

        for (int i = 0; len > i; i++) {
            char crypted = cypher[i];
            int change;

            switch (i % 5) {
                case 0:
                    change = 99;
                    break;
                case 1:
                    change = 22;
                    break;
                case 2:
                    change = 96;
                    break;
                case 3:
                    change = 10;
                    break;
                default:
                    change = 125;
                    break;
            }
            cypher[i] = (char) (change ^ crypted);
        }
        return new String(cypher).intern();
    }

    /**
     * Only one-char inputs are altered, by a single XOR; longer strings pass through unchanged for
     * decode.
     */
    private static char[] decodeChars(String s) {
        char[] charArray = s.toCharArray();
        if (charArray.length == 1) {
            charArray[0] = (char) (charArray[0] ^ 125);
        }
        return charArray;
    }

}
