/*
 * Formats and parses dates into display strings: clock times, relative labels, weekday names and
 * day or hour or minute durations, for the device's default locale and time zone. Most methods
 * share one static SimpleDateFormat. Each use first calls applyPattern and only then parse or
 * format, so whatever pattern an earlier call left behind does not matter. The String-input
 * methods parse with a fixed pattern and return an empty string for empty input or a
 * ParseException. The weekday helpers turn Calendar.DAY_OF_WEEK into an index into one of two
 * seven-entry name tables.
 */
package com.valdavel.starcard.datetime;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtils {
    /**
     * Shared by formatDate, currentMonthDay, formatWithWeekday and reformatDate, and re-patterned
     * on every call rather than holding a fixed format.
     */
    private static SimpleDateFormat formatter = new SimpleDateFormat();

    /**
     * Full weekday names, indexed 0 to 6 starting at Sunday to match dayOfWeekIndex and the
     * DAY_OF_WEEK minus one computations below.
     */
    private static String[] weekNames = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /**
     * Short weekday names in the same Sunday-first order, used only by formatWithWeekday.
     */
    private static String[] weekNamesShort = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Shows only the clock time when millis falls on today's local date, and otherwise the full
     * date and minute.
     */
    public static String formatTime(long millis) {
        return formatDate(new Date(millis), isSameDay(System.currentTimeMillis(), millis) ? "HH:mm" : "yyyy-MM-dd HH:mm");
    }

    public static String formatDateTime(long millis) {
        return formatDate(new Date(millis), "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatMillis(long millis, String dateFormat) {
        return formatDate(new Date(millis), dateFormat);
    }

    public static String formatMinute(long millis) {
        return formatDate(new Date(millis), "yyyy-MM-dd HH:mm");
    }

    public static String formatFriendly(Long time) {
        Long ONE_MINUTE = 60 * 1000L;
        Long ONE_HOUR = 60 * ONE_MINUTE;
        Long ONE_DAY = 24 * ONE_HOUR;
        Long THREE_DAY = 3 * ONE_DAY;
        // A time in the future gives a negative diff, so it falls into the first branch like
        // anything under a minute old.
        Long diff = Long.valueOf(System.currentTimeMillis()) - time;
        if (diff < ONE_MINUTE) {
            return "刚刚";
        } else if (diff >= ONE_MINUTE && diff < ONE_HOUR) {
            return diff / ONE_MINUTE + "分前";
        } else if (diff >= ONE_HOUR && diff < ONE_DAY) {
            return diff / ONE_HOUR + "小时前";
        } else if (diff >= ONE_DAY && diff <= THREE_DAY) {
            return diff / ONE_DAY + "天前";
        } else {
            return formatTime(time);
        }
    }

    public static String formatChatTime(long millis, boolean hasTodayName) {
        Date date = new Date(millis);
        Date now = new Date();
        // Checks the order of cases: same local day, then under 24 elapsed hours (yesterday
        // label), then under 6 days (weekday name), then same year (MM-dd), else yy-MM-dd.
        if (isSameDay(System.currentTimeMillis(), millis)) {
            return formatDate(date, "HH:mm");
        } else {
            // Elapsed whole seconds. For example, 30 hours back gives 108000, which reaches the
            // 86400 threshold and so gets a weekday name.
            int interval = (int) ((System.currentTimeMillis() - millis) / 1000);
            if (interval >= 60 * 60 * 24) {
                if (interval < 60 * 60 * 24 * 6) {
                    int a = dayOfWeekIndex(date);
                    return weekNames[a];
                }
                // Date.getYear counts years from 1900 for both dates, so comparing the offsets
                // compares the calendar years.
                if (date.getYear() == now.getYear()) {
                    return formatDate(date, "MM-dd");
                }
                return formatDate(date, "yy-MM-dd");
            } else {
                if (hasTodayName) {
                    return "昨天 " + formatDate(date, "HH:mm");
                }
                return "昨天";
            }
        }
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). Subtracting one gives 0 to 6, the
     * index into weekNames. For example, a Wednesday gives 4 - 1 = 3.
     */
    public static int dayOfWeekIndex(Date now) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek < 0) {
            dayOfWeek = 0;
        }
        return dayOfWeek;
    }

    public static String weekdayOf(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Date d = null;
        try {
            d = new SimpleDateFormat("yyyy-MM-dd").parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (dayOfWeek < 0) {
                dayOfWeek = 0;
            }
            return weekNames[dayOfWeek];
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Both inputs must be "yyyy-MM-dd HH:mm". Hours are whole elapsed hours and minutes are the
     * remainder: 09:15 to 10:45 gives 90 minutes, so "1时30分". Under an hour gives only the
     * minutes, for example "45分".
     */
    public static String durationBetween(String dateFrom, String dateTo) {
        if (TextUtils.isEmpty(dateFrom) || TextUtils.isEmpty(dateTo)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            long fromTime = format.parse(dateFrom).getTime();
            long toTime = format.parse(dateTo).getTime();
            long diff = toTime - fromTime;
            int hour = (int) (diff / (1000 * 60 * 60));
            int minute = (int) (diff / (1000 * 60)) % 60;
            if (hour == 0) {
                return (minute) + "分";
            }
            return String.format("%s时%s分", hour + "", minute + "");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatHourMinute(String fmt) {
        if (TextUtils.isEmpty(fmt)) {
            return "";
        }
        try {
            return formatDate(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(fmt), "HH:mm");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" input but outputs the month and day joined by a colon, not a time
     * of day.
     */
    public static String formatMonthDayColon(String fmt) {
        if (TextUtils.isEmpty(fmt)) {
            return "";
        }
        try {
            return formatDate(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(fmt), "MM:dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatDateWithWeekday(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int dayOfWeek = calendar.get(calendar.DAY_OF_WEEK) - 1;
            if (dayOfWeek < 0) {
                dayOfWeek = 0;
            }
            return formatDate(date, "MM-dd") + " " + weekNames[dayOfWeek];
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The shared formatter is switched to fmtIn for parsing. formatDate then re-applies fmtOut, so
     * the parse must finish before the output pattern is set.
     */
    public static String formatWithWeekday(String dateStr, String fmtIn, String fmtOut) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        try {
            formatter.applyPattern(fmtIn);
            Date date = formatter.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int dayOfWeek = calendar.get(calendar.DAY_OF_WEEK) - 1;
            if (dayOfWeek < 0) {
                dayOfWeek = 0;
            }
            return formatDate(date, fmtOut) + " " + weekNamesShort[dayOfWeek];
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Days are calendar days in the device's default time zone, so two instants match only when
     * they share a local date.
     */
    public static boolean isSameDay(long millis1, long millis2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(millis1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(millis2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public static String formatDate(Date date, String fmt) {
        formatter.applyPattern(fmt);
        return formatter.format(date);
    }

    public static String currentMonthDay() {
        formatter.applyPattern("MM-dd");
        return formatter.format(new Date());
    }

    /**
     * v is a count of minutes. For example, 1510 splits into 1 day (1440), leaving 70, which is 1
     * hour and 10 minutes: "1天1小时10分钟". Zero parts are left out, so 0 returns an empty string and
     * 60 returns "1小时".
     */
    public static String formatDuration(int v) {
        StringBuilder sb = new StringBuilder();
        int day = v / (60 * 24);
        int h = v - (day * 60 * 24);
        int hour = h / 60;
        int minute = h - hour * 60;
        if (day > 0) {
            sb.append(day + "天");
        }
        if (hour > 0) {
            sb.append(hour + "小时");
        }
        if (minute > 0) {
            sb.append(minute + "分钟");
        }
        return sb.toString();
    }

    public static String toMonthDay(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            return formatDate(new SimpleDateFormat("yyyy-MM-dd").parse(date), "MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Input must be "yyyy-MM-dd". It is re-rendered in newFmt through the same shared formatter
     * after parsing.
     */
    public static String reformatDate(String date, String newFmt) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            formatter.applyPattern("yyyy-MM-dd");
            return formatDate(formatter.parse(date), newFmt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Like formatTime, but other days show only month/day without the year or time.
     */
    public static String formatShortTime(long millis) {
        return formatDate(new Date(millis), isSameDay(System.currentTimeMillis(), millis) ? "HH:mm" : "MM/dd");
    }
}
