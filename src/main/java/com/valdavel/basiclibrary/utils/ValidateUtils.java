/*
 * Checks input formats with precompiled regular expressions; the phone check trims the input and
 * then needs the whole string to match the pattern.
 */
package com.valdavel.basiclibrary.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class ValidateUtils {

    /**
     * Mainland mobile numbers: 11 digits starting with 1 and a second digit from 3 to 9.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNumber(String phone) {
        // Null or empty input returns false before the matcher runs; surrounding spaces are
        // trimmed, so " 13" followed by nine digits and a trailing space still passes.
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone.trim()).matches();
    }
}
