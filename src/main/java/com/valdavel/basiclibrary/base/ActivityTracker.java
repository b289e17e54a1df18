/*
 * Turns activity opens and closes into analytics events, each carrying the activity's fully
 * qualified class name under the key "page".
 */
package com.valdavel.basiclibrary.base;

import android.app.Activity;

import com.valdavel.analysis.AnalysisTracker;

import java.util.Collections;

/**
 * Records each activity the app opens and closes, by its class name, in the app's analytics log.
 */
public final class ActivityTracker {

    private ActivityTracker() {
    }

    public static void track(Activity activity) {
        // Uses getName, not getSimpleName, so the package is included.
        AnalysisTracker.track(Collections.singletonMap("page", activity.getClass().getName()), "activity_open");
    }

    public static void untrack(Activity activity) {
        AnalysisTracker.track(Collections.singletonMap("page", activity.getClass().getName()), "activity_close");
    }
}
