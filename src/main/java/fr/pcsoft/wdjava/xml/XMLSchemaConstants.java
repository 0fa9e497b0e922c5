/*
 * Holds shared namespace URI constants: the current, 2000 and 1999 XML Schema namespaces, a base
 * W3C address and three empty URI values, all strings for implementers to reference.
 */
package fr.pcsoft.wdjava.xml;

public interface XMLSchemaConstants
{
   static final String EMPTY_URI_A = "";//$NON-NLS-1$
   static final String EMPTY_URI_B = "";//$NON-NLS-1$
   static final String XMLSCHEMA_URI = "http://www.w3.org/2001/XMLSchema";//$NON-NLS-1$
   static final String XMLSCHEMA_2000_URI = "http://www.w3.org/2000/10/XMLSchema";//$NON-NLS-1$
   static final String EMPTY_URI_E = "";//$NON-NLS-1$
   static final String XMLSCHEMA_1999_URI = "http://www.w3.org/1999/XMLSchema";//$NON-NLS-1$
   /**
    * L'URL du W3C.
    */
   static final String W3C_URI = "http://www.w3.org";//$NON-NLS-1$
}
