/*
 * Converts epoch times to local dates and classifies a traveller's age. The birth date comes
 * either from an 18-character certificate number or from any date string that holds yyyyMMdd
 * digits. Both paths reduce the date to an eight-digit yyyyMMdd string and meet in ageOn, which
 * compares it with the use date as integers. The is* methods then test that age against BABY_AGE
 * and CHILD_AGE.
 */
package com.valdavel.basiclibrary.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting, day arithmetic and the passenger age checks (baby under 2, child from 2 to
 * under 12 on the travel date).
 */
public class DateUtils {

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    private static final int BABY_AGE = 2;
    private static final int CHILD_AGE = 12;

    /**
     * A new SimpleDateFormat is built on every call, using the default locale and time zone.
     */
    public static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The start of the local day containing the given time, both in seconds.
     */
    public static long dayOf(long seconds) {
        // Calendar.getInstance uses the default time zone, so the result is local midnight. The
        // seconds are scaled to milliseconds and back, which drops any sub-second part.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(seconds * 1000);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    public static boolean isBabyByCertNo(String certNo, String useDate) {
        int age = ageOn(birthFromCertNo(certNo), useDate);
        // ageOn returns -1 for an unreadable date or for a birth after the use date, so the lower
        // bound keeps those out of the baby case.
        return age >= 0 && age < BABY_AGE;
    }

    public static boolean isChildByCertNo(String certNo, String useDate) {
        int age = ageOn(birthFromCertNo(certNo), useDate);
        // An age of exactly 12 on the use date counts as neither baby nor child.
        return age >= BABY_AGE && age < CHILD_AGE;
    }

    public static boolean isBabyByBornDate(String bornDate, String useDate) {
        int age = ageOn(digitsOf(bornDate), useDate);
        return age >= 0 && age < BABY_AGE;
    }

    public static boolean isChildByBornDate(String bornDate, String useDate) {
        int age = ageOn(digitsOf(bornDate), useDate);
        return age >= BABY_AGE && age < CHILD_AGE;
    }

    /**
     * yyyyMMdd from an 18-digit resident id (digits 7 to 14), or null for any other number.
     */
    private static String birthFromCertNo(String certNo) {
        // Length is checked after trimming, so surrounding spaces are allowed. The eight
        // characters are not checked for digits here; ageOn turns non-digits into -1.
        if (certNo == null || certNo.trim().length() != 18) {
            return null;
        }
        return certNo.trim().substring(6, 14);
    }

    private static String digitsOf(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        // All separators are stripped and the first eight digits are kept. For example,
        // "2020-03-05 10:00" becomes "202003051000" and then "20200305". Fewer than eight digits
        // gives null.
        String digits = date.replaceAll("[^0-9]", "");
        return digits.length() >= 8 ? digits.substring(0, 8) : null;
    }

    /**
     * Full years between birth (yyyyMMdd) and the use date (any form with yyyy MM dd digits,
     * today when empty); -1 when either cannot be read.
     */
    private static int ageOn(String birth, String useDate) {
        // An empty use date means today, formatted straight to yyyyMMdd.
        String use = TextUtils.isEmpty(useDate) ? format("yyyyMMdd", System.currentTimeMillis()) : digitsOf(useDate);
        if (birth == null || use == null) {
            return -1;
        }
        try {
            int b = Integer.parseInt(birth);
            int u = Integer.parseInt(use);
            // A birth after the use date yields -1 rather than a negative age.
            if (u < b) {
                return -1;
            }
            // yyyyMMdd numbers: the year difference, less one if the birthday is still ahead.
            return (u - b) / 10000;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
