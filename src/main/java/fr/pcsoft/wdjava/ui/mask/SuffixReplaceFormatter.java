/*
 * Hands each input string to StringUtils.substitute with two fixed tokens, the second token first.
 * The token array is built once, when the class loads, by running each source through prepare and
 * then decode. The owner reference is kept but the filter doesn't read it.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.codepage.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextFieldState;

class SuffixReplaceFormatter
  implements InputFilter
{
  private static final String[] TOKENS = { decode(prepare("")), decode(prepare("")) };
  final MaskFilter owner;

  SuffixReplaceFormatter(MaskFilter maskfilter)
  {
    owner = maskfilter;
  }

  /**
   * Décode la chaîne par un XOR avec une clé de cinq valeurs.
   */
  private static String decode(char ac[])
  {
    int length = ac.length;
    for (int index = 0; length > index; index++)
    {
      char c = ac[index];
      int key;
      switch (index % 5)
      {
      case 0:
        key = 13;
        break;
      case 1:
        key = 59;
        break;
      case 2:
        key = 105;
        break;
      case 3:
        key = 53;
        break;
      default:
        key = 96;
        break;
      }
      // Each character is XORed with the key picked by its index modulo 5, and the array is
      // changed in place.
      ac[index] = (char) (key ^ c);
    }
    return new String(ac).intern();
  }

  private static char[] prepare(String s)
  {
    char[] ac = s.toCharArray();
    // For a one-character array, this XOR uses the same value as decode's default key.
    if (ac.length == 1)
      ac[0] ^= 96;
    return ac;
  }

  @Override
  public String filter(String input, int position, TextFieldState field)
  {
    return StringUtils.substitute(input, TOKENS[1], TOKENS[0]);
  }
}
