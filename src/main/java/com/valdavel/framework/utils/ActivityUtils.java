/*
 * Static helpers for a page's onPause and onDestroy. One hides the soft keyboard through the
 * focused view's window token; the other closes the shared loading page when the page is really
 * finishing.
 */
package com.valdavel.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Work done for every framework page when it pauses or is destroyed.
 */
public final class ActivityUtils {

    private ActivityUtils() {
        // Throwing keeps the class from being instantiated, even through reflection.
        throw new UnsupportedOperationException("工具类不能调用构造函数");
    }

    /**
     * Hides the soft keyboard the page may have left open.
     */
    public static void onActivityPause(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /**
     * Lets go of the loading page that this page showed.
     */
    public static void onActivityDestroy(Context context) {
        // A page destroyed only to be recreated is not finishing, so its loading page survives. A
        // finishing page closes whichever loading page is current, not only one it started.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            com.valdavel.framework.ui.FrameworkLoadingActivity.dismiss();
        }
    }
}
