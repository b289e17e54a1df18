/*
 * Null-tolerant helpers for views and resources: every visibility call funnels into one private
 * loop that skips null entries and unchanged views, the state setters guard against null, and
 * resource lookups go through the context from BaseApplication.getAppContext so they need no view
 * or activity. The fast-click checks all end in the framework ViewUtils guard, so every caller
 * shares one click clock.
 */
package com.valdavel.basiclibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdavel.basiclibrary.base.BaseApplication;

/**
 * View visibility/state helpers and resource lookups on the application context. Null views are
 * ignored by every setter.
 */
public class ViewUtils {

    /**
     * show/visible, hide/gone and showView/setVisible each set the same state; the pairs differ
     * only in name.
     */
    public static void show(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    public static void hide(View... views) {
        setVisibility(View.GONE, views);
    }

    public static void visible(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    public static void gone(View... views) {
        setVisibility(View.GONE, views);
    }

    public static void invisible(View... views) {
        setVisibility(View.INVISIBLE, views);
    }

    public static void showView(View view) {
        setVisibility(View.VISIBLE, view);
    }

    public static void hideView(View view) {
        setVisibility(View.GONE, view);
    }

    public static void setVisible(View view) {
        setVisibility(View.VISIBLE, view);
    }

    /**
     * A false flag gives GONE, not INVISIBLE, so the view also gives up its layout space.
     */
    public static void setVisible(View view, boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE, view);
    }

    public static void setGone(View view) {
        setVisibility(View.GONE, view);
    }

    public static void setInvisible(View view) {
        setVisibility(View.INVISIBLE, view);
    }

    /**
     * Puts a recycled view back to its hidden state before its holder decides what to show.
     */
    public static void resetView(View view) {
        setVisibility(View.GONE, view);
    }

    /**
     * A single-view overload arrives here as a one-element array, so a null view becomes [null]
     * and is skipped in the loop; only a null array itself takes the early return.
     */
    private static void setVisibility(int visibility, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            // setVisibility is called only when the state really changes, so repeated show or hide
            // calls on an unchanged view do no work.
            if (view != null && view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
        }
    }

    public static void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public static void setSelected(View view, boolean selected) {
        if (view != null) {
            view.setSelected(selected);
        }
    }

    public static void setHighlighted(View view, boolean highlighted) {
        if (view != null) {
            view.setActivated(highlighted);
        }
    }

    /**
     * A dimmed view is drawn at half opacity.
     */
    public static void setDimmed(View view, boolean dimmed) {
        if (view != null) {
            view.setAlpha(dimmed ? 0.5f : 1f);
        }
    }

    /**
     * Gives the view a 2dp elevation shadow, or removes it. No effect below Lollipop.
     */
    public static void setShadow(View view, boolean shadow) {
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setElevation(shadow ? DisplayUtils.dp2px(2) : 0);
        }
    }

    public static View inflate(ViewGroup parent, @LayoutRes int layoutId) {
        // attachToRoot is false, so the parent supplies the layout params but the view is not
        // added to it; parent must not be null, because its context is read first.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * The activity the view's context wraps, or null when there is none.
     */
    public static Activity getActivity(View view) {
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        // Walks down the wrapper chain, for example from a theme wrapper to the activity it wraps;
        // the application context is a wrapper that is not an activity, and its base is not a
        // wrapper, so that path ends in null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static String getString(@StringRes int resId) {
        // These lookups work from any class, but they resolve resources through the application
        // context, not through an activity's.
        return BaseApplication.getAppContext().getString(resId);
    }

    public static String getString(@StringRes int resId, Object... formatArgs) {
        return BaseApplication.getAppContext().getString(resId, formatArgs);
    }

    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(BaseApplication.getAppContext(), resId);
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(BaseApplication.getAppContext(), resId);
    }

    /**
     * 500 ms is the default gap; any click less than that after the last accepted one counts as
     * fast.
     */
    public static boolean isFastClick() {
        return isFastClick(500);
    }

    /**
     * True when the last accepted click was less than interval ms ago: the one click guard of
     * framework's ViewUtils, shared by all callers.
     */
    public static boolean isFastClick(long interval) {
        return com.valdavel.framework.utils.ViewUtils.isFastClick(interval);
    }

    /**
     * The double-click names are aliases for isFastClick with the same 500 ms default and the same
     * shared guard.
     */
    public static boolean isFastDoubleClick() {
        return isFastClick(500);
    }

    public static boolean isFastDoubleClick(long interval) {
        return isFastClick(interval);
    }
}
