package fr.pcsoft.wdjava.core.application;

/**
 * The project's languages. The current language is given by its index in the project's list: 1 for the main
 * language, 2 for the first secondary language, and so on.
 */
public final class GestionnaireLangue
{
   private static int[] langues = new int[0];
   private static int langueCourante = 0;

   private GestionnaireLangue()
   {
   }

   /** Sets the project's languages (main one first) and the current one, by language code. */
   public static void setLangues(int[] tabLangues, int nLangueCourante)
   {
      langues = tabLangues;
      langueCourante = nLangueCourante;
   }

   /** Code of the current language. */
   public static int getLangueCourante()
   {
      return langueCourante;
   }

   /** Index (1-based) of the current language in the project's list; 1 when it is not in the list. */
   public static int getIndiceLangueCourante()
   {
      for (int i = 0; i < langues.length; i++)
      {
         if (langues[i] == langueCourante)
         {
            return i + 1;
         }
      }
      return 1;
   }
}
