package fr.pcsoft.wdjava.file;

/**
 * Progress of a transfer: bytes done out of the total.
 */
public class Progression
{
   long total = 0;
   long position = 0;
}
