/*
 * Contract for mask filters: typed text, position and field state in, text to insert out.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.TextFieldState;

interface InputFilter {
    String filter(String input, int position, TextFieldState champ);
}
