/*
 * Encrypts and decrypts byte arrays with the JCE Cipher class for the ALGO_AES, ALGO_DES and
 * ALGO_TRIPLE_DES settings in ECB or CBC mode, with one of two padding settings. With
 * PADDING_MANUAL, encrypt zero-fills the data itself. The public encrypt and decrypt methods first
 * build a transformation string through createCipher and algorithmName. They then derive a
 * fixed-length SecretKey through makeSecretKey and keyLength. In CBC, encrypt writes the
 * provider-generated IV in front of the ciphertext, and decrypt reads it back from the same first
 * block. Every failure reaches the caller as CipherException with a localized message.
 */
package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.ressources.messages.LocalizedMessages;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtil {
    /**
     * Mode, algorithm and padding selectors passed to encrypt and decrypt; any other value makes
     * createCipher throw CipherException before a Cipher is created.
     */
    public static final int MODE_CBC = 2;
    public static final int ALGO_DES = 2;
    public static final int ALGO_AES = 1;
    public static final int PADDING_MANUAL = 2;
    public static final int MODE_ECB = 1;
    public static final int ALGO_TRIPLE_DES = 3;
    public static final int PADDING_PKCS5 = 1;
    /**
     * Texts looked up by index: the error messages passed to LocalizedMessages.formatMessage2 and
     * the algorithm, mode and padding names joined into the Cipher transformation string; built
     * once at class load by decode.
     */
    private static final String[] strings = new String[]{decode(decodeChars("")),
            decode(decodeChars("")), decode(decodeChars("")),
            decode(decodeChars("")), decode(decodeChars("")),
            decode(decodeChars("")), decode(decodeChars("")), decode(decodeChars("")), decode(decodeChars("")),
            decode(decodeChars("")), decode(decodeChars("")),
            decode(decodeChars("")), decode(decodeChars("")),
            decode(decodeChars(""))};

    /**
     * Returns the byte size that makeSecretKey forces the raw key to: 16, 8 or 24 depending on the
     * algorithm. An unknown algorithm throws with the same message as algorithmName.
     */
    private static final int keyLength(int algo) throws CipherException {
        switch (algo) {
            case ALGO_AES:
                return 16;
            case ALGO_DES:
                return 8;
            case ALGO_TRIPLE_DES:
                return 24;
            default:
                throw new CipherException(LocalizedMessages.formatMessage2(strings[4]));
        }
    }

    /**
     * Builds the algorithm/mode/padding transformation text and asks Cipher.getInstance for it.
     * The algorithm is checked first, then mode, then padding, so the first bad argument decides
     * the message. Provider lookup failures are rethrown with the provider's text as detail.
     */
    private static final Cipher createCipher(int algo, int mode, int padding) throws CipherException {
        StringBuilder sb = new StringBuilder();

        sb.append(algorithmName(algo)).append('/');
        switch (mode) {
            case MODE_ECB:
                sb.append(strings[8]);
                break;
            case MODE_CBC:
                sb.append(strings[10]);
                break;
            default:
                throw new CipherException(LocalizedMessages.formatMessage2(strings[9]));
        }
        sb.append('/');
        switch (padding) {
            case PADDING_PKCS5:
                sb.append(strings[13]);
                break;
            case PADDING_MANUAL:
                sb.append(strings[12]);
                break;
            default:
                throw new CipherException(LocalizedMessages.formatMessage2(strings[11]));
        }
        try {
            return Cipher.getInstance(sb.toString());
        } catch (NoSuchAlgorithmException na) {
            throw new CipherException(LocalizedMessages.formatMessage2(strings[4]), na.getMessage());
        } catch (NoSuchPaddingException np) {
            throw new CipherException(LocalizedMessages.formatMessage2(strings[11]), np.getMessage());
        }
    }

    /**
     * Wrong-length keys are adjusted rather than rejected: for ALGO_AES a 10-byte key becomes 16
     * bytes ending in 6 zeros, and a 20-byte key keeps only its first 16 bytes.
     */
    private static final SecretKey makeSecretKey(byte[] rawKey, int algo) throws CipherException {
        int len = keyLength(algo);
        int l = rawKey.length;

        if (l != len) {
            // truncate or zero-fill the key to the length expected by the algorithm
            byte[] newRawKey = new byte[len];
            System.arraycopy(rawKey, 0, newRawKey, 0, Math.min(len, l));
            rawKey = newRawKey;
        }
        return new SecretKeySpec(rawKey, algorithmName(algo));
    }

    /**
     * Reverses encrypt only with the same algo, mode, padding and key; with PADDING_MANUAL the
     * zero bytes added by encrypt remain at the end of the returned plaintext.
     */
    public static final byte[] decrypt(byte[] array, byte[] key, int algo, int mode, int padding) throws CipherException {
        Cipher cipher = createCipher(algo, mode, padding);
        try {
            // update decipherment parameters
            if (mode != MODE_ECB) {
                // the first block of the data is the initialization vector
                int ivl = cipher.getBlockSize();
                // With a 16-byte block the input must exceed 16 bytes: a 48-byte input yields a
                // 16-byte IV and 32 bytes of ciphertext. Because this throw sits inside the try,
                // the catch-all below rewraps it with the general decryption message.
                if (ivl >= array.length) {
                    throw new CipherException(LocalizedMessages.formatMessage2(strings[0]));
                }
                byte[] iv = new byte[ivl];
                // We have to separate the vector initialization from the decipherable content.
                byte[] decryptable = new byte[array.length - ivl];
                System.arraycopy(array, 0, iv, 0, ivl);
                System.arraycopy(array, ivl, decryptable, 0, decryptable.length);
                IvParameterSpec argumentSpec = new IvParameterSpec(iv);

                cipher.init(Cipher.DECRYPT_MODE, makeSecretKey(key, algo), argumentSpec);
                // array is swapped only after init, so doFinal sees just the bytes that follow the
                // IV.
                array = decryptable;
            } else {
                cipher.init(Cipher.DECRYPT_MODE, makeSecretKey(key, algo));
            }
            // decipher the data
            return cipher.doFinal(array);
        } catch (InvalidKeyException e) {
            // Key rejections get their own message. Every other failure uses the general
            // decryption message, such as bad padding or input whose length is not a block
            // multiple, with the provider text as detail.
            throw new CipherException(LocalizedMessages.formatMessage2(strings[2]), e.getMessage());
        } catch (Exception e) {
            throw new CipherException(LocalizedMessages.formatMessage2(strings[1]), e.getMessage());
        }
    }

    /**
     * One name serves both the transformation string and SecretKeySpec, so the key and cipher
     * always name the same algorithm.
     */
    private static final String algorithmName(int algo) throws CipherException {
        switch (algo) {
            case ALGO_AES:
                return strings[6];
            case ALGO_DES:
                return strings[5];
            case ALGO_TRIPLE_DES:
                return strings[7];
            default:
                throw new CipherException(LocalizedMessages.formatMessage2(strings[4]));
        }
    }

    /**
     * The cipher is initialised without an IV, so in CBC the provider generates one. It is read
     * back after doFinal and placed before the ciphertext, the layout decrypt expects.
     */
    public static final byte[] encrypt(byte[] array, byte[] key, int algo, int mode, int padding) throws CipherException {
        Cipher cipher = createCipher(algo, mode, padding);

        try {
            cipher.init(Cipher.ENCRYPT_MODE, makeSecretKey(key, algo));
            if (padding == PADDING_MANUAL) {
                // zero-pad the data up to a multiple of the block size
                int bs = cipher.getBlockSize();
                int l = array.length;
                // Example with a 16-byte block: 20 bytes gives n=4 and offset=16*ceil(20/16)=32,
                // so the data is copied into a 32-byte array ending in 12 zeros. An exact multiple
                // such as 32 bytes is left as is, and an empty array stays empty.
                int n = l % bs;
                if (n != 0) {
                    byte[] copyArray = array;

                    int offset = bs * (int) Math.ceil((double) l / bs);
                    array = new byte[offset];
                    System.arraycopy(copyArray, 0, array, 0, l);
                }
            }
            array = cipher.doFinal(array);
            byte[] iv = cipher.getIV();

            // Only CBC output gets the prefix: 32 bytes of ciphertext with a 16-byte IV become 48
            // bytes; ECB output is the bare ciphertext.
            if (null != iv && mode != MODE_ECB) {
                // add the initialization sector in the result buffer
                byte[] result = new byte[array.length + iv.length];
                System.arraycopy(iv, 0, result, 0, iv.length);
                System.arraycopy(array, 0, result, iv.length, array.length);
                array = result;
            }
            return array;
        } catch (InvalidKeyException e) {
            throw new CipherException(LocalizedMessages.formatMessage2(strings[2]), e.getMessage());
        } catch (Exception e) {
            // Same split as decrypt, but non-key failures carry the encryption failure message.
            throw new CipherException(LocalizedMessages.formatMessage2(strings[3]), e.getMessage());
        }
    }

    /**
     * Rebuilds each stored text in place by XORing every char with one of five fixed values chosen
     * by its index modulo 5, then interns the result.
     */
    private static String decode(char[] cypher) {
        int len = cypher.length;

        for (int i = 0; len > i; i++) {
            char crypted = cypher[i];
            int change;

            switch (i % 5) {
                case 0:
                    change = 4;
                    break;
                case 1:
                    change = 118;
                    break;
                case 2:
                    change = 69;
                    break;
                case 3:
                    change = 27;
                    break;
                default:
                    change = 7;
                    break;
            }
            cypher[i] = (char) (change ^ crypted);
        }
        return new String(cypher).intern();
    }

    /**
     * Only one-char inputs are altered here, by a single XOR; longer strings pass through as char
     * arrays for decode.
     */
    private static char[] decodeChars(String s) {
        char[] charArray = s.toCharArray();
        if (charArray.length == 1) {
            charArray[0] = (char) (charArray[0] ^ 7);
        }
        return charArray;
    }
}
