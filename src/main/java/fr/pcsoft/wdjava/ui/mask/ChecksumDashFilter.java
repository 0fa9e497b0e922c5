package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.codepage.StringUtils;
import fr.pcsoft.wdjava.ui.champs.TextFieldState;

class ChecksumDashFilter implements InputFilter {

    final MaskFilter owner;

    ChecksumDashFilter(MaskFilter maskfilter) {
        owner = maskfilter;
    }

    @Override
    public String filter(String string1, int i, TextFieldState champ) {
        String s = string1;
        if (string1.length() == 1) {
            char c = string1.charAt(0);
            if (Character.isDigit(c) || c == 45) {
                String s1 = champ.getTexteAffiche();
                String[] as = s1.split("-", -1);
                int j = as.length - 1;
                int k = as[j].length();
                switch (j) {
                    case 4: // '\004'
                        if (!Character.isDigit(c)) {
                            s = "";
                        }
                        break;

                    case 1: // '\001'
                        if (k == 5 && c != 45) {
                            s = "";
                        } else if (Character.isDigit(c) && k == 4) {
                            s = s + "-";
                            MaskFilter.cursorPositions[0] = s1.length() + 2;
                            MaskFilter.cursorPositions[1] = s1.length() + 2;
                        }
                        break;

                    case 3: // '\003'
                        if (k == 9 - (as[1].length() + as[2].length()) && c != 45) {
                            s = "";
                        } else if (Character.isDigit(c) && k == 8 - (as[1].length() + as[2].length())) {
                            s = s + "-";
                            String s2 = StringUtils.replace(s1.substring(0, i) + s + s1.substring(i), "-", "");
                            // clé de contrôle : somme des chiffres pondérés alternativement par 1 et 3
                            int l = s2.length();
                            int i1 = 0;
                            for (int k1 = 0; k1 < l; k1++) {
                                char c2 = s2.charAt(k1);
                                if (k1 % 2 == 0) {
                                    i1 += Character.digit(c2, 10);
                                } else {
                                    i1 += Character.digit(c2, 10) * 3;
                                }
                            }

                            int l1 = 10 - i1 % 10;
                            if (l1 == 10) {
                                l1 = 0;
                            }
                            String s3;
                            if (l1 != 10) {
                                s3 = s + l1;
                            } else {
                                s3 = s + "";
                            }
                            MaskFilter.cursorPositions[0] = s1.length() + s3.length();
                            MaskFilter.cursorPositions[1] = s1.length() + s3.length();
                            s = s3;
                        }
                        break;

                    case 2: // '\002'
                        if (k == 8 - as[1].length() && c != 45) {
                            s = "";
                        } else if (Character.isDigit(c) && k == 7 - as[1].length()) {
                            s = s + "-";
                            MaskFilter.cursorPositions[0] = s1.length() + 2;
                            MaskFilter.cursorPositions[1] = s1.length() + 2;
                        }
                        break;

                    case 0: // '\0'
                        if (k == 3 && c != 45) {
                            s = "";
                        } else if (Character.isDigit(c) && k == 2) {
                            s = s + "-";
                            MaskFilter.cursorPositions[0] = s1.length() + 2;
                            MaskFilter.cursorPositions[1] = s1.length() + 2;
                        }
                        break;

                    default:
                        break;
                }
            }
        }
        return s;
    }

}
