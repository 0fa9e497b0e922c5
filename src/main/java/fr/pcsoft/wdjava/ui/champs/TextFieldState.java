package fr.pcsoft.wdjava.ui.champs;

/**
 * What an input mask reads and writes on the edit field whose typing it filters.
 */
public interface TextFieldState
{
   /** The text the field shows. */
   String getTexteAffiche();

   /** Start of the field's selection (the cursor when nothing is selected). */
   int getDebutSelection();

   /** End of the field's selection. */
   int getFinSelection();

   /** Sets the field's value without changing the text it shows. */
   void modifValeurInterne(String valeur);
}
