/*
 * Reads the installed package's version code and a distribution channel name, both through the
 * application context that BaseApplication provides.
 */
package com.valdavel.basiclibrary.utils;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.valdavel.basiclibrary.base.BaseApplication;

public class AppUtils {
    public static int getVersionCode() {
        try {
            return BaseApplication.getAppContext().getPackageManager().getPackageInfo(BaseApplication.getAppContext().getPackageName(), PackageManager.GET_META_DATA).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Reached only when the package manager cannot find this app's own package name; the stack
        // trace is printed and 0 is returned.
        return 0;
    }


    public static String getChannel() {
        String channel = com.meituan.android.walle.h.a(BaseApplication.getAppContext());
        // A null or empty lookup result falls back to the channel name "common".
        if (TextUtils.isEmpty(channel)) {
            channel = "common";
        }
        return channel;
    }
}
