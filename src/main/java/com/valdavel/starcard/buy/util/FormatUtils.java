/*
 * Formatting helpers for elapsed seconds, date-time text, string resources and money amounts. The
 * money methods share two public static DecimalFormat instances: moneyFormat with a fixed
 * two-decimal pattern, and numberFormat. roundUpAmount reconfigures numberFormat on every call, so
 * any other user of numberFormat sees those settings afterwards.
 */
package com.valdavel.starcard.buy.util;

import android.support.annotation.StringRes;

import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.utils.NumberParser;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class FormatUtils {

    /**
     * 计算两个时间点之间相差的秒数，相差大于0且不足1秒时返回1
     *
     * @return 相差的秒数
     */
    public static long secondsBetween(long before, long after) {
        if (before > after) { // 开始时间大于结束时间
            return 0L;
        }
        long millis = after - before;
        // Partial seconds are truncated except below one: 1 to 999 ms gives 1, 0 ms falls through
        // to 0, and 2500 ms gives 2.
        if (millis > 0L && millis < 1000) {
            return 1L; // 毫秒数小于1000，则返回1
        }
        return millis / 1000;
    }

    /**
     * Public and non-final, so reassigning it changes formatDateTime output for every caller.
     */
    public static String datePattern = "yyyy-MM-dd HH:mm:ss";

    public static String formatDateTime(long timestamp) {
        // The long is accepted by SimpleDateFormat.format as epoch milliseconds, and the device's
        // default time zone applies.
        return new SimpleDateFormat(datePattern, Locale.CANADA).format(timestamp).trim();
    }

    /**
     * 获取字符串资源
     */
    public static String getString2(@StringRes int result) {
        return BaseApplication.getAppContext().getString(result);
    }

    /**
     * The pattern gives exactly two decimals and at least one integer digit, so 3 gives 3.00 and
     * 0.5 gives 0.50, using the default locale's decimal separator.
     */
    public static DecimalFormat moneyFormat = new DecimalFormat("#0.00");
    public static DecimalFormat numberFormat = new DecimalFormat();

    public static String formatMoney(String value) {
        return moneyFormat.format(NumberParser.toDoubleSafe(value));
    }

    public static String formatMoney(double value) {
        return moneyFormat.format(value);
    }

    public static String formatPrice(String money) {
        return String.format(Locale.getDefault(), "", moneyFormat.format(NumberParser.toDoubleSafe(money)));
    }

    public static String formatPrice(double money) {
        return String.format(Locale.getDefault(), "", moneyFormat.format(money));
    }

    public static String formatAmount(String money) {
        return String.format(Locale.getDefault(), "", moneyFormat.format(NumberParser.toDoubleSafe(money)));
    }

    public static String formatAmount(double money) {
        return String.format(Locale.getDefault(), "", moneyFormat.format(money));
    }

    /**
     * 保留两位小数并向上取整，如 0.001 格式化为 0.01
     */
    public static double roundUpAmount(Object money) {

        // UP rounds away from zero at two decimals, grouping size 0 keeps separators out, and US
        // symbols force a dot, so the text parses back: 0.001 gives 0.01 and 1234.567 gives
        // 1234.57. A null or non-numeric argument makes Double.parseDouble throw
        // NumberFormatException.
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setGroupingSize(0);
        numberFormat.setRoundingMode(RoundingMode.UP);
        numberFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.US));
        return NumberParser.toDoubleSafe(
                numberFormat.format(Double.parseDouble(String.valueOf(money)))
        );
    }

}
