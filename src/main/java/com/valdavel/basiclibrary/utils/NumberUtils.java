/*
 * Thin null-safe wrappers over TextUtils, page names taken from simple class names, and comma
 * grouping of numeric strings. The page helpers all reduce to getPageName, so a page's key, id and
 * name are the same string.
 */
package com.valdavel.basiclibrary.utils;

import android.text.TextUtils;

/**
 * Small string checks and the page names used for page tracking.
 */
public class NumberUtils {

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public static boolean isSame(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /**
     * The simple class name of a page class.
     */
    public static String getPageName(Class<?> pageClass) {
        return pageClass == null ? "" : pageClass.getSimpleName();
    }

    /**
     * The simple class name of a page object (activity or fragment).
     */
    public static String getPageName(Object page) {
        // A Class passed as an Object is routed to the Class overload, so the result is that
        // class's own name rather than "Class".
        if (page instanceof Class) {
            return getPageName((Class<?>) page);
        }
        return page == null ? "" : page.getClass().getSimpleName();
    }

    public static String getPageKey(Object page) {
        return getPageName(page);
    }

    public static String getPageId(Object page) {
        return getPageName(page);
    }

    /**
     * Groups the integer digits in threes, keeping sign and decimals: "1234567.25" gives
     * "1,234,567.25".
     */
    public static String formatWithComma(String number) {
        if (TextUtils.isEmpty(number)) {
            return number;
        }
        String sign = "";
        String digits = number;
        // Only one leading sign is split off; the rest is not checked for digits.
        if (digits.startsWith("-") || digits.startsWith("+")) {
            sign = digits.substring(0, 1);
            digits = digits.substring(1);
        }
        String decimals = "";
        int dot = digits.indexOf('.');
        if (dot >= 0) {
            // Everything from the first dot on, dot included, is kept unchanged.
            decimals = digits.substring(dot);
            digits = digits.substring(0, dot);
        }
        StringBuilder sb = new StringBuilder();
        int len = digits.length();
        for (int i = 0; i < len; i++) {
            sb.append(digits.charAt(i));
            // left counts the digits still to come, and a comma follows each position where left
            // is a positive multiple of 3. For "1234567", commas follow index 0 (left 6) and index
            // 3 (left 3).
            int left = len - i - 1;
            if (left > 0 && left % 3 == 0) {
                sb.append(',');
            }
        }
        return sign + sb + decimals;
    }
}
