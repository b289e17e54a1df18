/*
 * Shows short toasts from text or from a string resource; the resource is resolved through
 * ViewUtils before being handed to ToastUtils.
 */
package com.valdavel.basiclibrary.utils;

import android.support.annotation.StringRes;

/**
 * Short toasts through ToastUtils.
 */
public class ToastHelper {

    public static void show(String msg) {
        ToastUtils.showShort(msg);
    }

    public static void show(@StringRes int resId) {
        ToastUtils.showShort(ViewUtils.getString(resId));
    }
}
