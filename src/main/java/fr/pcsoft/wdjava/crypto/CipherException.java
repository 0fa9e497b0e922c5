/*
 * Checked error type for cipher and file-encryption failures, carrying a message and an optional
 * detail message up to WDException.
 */
package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.exception.WDException;

public class CipherException extends WDException {
    public CipherException(String strMessage) {
        super(strMessage);
    }

    public CipherException(String strMessage, String detailMessage) {
        super(strMessage, detailMessage);
    }
}
