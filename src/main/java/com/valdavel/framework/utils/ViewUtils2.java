package com.valdavel.framework.utils;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * View helpers for an activity's window.
 */
public final class ViewUtils2 {

    private ViewUtils2() {
        throw new UnsupportedOperationException("工具类不能调用构造函数");
    }

    /**
     * @return the activity window's decor view, or null when the activity has no window
     */
    @Nullable
    public static View getRootView(@Nullable Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        return activity.getWindow().getDecorView();
    }
}
