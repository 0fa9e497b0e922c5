/*
 * SAXException subtype that carries a message, usable wherever SAX handler methods declare
 * SAXException.
 */
package fr.pcsoft.wdjava.ui.drawing;

import org.xml.sax.SAXException;

public final class ShapeException extends SAXException {

    public ShapeException(String message) {
        super(message);
    }
    
}
