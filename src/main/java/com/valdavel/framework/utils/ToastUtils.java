/*
 * Static shortcuts that pass a message string or a string resource id on to ToastHelper.show.
 */
package com.valdavel.framework.utils;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.valdavel.basiclibrary.utils.ToastHelper;

/**
 * Toast 提示工具类
 */
public final class ToastUtils {
    public static void showToast(@NonNull String msg) {
        ToastHelper.show(msg);
    }

    public static void showToast(@StringRes int res) {
        ToastHelper.show(res);
    }

    public static void cancel() {

    }

}
