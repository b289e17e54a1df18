/*
 * Decides per page whether lifecycle events are logged, logs them, and offers static event and
 * crash logging. Resume and pause need shouldCountPage and isTrackEnabled to be true and isPaused
 * to be false. Start and end need isStartEnabled or isEndEnabled and not isPaused. Subclasses
 * change what is reported only by overriding these hooks.
 */
package com.valdavel.analysis;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Reports page visits and events. Pages make one instance and override the hooks that decide
 * whether a visit is counted; the report itself goes to the log.
 */
public class AnalyticsReporter {
    private static final String TAG = "Analytics";

    /**
     * Whether a resumed/paused page counts (onPageResume/onPagePause).
     */
    protected boolean shouldCountPage() {
        return true;
    }

    protected boolean isOnlineEnvironment() {
        return false;
    }

    /**
     * Whether resume/pause of a fragment page is reported.
     */
    protected boolean isTrackEnabled() {
        return true;
    }

    /**
     * Defaults to isEnabled, so overriding isEnabled alone turns off both start and end reporting.
     */
    protected boolean isStartEnabled() {
        return isEnabled();
    }

    protected boolean isEndEnabled() {
        return isEnabled();
    }

    protected boolean isEnabled() {
        return true;
    }

    protected boolean isPaused() {
        return false;
    }

    public void onPageResume(Context context, String page) {
        if (shouldCountPage() && isTrackEnabled() && !isPaused()) {
            log("resume", page);
        }
    }

    public void onPagePause(Context context, String page) {
        if (shouldCountPage() && isTrackEnabled() && !isPaused()) {
            log("pause", page);
        }
    }

    public void onPageStart(Context context, String page) {
        if (isStartEnabled() && !isPaused()) {
            log("start", page);
        }
    }

    public void onPageEnd(Context context, String page) {
        if (isEndEnabled() && !isPaused()) {
            log("end", page);
        }
    }

    private void log(String what, String page) {
        // With the default isOnlineEnvironment of false every line ends in " (test)", e.g.
        // log("start", "Home") writes "page start: Home (test)".
        Log.d(TAG, "page " + what + ": " + page + (isOnlineEnvironment() ? "" : " (test)"));
    }

    public static void onEvent(Context context, String event) {
        Log.d(TAG, "event: " + event);
    }

    public static void onEvent(Context context, String event, Map<String, String> values) {
        Log.d(TAG, "event: " + event + " " + values);
    }

    /**
     * Same as onEvent without values; none of the static methods use the context argument.
     */
    public static void reportEvent(Context context, String event) {
        onEvent(context, event);
    }

    public static void reset() {
        Log.d(TAG, "reset");
    }

    public static void reportCrash(Context context, Throwable e) {
        Log.e(TAG, "crash", e);
    }

    public static void onCrashExit(Context context) {
        Log.d(TAG, "crash exit");
    }
}
