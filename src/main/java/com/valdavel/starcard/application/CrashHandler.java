/*
 * Replaces the process-wide default uncaught exception handler once init runs, keeping the
 * previous handler. Every crash is reported to analytics first. Because hasThrowable is true for
 * any non-null throwable, a real exception always ends in a crash-exit report and a process kill.
 * The previous handler is reached only for a null throwable.
 */
package com.valdavel.starcard.application;

import android.content.Context;

import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.starcard.MainApplication;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";
    private static CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context appContext;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context appContext) {
        this.appContext = appContext;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Must follow saving the previous handler, otherwise defaultHandler would capture this
        // instance and forward crashes to itself.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        com.valdavel.analysis.AnalyticsReporter.reportCrash(AppUtils2.getAppContext(), e);
        if (!hasThrowable(e) && defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            try {
                com.valdavel.analysis.AnalyticsReporter.onCrashExit(MainApplication.getAppContext2());
            } catch (Exception e1) {
                // ignored, the process is killed right after
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    private boolean hasThrowable(Throwable e) {
        return e != null;
    }


}
