package fr.pcsoft.wdjava.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

/**
 * Simple transformation: the bytes are combined (exclusive or) with a stream made of the SHA-256 of the passphrase
 * followed by a block counter; applying it twice gives the bytes back.
 */
class PassphraseTransform extends FileTransform {
    private final byte[] passphrase;

    PassphraseTransform(String passphrase) {
        this.passphrase = passphrase.getBytes(StandardCharsets.UTF_8);
    }

    private byte[] apply(byte[] bytes) throws GeneralSecurityException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] result = new byte[bytes.length];
        byte[] block = null;
        for (int i = 0; i < bytes.length; i++) {
            int offset = i % 32;
            if (offset == 0) {
                digest.update(passphrase);
                int counter = i / 32;
                digest.update(new byte[] { (byte) (counter >>> 24), (byte) (counter >>> 16), (byte) (counter >>> 8), (byte) counter });
                block = digest.digest();
            }
            result[i] = (byte) (bytes[i] ^ block[offset]);
        }
        return result;
    }

    @Override
    byte[] encrypt(byte[] bytes) throws GeneralSecurityException {
        return apply(bytes);
    }

    @Override
    byte[] decrypt(byte[] bytes) throws GeneralSecurityException {
        return apply(bytes);
    }
}
