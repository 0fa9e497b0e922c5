/*
 * Input filter that formats a code of five dash-separated digit groups as single keys are typed.
 * It splits the displayed text on dashes and uses the last group and its length to pick a rule.
 * The rule either drops the key, appends an automatic dash, or, at the end of group 3, appends a
 * dash plus a computed check digit. When it inserts characters it writes the new caret location
 * into the static MaskFilter.cursorPositions array. Multi-character input, and keys other than
 * digits and '-', pass through untouched.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.codepage.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextFieldState;

class ChecksumDashFilter implements InputFilter {

    final MaskFilter owner;

    ChecksumDashFilter(MaskFilter maskfilter) {
        owner = maskfilter;
    }

    @Override
    public String filter(String input, int position, TextFieldState champ) {
        String s = input;
        if (input.length() == 1) {
            char c = input.charAt(0);
            if (Character.isDigit(c) || c == 45) {
                String displayed = champ.getTexteAffiche();
                // A limit of -1 keeps trailing empty strings, so text ending in a dash yields an
                // empty last group. Example: "12-" gives ["12",""], groupIndex 1 and groupLength
                // 0.
                String[] groups = displayed.split("-", -1);
                int groupIndex = groups.length - 1;
                int groupLength = groups[groupIndex].length();
                switch (groupIndex) {
                    case 4: // '\004'
                        // The last group takes digits only and has no length cap.
                        if (!Character.isDigit(c)) {
                            s = "";
                        }
                        break;

                    case 1: // '\001'
                        // Group 1 holds five digits: a non-dash key is refused once it is full,
                        // and the fifth digit gets a dash appended.
                        if (groupLength == 5 && c != 45) {
                            s = "";
                        } else if (Character.isDigit(c) && groupLength == 4) {
                            s = s + "-";
                            MaskFilter.cursorPositions[0] = displayed.length() + 2;
                            MaskFilter.cursorPositions[1] = displayed.length() + 2;
                        }
                        break;

                    case 3: // '\003'
                        // Groups 1 to 3 share nine digits. Example: with groups of 5 and 2 digits,
                        // group 3 is full at 2, and the digit typed when it holds 1 triggers the
                        // dash and check digit.
                        if (groupLength == 9 - (groups[1].length() + groups[2].length()) && c != 45) {
                            s = "";
                        } else if (Character.isDigit(c) && groupLength == 8 - (groups[1].length() + groups[2].length())) {
                            s = s + "-";
                            // Rebuilds the text as it will read after inserting s at position,
                            // then strips the dashes so the weighting covers every digit.
                            String digits = StringUtils.replace(displayed.substring(0, position) + s + displayed.substring(position), "-", "");
                            // clé de contrôle : somme des chiffres pondérés alternativement par 1 et 3
                            int digitCount = digits.length();
                            int sum = 0;
                            // Digits at even indexes weigh 1 and odd ones weigh 3. Example: "123"
                            // gives 1 + 6 + 3 = 10.
                            for (int k1 = 0; k1 < digitCount; k1++) {
                                char c2 = digits.charAt(k1);
                                if (k1 % 2 == 0) {
                                    sum += Character.digit(c2, 10);
                                } else {
                                    sum += Character.digit(c2, 10) * 3;
                                }
                            }

                            // Example: a sum of 27 gives 10 - 7 = 3. A sum of 10 gives 10, which
                            // the next step folds to 0, so the digit is always 0 to 9.
                            int checkDigit = 10 - sum % 10;
                            if (checkDigit == 10) {
                                checkDigit = 0;
                            }
                            String result;
                            if (checkDigit != 10) {
                                result = s + checkDigit;
                            } else {
                                result = s + "";
                            }
                            // The caret moves past the typed digit, the dash and the check digit.
                            MaskFilter.cursorPositions[0] = displayed.length() + result.length();
                            MaskFilter.cursorPositions[1] = displayed.length() + result.length();
                            s = result;
                        }
                        break;

                    case 2: // '\002'
                        // Groups 1 and 2 share eight digits. With a five-digit group 1, group 2
                        // takes three digits and the third one gets a dash.
                        if (groupLength == 8 - groups[1].length() && c != 45) {
                            s = "";
                        } else if (Character.isDigit(c) && groupLength == 7 - groups[1].length()) {
                            s = s + "-";
                            MaskFilter.cursorPositions[0] = displayed.length() + 2;
                            MaskFilter.cursorPositions[1] = displayed.length() + 2;
                        }
                        break;

                    case 0: // '\0'
                        // Group 0 holds three digits, and the third one gets a dash appended.
                        if (groupLength == 3 && c != 45) {
                            s = "";
                        } else if (Character.isDigit(c) && groupLength == 2) {
                            s = s + "-";
                            MaskFilter.cursorPositions[0] = displayed.length() + 2;
                            MaskFilter.cursorPositions[1] = displayed.length() + 2;
                        }
                        break;

                    // Text with more than five groups reaches this branch and passes through
                    // unchanged.
                    default:
                        break;
                }
            }
        }
        return s;
    }

}
