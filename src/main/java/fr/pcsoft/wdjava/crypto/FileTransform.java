/*
 * Subclasses supply encrypt and decrypt on byte arrays. The file methods read the whole input into
 * memory, apply one of the two and write the result to out, which Files.write creates or
 * truncates.
 */
package fr.pcsoft.wdjava.crypto;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.GeneralSecurityException;

/**
 * A reversible transformation of bytes; a file is transformed as a whole into another.
 */
abstract class FileTransform {

    abstract byte[] encrypt(byte[] bytes) throws GeneralSecurityException;

    abstract byte[] decrypt(byte[] bytes) throws GeneralSecurityException;

    void encryptFile(File in, File out) throws IOException, GeneralSecurityException {
        Files.write(out.toPath(), encrypt(Files.readAllBytes(in.toPath())));
    }

    void decryptFile(File in, File out) throws IOException, GeneralSecurityException {
        Files.write(out.toPath(), decrypt(Files.readAllBytes(in.toPath())));
    }
}
