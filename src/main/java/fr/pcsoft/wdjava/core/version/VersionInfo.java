package fr.pcsoft.wdjava.core.version;

/**
 * A version of the system, known by its number (the Android API level).
 */
public class VersionInfo
{
   private final int numero;

   public VersionInfo(int numero)
   {
      this.numero = numero;
   }

   public int getNumero()
   {
      return numero;
   }
}
