/*
 * Byte value. Assigning takes the bytes of the value's getValeur(), and getString maps each byte
 * to the character of the same code (ISO-8859-1), so that no byte is lost or merged.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.nio.charset.StandardCharsets;

/**
 * Bytes; as text, one character per byte.
 */
public class WDBuffer extends WDObjet
{
   private byte[] valeur;

   public WDBuffer()
   {
      this(new byte[0]);
   }

   public WDBuffer(byte[] valeur)
   {
      this.valeur = valeur;
   }

   @Override
   public void setValeur(WDObjet valeur)
   {
      this.valeur = valeur.getValeur().getBytes();
   }

   @Override
   public byte[] getBytes()
   {
      return valeur;
   }

   @Override
   public String getString()
   {
      return new String(valeur, StandardCharsets.ISO_8859_1);
   }
}
