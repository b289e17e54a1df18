/*
 * Text and date helpers: blank checks that also treat the literal text null as blank, joining,
 * substring extraction, duration and file-size formatting, and date formatting. Date methods build
 * a new SimpleDateFormat per call in the default locale and time zone. The exception is
 * currentDate, which reuses the static dateFormat declared at the end of the class. textWidth and
 * the substring methods build on isBlank, so its rule about null text applies to them too.
 */
package com.valdavel.starcard.buy.util;

import android.text.TextPaint;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

public class StringUtils {

    public static String currentDate() {
        return dateFormat.format(Calendar.getInstance().getTime());
    }

    public static char charAt(String s, int index) {
        // Only null and empty strings are guarded, and both return a space; an index outside a
        // non-empty string still throws StringIndexOutOfBoundsException.
        if (null != s && s.length() > 0)
            return s.charAt(index);
        return ' ';
    }

    public static float textWidth(String text, float textSize) {
        if (isBlank(text)) {
            return 0;
        } else {
            TextPaint paint = new TextPaint();
            paint.setTextSize(textSize);
            // Measures the trimmed text and adds a tenth of the text size cut to an integer: size
            // 35 adds 3 and size 9 adds 0.
            return paint.measureText(text.trim()) + (int) (0.1 * textSize);
        }
    }


    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String FILE_TIME_PATTERN = "yyyy-MM-dd-HH-mm-ss";

    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(date);
    }

    public static String formatMillis(long millis, String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(new Date(millis));
    }

    public static String formatDate(Date date) {
        return formatDate(date, DATE_PATTERN);
    }

    public static String formatDate(long millis) {
        return formatDate(new Date(millis), DATE_PATTERN);
    }

    public static String today() {
        return formatDate(new Date(), DATE_PATTERN);
    }

    public static String fileTimestamp() {
        Date date = new Date(System.currentTimeMillis());
        return new SimpleDateFormat(FILE_TIME_PATTERN).format(date);
    }

    public static String currentDateTime() {
        return formatDate(new Date(), DATE_TIME_PATTERN);
    }

    public static String formatDateTime(Date date) {
        return formatDate(date, DATE_TIME_PATTERN);
    }

    public static String formatDateTime(long millis) {
        return formatDate(new Date(millis), DATE_TIME_PATTERN);
    }

    /**
     * TimeZone.getTimeZone falls back to GMT for an unrecognised ID. The formatter's zone, not the
     * Calendar's, decides the printed day.
     */
    public static String currentDateInZone(String zone) {
        TimeZone utc1 = TimeZone.getTimeZone(zone);
        Calendar calendar = Calendar.getInstance(utc1);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_PATTERN);
        simpleDateFormat.setTimeZone(utc1);
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String join(ArrayList<String> arrayList, String split) {
        StringBuilder sb = new StringBuilder();
        if (arrayList != null && arrayList.size() > 0) {
            for (String item : arrayList) {
                sb.append(item);
                sb.append(split);
            }
            // Each item is followed by split and then exactly one character is removed, so no
            // separator is left at the end only when split is one character: a and b with "," give
            // "a,b", while ", " leaves "a, b,".
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

    public static String join(Iterator<String> iterator, String split) {
        final StringBuilder sb = new StringBuilder();
        if (iterator != null) {
            while (iterator.hasNext()) {
                sb.append(iterator.next());
                sb.append(split);
            }
            // The length check makes an empty iterator yield an empty string.
            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
            }
        }
        return sb.toString();
    }

    public static boolean isBlank(String string) {
        // Case-insensitive, so NULL and Null count as blank, while a whitespace-only string does
        // not.
        return string == null || string.length() == 0 || string.equalsIgnoreCase("null");
    }

    public static boolean isNotBlank(String string) {
        return !isBlank(string);
    }

    public static String trimToEmpty(String string) {
        return string == null ? EMPTY : string.trim();
    }

    public static final String EMPTY = "";

    public static String formatDuration(final long millis) {
        // Whole seconds are split into parts: 3725000 ms is 3725 s, giving 1 hour, 2 minutes and 5
        // seconds; hours are not wrapped. Three values are passed when there is at least one hour,
        // otherwise two.
        int seconds = (int) (millis / 1000) % 60;
        int minutes = (int) (millis / 1000) / 60 % 60;
        int hours = (int) (millis / 1000) / 3600;
        if (hours > 0) {
            return String.format("", hours, minutes, seconds);
        } else {
            return String.format("", minutes, seconds);
        }
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static String formatSeconds(int seconds) {
        // Hours are discarded: 3725 seconds gives m = 62 % 60 = 2 and s = 5.
        int s = seconds % 60;
        int m = seconds / 60;
        m = m % 60;
        return String.format("", m, s);
    }

    private static final double kilobyte = 1024;
    private static final double megabyte = kilobyte * kilobyte;
    private static final double gigabyte = megabyte * kilobyte;

    /**
     * Thresholds use binary units: 1023 is returned as the bare count, 1536 gives kb = 1.5, and 3
     * * 1024 * 1024 gives mb = 3.0.
     */
    public static String formatFileSize(long size) {
        String showSize = "";
        if (size < kilobyte) {
            showSize = size + "";
        } else if (size < megabyte) {
            double kb = size / kilobyte;
            showSize = String.format("", kb) + "";
        } else if (size < gigabyte) {
            double mb = size / megabyte;
            showSize = String.format("", mb) + "";
        } else {
            double gb = size / gigabyte;
            showSize = String.format("", gb) + "";
        }
        return showSize;
    }

    /**
     * open must be non-null because its length is read first. The close search starts after open,
     * so a[b]c with [ and ] gives b; a missing open, a missing close or a blank close yields an
     * empty string.
     */
    public static String substringBetween(final String str, final String open, final String close) {
        final int openLength = open.length();
        final int start = isBlank(open) ? 0 : str.indexOf(open);
        if (start > -1) {
            final int end = isBlank(close) ? -1 : str.indexOf(close, start + openLength);
            if (end > -1) {
                return str.substring(start + open.length(), end);
            }
        }
        return "";
    }

    /**
     * A missing or blank close returns everything after open, so a[bc gives bc; only a missing
     * open falls back to defaultValue.
     */
    public static String substringBetweenOr(final String str, final String open, final String close, final String defaultValue) {
        final int openLength = open.length();
        final int start = isBlank(open) ? 0 : str.indexOf(open);
        if (start > -1) {
            final int end = isBlank(close) ? -1 : str.indexOf(close, start + openLength);
            if (end > -1) {
                return str.substring(start + open.length(), end);
            } else {
                return str.substring(start + open.length());
            }
        }
        return defaultValue;
    }

    public static String substringBetweenOrEmpty(final String str, final String open, final String close) {
        return substringBetweenOr(str, open, close, "");
    }

    public static String concat(final String... args) {
        final StringBuilder builder = new StringBuilder();
        if (args != null) {
            for (final String arg : args) {
                // Null arguments are skipped and a null array yields an empty string, so concat of
                // a, null and b gives ab.
                if (arg != null) builder.append(arg);
            }
        }
        return builder.toString();
    }

    public static String nullToEmpty(String src) {
        return src == null ? "" : src;
    }

    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("");
}
