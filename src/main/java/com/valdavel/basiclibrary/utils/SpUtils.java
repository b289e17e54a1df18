package com.valdavel.basiclibrary.utils;

import android.content.Context;

/**
 * The typed preferences of PrefsUtil, under the get/put names some callers use.
 */
public class SpUtils extends PrefsUtil {

    public static void put(Context context, String key, Object value) {
        putValue(context, key, value);
    }

    /**
     * The default's type picks the stored type; see PrefsUtil.getValue.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        return getValue(context, key, defaultValue);
    }
}
