/*
 * Reads text, steered by a boolean flag; the read may throw XMLException.
 */
package fr.pcsoft.wdjava.xml.dino;

public interface TextReader
{
    String readText(boolean flag) throws fr.pcsoft.wdjava.xml.XMLException;
}
