/*
 * Converts dp to pixels and reports screen size from the DisplayMetrics of BaseApplication's
 * context; every call reads the metrics afresh. Several methods are aliases of dp2px. The two
 * Activity helpers reach hidden platform members by reflection: one asks ActivityInfo whether a
 * theme is translucent or floating, the other clears the activity's requested orientation. Both
 * swallow failures and return false.
 */
package com.valdavel.basiclibrary.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;

import com.valdavel.basiclibrary.base.BaseApplication;

import java.lang.reflect.Field;

/**
 * dp/px conversion and screen size, read from the application's display metrics.
 */
public class DisplayUtils {

    private static DisplayMetrics getMetrics() {
        return BaseApplication.getAppContext().getResources().getDisplayMetrics();
    }

    /**
     * Rounds to the nearest pixel, e.g. 10dp at density 2.75 gives 28px.
     */
    public static int dp2px(float dp) {
        return (int) (dp * getMetrics().density + 0.5f);
    }

    /**
     * Not rounded, for drawing code that accepts fractional pixels.
     */
    public static float dp2pxFloat(float dp) {
        return dp * getMetrics().density;
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int toPx(float dp) {
        return dp2px(dp);
    }

    public static int getPixelSize(float dp) {
        return dp2px(dp);
    }

    public static int getScreenWidth() {
        return getMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getMetrics().heightPixels;
    }

    /**
     * True when the activity's theme makes its window translucent, floating or swipe-to-dismiss,
     * read from the platform's Window styleable; false when it cannot be read.
     */
    public static boolean isTranslucentOrFloating(Activity activity) {
        boolean isTranslucentOrFloating = false;
        try {
            // The internal Window styleable array is looked up by name. If it is absent, a
            // ClassNotFoundException or NoSuchFieldException lands in the catch and false is
            // returned.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            TypedArray ta = activity.obtainStyledAttributes(styleableRes);
            java.lang.reflect.Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            // The hidden method is static, hence the null receiver.
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * Clears the activity's fixed orientation so the platform does not refuse the translucent
     * window. Returns whether it was changed.
     */
    public static boolean fixOrientation(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(activity);
            // The ActivityInfo object held by the activity is changed in place, so nothing has to
            // be written back.
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
