/*
 * Supplies the two parts of the daily key: the stored user id and today's date in the device time
 * zone. Locale.US keeps the date digits ASCII.
 */
package com.valdavel.basiclibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Parts of the daily sign-in key "<user id>_<yyyyMMdd>", so a stored key is valid for one user on
 * one day.
 */
public class SignKeyUtils {

    public static String getKeyPrefix() {
        return SharedPrefsHelper.getUserId();
    }

    public static String getKeySuffix() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
