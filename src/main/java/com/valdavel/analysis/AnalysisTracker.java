/*
 * Static logging entry points for analytics events. Every call writes one debug line under a
 * single tag, with the properties map printed through its toString.
 */
package com.valdavel.analysis;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

/**
 * Tracks named events with their properties; the record goes to the log.
 */
public final class AnalysisTracker {
    private static final String TAG = "AnalysisTracker";

    private AnalysisTracker() {
    }

    public static void trackEvent(Map<String, String> properties, String event) {
        Log.d(TAG, event + " " + properties);
    }

    public static void track(Map properties, String event) {
        Log.d(TAG, event + " " + properties);
    }

    public static void trackWebPage(Map<String, String> properties, Activity activity) {
        // The activity is optional: a null activity only drops the " in ClassName" suffix.
        Log.d(TAG, "web page " + properties + (activity != null ? " in " + activity.getClass().getSimpleName() : ""));
    }
}
