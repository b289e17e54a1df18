package com.valdavel.basiclibrary.utils;

/**
 * User values kept in SharedPrefsHelper, under the names the pay code uses.
 */
public class UserInfoUtils {

    public static String getString(String key) {
        return SharedPrefsHelper.readString(key);
    }

    /**
     * The last pay response, kept so an unfinished payment can be queried again.
     */
    public static void saveLastPayResponse(String json) {
        SharedPrefsHelper.setPayJson(json);
    }

    /**
     * The stored installment quota in yuan; 0 when none is stored or it is not a number.
     */
    public static float getCreditQuota() {
        return NumberParser.toFloatSafe(SharedPrefsHelper.getQdQuota());
    }
}
