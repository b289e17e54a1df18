/*
 * Cleans and searches contact phone entries: one method strips every non-digit from each entry's
 * number in place, and the other returns the name of the first entry whose number equals a given
 * string.
 */
package com.valdavel.starcard.recharge.util;

import android.text.TextUtils;

import com.valdavel.basiclibrary.bean.puhui.PhoneInfo;
import com.valdavel.basiclibrary.utils.CollectionUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumberHelper {

    public static void normalizePhoneNumbers(List<PhoneInfo> info) {
        if (CollectionUtils.isEmpty(info)) {
            return;
        }
        // Example: "(010) 123-45" becomes "01012345"; trim changes nothing once all whitespace is
        // gone.
        String regex = "[^0-9]";
        Pattern numberPattern = Pattern.compile(regex);
        Matcher m;
        for (PhoneInfo phoneInfo : info) {
            m = numberPattern.matcher(phoneInfo.getNumber());
            phoneInfo.setNumber(m.replaceAll("").trim());
        }
    }

    /**
     * Matching is exact string equality, so a number is found only if it is stored in the same
     * form. Empty input and no match both return "".
     */
    public static String findNameByNumber(List<PhoneInfo> info, String number) {
        if (CollectionUtils.isEmpty(info) || TextUtils.isEmpty(number)) {
            return "";
        }
        for (PhoneInfo phoneInfo : info) {
            if (number.equals(phoneInfo.getNumber())) {
                return phoneInfo.getName();
            }
        }
        return "";
    }
}
