/*
 * A SAX exception type for this drawing package that carries no extra state.
 */
package fr.pcsoft.wdjava.ui.drawing;

import org.xml.sax.SAXException;

public final class XmlException extends SAXException {
}
