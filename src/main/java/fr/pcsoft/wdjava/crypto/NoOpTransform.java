package fr.pcsoft.wdjava.crypto;

/**
 * Leaves the bytes as they are.
 */
class NoOpTransform extends FileTransform {

    @Override
    byte[] encrypt(byte[] bytes) {
        return bytes.clone();
    }

    @Override
    byte[] decrypt(byte[] bytes) {
        return bytes.clone();
    }
}
