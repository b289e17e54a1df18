/*
 * Wraps android.util.Log so that each call writes only while DEBUG_ENABLED is true, and otherwise
 * does nothing and returns 0 where it has a return value. Overloads without a tag use the app's
 * package name as the tag. Both static fields are set when the class first loads, so
 * BaseApplication must already have its context before any logging call.
 */
package com.valdavel.basiclibrary.utils;

import android.util.Log;

import com.valdavel.basiclibrary.base.BaseApplication;

public class LogUtils {

    public static String PACKAGE_TAG = BaseApplication.getAppContext().getPackageName();

    /**
     * 是否是debug模式
     */
    public static boolean DEBUG_ENABLED = AppUtils2.isDebugMode();


    /**
     * When enabled, returns Log's own result, as the other int-returning methods here do.
     */
    public static int verbose(String msg) {
        if (DEBUG_ENABLED) {
            return Log.v(PACKAGE_TAG, msg);
        }
        return 0;
    }

    public static int warn(String msg) {
        if (DEBUG_ENABLED) {
            return Log.w(PACKAGE_TAG, msg);
        }
        return 0;
    }

    public static int error(String msg) {
        if (DEBUG_ENABLED) {
            return Log.e(PACKAGE_TAG, msg);
        }
        return 0;
    }

    /**
     * Unlike its siblings it returns nothing, and it substitutes a fixed text for a null message.
     */
    public static void errorNullSafe(String msg) {
        if (DEBUG_ENABLED) {
            Log.e(PACKAGE_TAG, msg == null ? "info msg is null" : msg);
        }
    }

    public static int debug(String msg) {
        if (DEBUG_ENABLED) {
            return Log.d(PACKAGE_TAG, msg);
        }
        return 0;
    }

    public static int infoNullSafe(String msg) {
        if (DEBUG_ENABLED) {
            return Log.i(PACKAGE_TAG, msg == null ? "info msg is null" : msg);
        }
        return 0;
    }

    public static int verbose(String tag, String msg) {
        if (DEBUG_ENABLED) {
            return Log.v(tag, msg);
        }
        return 0;
    }

    public static int verbose(String tag, String msg, Throwable tr) {
        if (DEBUG_ENABLED) {
            return Log.v(tag, msg, tr);
        }
        return 0;
    }

    public static int debug(String tag, String msg) {
        if (DEBUG_ENABLED) {
            return Log.d(tag, msg);
        }
        return 0;
    }

    public static int debug(String tag, String msg, Throwable tr) {
        if (DEBUG_ENABLED) {
            return Log.d(tag, msg, tr);
        }
        return 0;
    }

    /**
     * 打印日志,按3000字符分段输出
     */
    public static int errorChunked(String tag, String log){
        if (DEBUG_ENABLED) {
            int max_str_length = 3000;
            log = log.trim();
             int i = 0;
            while (i < log.length()) {
                int end = log.length() <= (i + max_str_length) ? log.length() : i + max_str_length;
                String substring = log.substring(i, end);
                Log.e(tag, substring);
                i = end;
            }
        }
        return 0;
    }
    /**
     * Logs only the throwable's message, with String.valueOf turning a null message into "null";
     * no stack trace is written.
     */
    public static int error(String tag, Throwable tr) {
        if (DEBUG_ENABLED) {
            return Log.e(tag, String.valueOf(tr.getMessage()));
        }
        return 0;
    }

    public static int error(String tag, String msg, Throwable tr) {
        if (DEBUG_ENABLED) {
            return Log.e(tag, msg, tr);
        }
        return 0;
    }

    public static int warn(String tag, String msg) {
        if (DEBUG_ENABLED) {
            return Log.w(tag, msg);
        }
        return 0;
    }

    public static int warn(String tag, String msg, Throwable tr) {
        if (DEBUG_ENABLED) {
            return Log.w(tag, msg, tr);
        }
        return 0;
    }

    public static int info(String tag, String msg) {
        if (DEBUG_ENABLED) {
            return Log.i(tag, msg);
        }
        return 0;
    }

    public static int info(String tag, String msg, Throwable tr) {
        if (DEBUG_ENABLED) {
            return Log.i(tag, msg, tr);
        }
        return 0;
    }

}
