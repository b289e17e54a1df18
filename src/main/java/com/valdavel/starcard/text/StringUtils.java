package com.valdavel.starcard.text;

/**
 * 字符类
 */
public class StringUtils {
    /**
     * The constructor throws so that even reflective instantiation fails; every member is static.
     */
    private StringUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


    /**
     * Return whether the string is empty or not.
     *
     * @param s The string.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isEmpty(final CharSequence s) {
        // Only null and zero length count as empty; a string of spaces is not empty here.
        return s == null || s.length() == 0;
    }

    /**
     * Return whether the string is null or white space.
     *
     * @param s The string.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isTrimEmpty(final String s) {
        // trim() strips only characters up to U+0020, so a string made only of ideographic spaces
        // (12288) still counts as non-empty.
        return s == null || s.trim().length() == 0;
    }


    /**
     * Return  the string s2 is equals string s1.
     *
     * @param s1 The first string.
     * @param s2 The second string.
     * @return {@code true}: equals<br>{@code false}: not equals
     */
    public static boolean equalsContent(final CharSequence s1, final CharSequence s2) {
        // The same reference, including both null, is equal; exactly one null is not.
        if (s1 == s2) return true;
        if (s1 == null || s2 == null) return false;
        int length;
        if ((length = s1.length()) == s2.length()) {
            // Two Strings use String.equals; any other mix, such as a StringBuilder against a
            // String, is compared char by char, so only content matters.
            if (s1 instanceof String && s2 instanceof String) {
                return s1.equals(s2);
            } else {
                for (int i = 0; i < length; i++) {
                    if (s1.charAt(i) != s2.charAt(i)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }


    /**
     * Return the string s2 is equals string s1, ignoring case.
     *
     * @param s1 The first string.
     * @param s2 The second string.
     * @return {@code true}: equals<br>{@code false}: not equals
     */
    public static boolean equalsIgnoreCase(final String s1, final String s2) {
        // Lengths are compared first because regionMatches checks only the first s2.length() chars
        // and would accept a longer s1 with a matching prefix.
        return (s1 == s2) || (s1 != null && s2 != null && s1.length() == s2.length()
                && s1.regionMatches(true, 0, s2, 0, s2.length()));
    }

    /**
     * Return the length of the string.
     *
     * @param s The string.
     * @return 0 if {@code s} is null, otherwise length of string.
     */
    public static int length(final CharSequence s) {
        return s == null ? 0 : s.length();
    }


    /**
     * Return the string with its first letter in upper case.
     *
     * @param s The string.
     * @return the string with its first letter in upper case
     */
    public static String capitalize(final String s) {
        if (isEmpty(s) || !Character.isLowerCase(s.charAt(0))) return s;
        // Subtracting 32 maps 'a'..'z' to 'A'..'Z', e.g. 'b' (98) becomes 'B' (66).
        return String.valueOf((char) (s.charAt(0) - 32)) + s.substring(1);
    }

    /**
     * Return the string with its first letter in lower case.
     *
     * @param s The string.
     * @return the string with its first letter in lower case
     */
    public static String decapitalize(final String s) {
        if (isEmpty(s) || !Character.isUpperCase(s.charAt(0))) return s;
        // Adding 32 is the reverse shift, e.g. 'B' (66) becomes 'b' (98).
        return String.valueOf((char) (s.charAt(0) + 32)) + s.substring(1);
    }

    /**
     * Return the reverse of the string s.
     *
     * @param s The string.
     * @return the reverse of the string s
     */
    public static String reverse(final String s) {
        int len = length(s);
        if (len <= 1) return s;
        // Swaps from both ends up to the middle; for odd lengths the middle char stays, e.g.
        // length 5 gives mid 2 and index 2 is untouched.
        int mid = len >> 1;
        char[] chars = s.toCharArray();
        char c;
        for (int i = 0; i < mid; i++) {
            c = chars[i];
            chars[i] = chars[len - i - 1];
            chars[len - i - 1] = c;
        }
        return new String(chars);
    }

    /**
     * Convert the string to half-width.
     *
     * @param s The string.
     * @return the half-width string
     */
    public static String toHalfWidth(final String s) {
        if (isEmpty(s)) return s;
        char[] cs = s.toCharArray();
        for (int i = 0, len = cs.length; i < len; ++i) {
            // 12288 is the ideographic space U+3000, which maps to the ASCII space.
            if (cs[i] == 12288) {
                cs[i] = ' ';
            } else if (65281 <= cs[i] && cs[i] <= 65374) {
                // Full-width forms 65281..65374 sit 65248 above ASCII '!'..'~', e.g. 65281 - 65248
                // = 33 ('!'); all other chars are copied unchanged.
                cs[i] = (char) (cs[i] - 65248);
            } else {
                cs[i] = cs[i];
            }
        }
        return new String(cs);
    }
    
    /**
     * Convert the string to full-width
     *
     * @param s The string
     * @return the full-width string
     */
    public static String toFullWidth(final String s) {
        if (isEmpty(s)) return s;
        char[] cs = s.toCharArray();
        for (int i = 0, len = cs.length; i < len; ++i) {
            if (cs[i] == 32) {
                cs[i] = (char) 12288;
            } else if (33 <= cs[i] && cs[i] <= 126) {
                // Printable ASCII 33..126 shifts up by 65248, e.g. 'A' (65) becomes 65313; control
                // chars and non-ASCII are kept.
                cs[i] = (char) (cs[i] + 65248);
            } else {
                cs[i] = cs[i];
            }
        }
        return new String(cs);
    }

    /**
     * Converts null string to "".
     *
     * @param s The string.
     * @return convert the string to ("")
     */
    public static String nullToEmpty(String s) {
        // Never returns null; non-null input comes back as the same instance.
        return s == null ? "" : s;
    }
}
