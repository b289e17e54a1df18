package com.valdavel.basiclibrary.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.text.DecimalFormat;

public class MoneyFormatter {
    //可选的2位小数
    public static DecimalFormat optionalTwoDecimalFormat = new DecimalFormat("#.##");
    //保证2位小数
    public static DecimalFormat twoDecimalFormat = new DecimalFormat("#0.00");
    //整数部分分组，保留2位小数
    public static DecimalFormat groupedMoneyFormat = new DecimalFormat(",###,##0.00");
    public static DecimalFormat oneDecimalFormat = new DecimalFormat("#0.0");
    public static DecimalFormat optionalOneDecimalFormat = new DecimalFormat("#.#");

    /**
     * 可选的两个小数位
     * @param moneyInYuan 金额（元）
     */
    public static String formatOptional(double moneyInYuan){
        return optionalTwoDecimalFormat.format(moneyInYuan);
    }

    public static String format(DecimalFormat decimalFormat, double number){
        return decimalFormat.format(number);
    }

    /**
     * 固定的两个小数位
     */
    public static String formatTwoDecimals(double moneyInYuan){
        return twoDecimalFormat.format(moneyInYuan);
    }

    /**
     * 固定的一个小数位
     */
    public static String formatOneDecimal(double moneyInYuan) {
        return oneDecimalFormat.format(moneyInYuan);
    }


    /**
     * 返回固定的两个小数位
     * @param moneyInFen 金额（分）
     */
    public static String formatCentsTwoDecimals(double moneyInFen){
        // The value is in fen, so it is divided by 100 first: 12345 gives "123.45".
        return twoDecimalFormat.format(moneyInFen / 100);
    }

    public static String formatCentsOptional(double moneyInFen){
        // For example, 1250 gives "12.5" and 1200 gives "12".
        return optionalTwoDecimalFormat.format(moneyInFen / 100);
    }

    public static SpannableString formatPriceSpan(final double moneyInYuan){
        return buildPriceSpan(moneyInYuan, twoDecimalFormat);
    }

    public static SpannableString buildPriceSpan(final double moneyInYuan, DecimalFormat decimalFormat){
        String priceString = format(decimalFormat, moneyInYuan) + "元";
        SpannableString spanPriceString = new SpannableString(priceString);
        // true means the size is in dip, not pixels.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
        // Only the last character, the appended "元", is shrunk to 12 dip and greyed. For example,
        // "12.50元" styles just "元".
        spanPriceString.setSpan(sizeSpan, priceString.length() - 1, priceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#777777"));
        spanPriceString.setSpan(foregroundColorSpan, priceString.length() - 1, priceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanPriceString;
    }


}
