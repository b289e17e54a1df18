// Stand-in for SwipeBackHelper (not served): keeps one SwipeBackPage per activity between
// onCreate and onDestroy. No swipe gesture is attached (see SwipeBackPage).
package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackHelper {

    private static final List<SwipeBackPage> pages = new ArrayList<>();

    private static SwipeBackPage find(Activity activity) {
        for (SwipeBackPage page : pages) {
            if (page.activity == activity) {
                return page;
            }
        }
        return null;
    }

    public static void onCreate(Activity activity) {
        if (find(activity) == null) {
            pages.add(new SwipeBackPage(activity));
        }
    }

    public static void onPostCreate(Activity activity) {
        onCreate(activity);
    }

    public static void onDestroy(Activity activity) {
        SwipeBackPage page = find(activity);
        if (page != null) {
            pages.remove(page);
        }
    }

    /** The page of this activity; created here when onCreate was not called for it. */
    public static SwipeBackPage getCurrentPage(Activity activity) {
        SwipeBackPage page = find(activity);
        // The library throws a RuntimeException when onCreate was not called first; this stub
        // instead creates and registers the missing page, so this call never fails.
        if (page == null) {
            page = new SwipeBackPage(activity);
            pages.add(page);
        }
        return page;
    }
}
