/*
 * Encrypts with AES under a key fixed at construction. Each encrypt call draws a fresh vector, so
 * the same input encrypts differently every time, and decrypt reads that vector back from the
 * first 16 bytes.
 */
package fr.pcsoft.wdjava.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5 padding) with a 128-bit key taken from the SHA-256 of the key text; the random initialization
 * vector is put in front of the encrypted bytes.
 */
class KeyedBlockTransform extends FileTransform {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int BLOCK = 16;
    private final SecretKeySpec secretKey;

    KeyedBlockTransform(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            // The first 16 of the digest's 32 bytes make an AES-128 key, so the same key text
            // always gives the same key.
            secretKey = new SecretKeySpec(Arrays.copyOf(digest, BLOCK), "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    byte[] encrypt(byte[] bytes) throws GeneralSecurityException {
        byte[] iv = new byte[BLOCK];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(bytes);
        // copyOf pads the vector with zeros up to the full length, and the ciphertext then fills
        // it from offset 16. A 10-byte input gives 16 ciphertext bytes and a 32-byte result.
        byte[] result = Arrays.copyOf(iv, BLOCK + encrypted.length);
        System.arraycopy(encrypted, 0, result, BLOCK, encrypted.length);
        return result;
    }

    @Override
    byte[] decrypt(byte[] bytes) throws GeneralSecurityException {
        // Padding makes every ciphertext at least one block long, so a valid input holds at least
        // the 16-byte vector plus 16 bytes.
        if (bytes.length < 2 * BLOCK) {
            throw new GeneralSecurityException("encrypted data too short");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(bytes, 0, BLOCK));
        return cipher.doFinal(bytes, BLOCK, bytes.length - BLOCK);
    }
}
