/*
 * Null-safe emptiness and blankness tests, plus masking of certificate numbers for display.
 */
package com.valdavel.basiclibrary.utils;

import android.text.TextUtils;

/**
 * Null-safe string checks.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence value) {
        return TextUtils.isEmpty(value);
    }

    public static boolean isNotEmpty(CharSequence value) {
        return !TextUtils.isEmpty(value);
    }

    /**
     * True for null, empty and whitespace-only text.
     */
    public static boolean isBlank(CharSequence value) {
        // trim removes only characters up to U+0020, so other Unicode spaces count as content.
        return value == null || value.toString().trim().length() == 0;
    }

    /**
     * Keeps the first 4 and last 4 characters of a certificate number and stars the rest, e.g.
     * "110101199001011234" gives "1101**********1234". Numbers of 8 characters or fewer are
     * returned unchanged.
     */
    public static String hideCertNo(String certNo) {
        if (certNo == null || certNo.length() <= 8) {
            return certNo;
        }
        StringBuilder sb = new StringBuilder(certNo.substring(0, 4));
        // One star per hidden character, so the masked text keeps the original length.
        for (int i = 4; i < certNo.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(certNo.substring(certNo.length() - 4)).toString();
    }
}
