/*
 * Counts the bytes that pass through read and skip into its Progression. init must be called
 * before reading to set the total, which comes from available(), only the stream's estimate of
 * what can be read without blocking.
 */
package fr.pcsoft.wdjava.file;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream that keeps its {@link Progression} up to date as it is read.
 */
public class ProgressInputStream extends FilterInputStream
{
   private final Progression progression = new Progression();

   public ProgressInputStream(InputStream in)
   {
      super(in);
   }

   /** Takes the size still to read as the total. */
   public void init() throws IOException
   {
      progression.total = in.available();
      progression.position = 0;
   }

   public Progression getProgression()
   {
      return progression;
   }

   @Override
   public int read() throws IOException
   {
      int b = super.read();
      if (b >= 0)
      {
         progression.position++;
      }
      return b;
   }

   @Override
   public int read(byte[] buffer, int offset, int length) throws IOException
   {
      // FilterInputStream's read(byte[]) goes through this method, so those bytes are counted
      // once, here; -1 at end of stream and 0 add nothing.
      int n = super.read(buffer, offset, length);
      if (n > 0)
      {
         progression.position += n;
      }
      return n;
   }

   @Override
   public long skip(long n) throws IOException
   {
      long skipped = super.skip(n);
      progression.position += skipped;
      return skipped;
   }
}
