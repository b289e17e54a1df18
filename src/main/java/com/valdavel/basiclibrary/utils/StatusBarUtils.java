/*
 * Colours the status bar or makes it translucent by drawing the app's own views under it, and
 * switches the status bar icons between light and dark. Each colouring path first lets the window
 * draw under the bar: on API 21 and later it makes the system bar transparent, on API 19–20 it
 * sets the translucent flag, and below 19 it does nothing. It then finds or creates decor-view
 * children sized to the status-bar height, one with id R.id.statusbar_view filled with the colour
 * and one with id R.id.translucent_view holding a black overlay. Because both views are looked up
 * by id first, repeated calls recolour the existing views instead of stacking new ones. Dark-mode
 * switching tries two vendor-specific reflective hooks before the platform flag.
 */
package com.valdavel.basiclibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.FloatRange;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.valdavel.basiclibrary.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {
    /**
     * Overlay darkness used when no alpha is given: 0.2 on API 21+ and 0.3 on API 19–20. For
     * example, 0.2 becomes alpha (int)(0.2*255) = 51 in addTranslucentView.
     */
    private static float defaultAlpha = Build.VERSION.SDK_INT >= 21 ? 0.2f : 0.3f;

    /**
     * The Activity and default-alpha overloads all end in the four-argument Window variant.
     */
    public static void setStatusBarColor(Activity activity, @ColorInt int colorOn) {
        setStatusBarColor(activity, colorOn, defaultAlpha);
    }

    public static void setStatusBarColor(Activity activity, @ColorInt int colorOn,
                                         @FloatRange(from = 0.0, to = 1.0) float statusBarAlpha) {
        Window window = activity.getWindow();
        setStatusBarColor(window, colorOn, statusBarAlpha);
    }

    public static void setStatusBarColor(Window window, @ColorInt int colorOn) {
        setStatusBarColor(window, colorOn, defaultAlpha);
    }

    public static void setStatusBarColor(Window window, @ColorInt int colorOn,
                                         @FloatRange(from = 0.0, to = 1.0) float statusBarAlpha) {

        // Below API 19 content can't be drawn under the status bar, so the call returns without
        // changes.
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        // On API 21+ the bar background is made transparent so the added views show through it; on
        // 19–20 the translucent flag extends content beneath the bar instead.
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        ViewGroup mDecorView = (ViewGroup) window.getDecorView();
        final ViewGroup contentView = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
        // Child 0 of the content frame is the activity's layout. fitsSystemWindows makes it inset
        // itself below the bar so the coloured view doesn't cover it. A null child (no layout set
        // yet) is skipped.
        View rootView = contentView.getChildAt(0);
        if (rootView != null)
            ViewCompat.setFitsSystemWindows(rootView, true);
        // Newly created views are appended, colour view first and overlay after, so the overlay
        // draws above the colour.
        addStatusBarView(mDecorView, colorOn, true);
        addTranslucentView(mDecorView, statusBarAlpha);
    }

    /**
     * Applies only on API 23 (M) and later. The light-status-bar flag is added if it is missing
     * and is never cleared here.
     */
    public static void setLightStatusBar(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            int flag = window.getDecorView().getSystemUiVisibility();
            if ((flag & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)!=View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) {
                window.getDecorView().setSystemUiVisibility(flag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    public static void setDrawerStatusBarColor(Activity activity, android.support.v4.widget.DrawerLayout mDrawerLayout, @ColorInt int colorOn) {
        setDrawerStatusBarColor(activity, mDrawerLayout, colorOn, defaultAlpha);
    }

    public static void setDrawerStatusBarColor(Activity activity, android.support.v4.widget.DrawerLayout mDrawerLayout, @ColorInt int colorOn,
                                               @FloatRange(from = 0.0, to = 1.0) float statusBarAlpha) {
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        Window window = activity.getWindow();
        ViewGroup mDecorView = (ViewGroup) window.getDecorView();
        // Expects the DrawerLayout's child 0 to be the main content and child 1 the drawer, both
        // ViewGroups.
        ViewGroup mContentLayout = (ViewGroup) mDrawerLayout.getChildAt(0);
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // On API 21+ the DrawerLayout paints the bar background itself, and the layout flags
            // let its children extend up behind the bar.
            mDrawerLayout.setStatusBarBackgroundColor(colorOn);
            int flag = window.getDecorView().getSystemUiVisibility();
            flag = (flag | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.getDecorView().setSystemUiVisibility(flag);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Here a newly created colour view is inserted at index 0 of the decor, below the decor's
        // existing children rather than on top.
        addStatusBarView(mDecorView, colorOn, true, true);
        addTranslucentView(mDecorView, statusBarAlpha);
        // Only the content child keeps fitsSystemWindows, so the content is inset below the bar
        // while the DrawerLayout and the drawer draw behind it.
        mDrawerLayout.setFitsSystemWindows(false);
        mContentLayout.setFitsSystemWindows(true);
        ViewGroup mDrawer = (ViewGroup) mDrawerLayout.getChildAt(1);
        mDrawer.setFitsSystemWindows(false);
    }

    public static void setTranslucent(Activity activity) {
        setTranslucent(activity, defaultAlpha);
    }

    public static void setTranslucent(Activity activity,
                                      @FloatRange(from = 0.0, to = 1.0) float statusBarAlpha) {
        Window window = activity.getWindow();
        setTranslucent(window, statusBarAlpha);
    }

    public static void setDefaultTranslucent(Window window) {
        setTranslucent(window, defaultAlpha);
    }

    public static void setTranslucent(Window window, @FloatRange(from = 0.0, to = 1.0) float statusBarAlpha) {
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets the content start at the top of
            // the screen, behind the transparent bar.
            int flag = window.getDecorView().getSystemUiVisibility();
            flag = (flag | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.getDecorView().setSystemUiVisibility(flag);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        ViewGroup mDecorView = (ViewGroup) window.getDecorView();
        final ViewGroup contentView = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
        View rootView = contentView.getChildAt(0);
        int statusBarHeight = getStatusBarHeight(window.getContext());
        if (rootView != null) {
            // The cast expects the root's layout params to be FrameLayout.LayoutParams. A negative
            // top margin of one bar height pulls the root up; for example, a 72 px bar gives
            // topMargin -72.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            ViewCompat.setFitsSystemWindows(rootView, true);
            lp.topMargin = -statusBarHeight;
            rootView.setLayoutParams(lp);
        }

        // No colour view is added on this path, only the overlay, so content shows through the bar
        // under a black tint.
        addTranslucentView(mDecorView, statusBarAlpha);
    }

    /**
     * Finds or creates the colour view. addFirst matters only when the view is created, and addTop
     * chooses VISIBLE or GONE; the colour is reapplied on every call.
     */
    private static void addStatusBarView(ViewGroup container, @ColorInt int color, boolean addTop, boolean addFirst) {
        if (Build.VERSION.SDK_INT >= 19) {
            View mStatusBarView = container.findViewById(R.id.statusbar_view);
            if (null == mStatusBarView) {
                mStatusBarView = new View(container.getContext());
                mStatusBarView.setId(R.id.statusbar_view);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getStatusBarHeight(container.getContext()));
                if (addFirst) {
                    container.addView(mStatusBarView, 0, lp);
                } else {
                    container.addView(mStatusBarView, lp);
                }
            }
            mStatusBarView.setBackgroundColor(color);
            mStatusBarView.setVisibility(addTop ? View.VISIBLE : View.GONE);
        }
    }

    private static void addStatusBarView(ViewGroup container, @ColorInt int color, boolean addTop) {
        addStatusBarView(container, color, addTop, false);
    }

    private static void addTranslucentView(ViewGroup container, @FloatRange(from = 0.0, to = 1.0) float statusBarAlpha) {
        if (Build.VERSION.SDK_INT >= 19) {
            View mTranslucentView = container.findViewById(R.id.translucent_view);
            if (null == mTranslucentView) {
                mTranslucentView = new View(container.getContext());
                mTranslucentView.setId(R.id.translucent_view);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getStatusBarHeight(container.getContext()));
                container.addView(mTranslucentView, lp);
            }
            // RGB is fixed to black and alpha is scaled from 0–1 to 0–255 with truncation; for
            // example, 0.3 gives (int)76.5 = 76.
            mTranslucentView.setBackgroundColor(Color.argb((int) (statusBarAlpha * 255), 0, 0, 0));
        }
    }

    /**
     * Looks up the platform dimension "status_bar_height" by name. getIdentifier returns 0 when
     * the resource isn't found, and the height then stays 0.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Adds the bar height to the current top padding, so a second call on the same view adds it
     * again. Below API 19 nothing happens.
     */
    public static void setPaddingForStatusBar(Context context, View selfView) {
        if (Build.VERSION.SDK_INT >= 19) {
            int statusBarHeight = getStatusBarHeight(context);
            selfView.setPadding(selfView.getPaddingLeft(), selfView.getPaddingTop() + statusBarHeight, selfView.getPaddingRight(), selfView.getPaddingBottom());
        }
    }


    /**
     * When a vendor hook succeeds, the platform flag is applied too and the result is true.
     * Otherwise the result is whether the platform flag could be set, which needs API 23 or later.
     */
    public static boolean setStatusBarDarkMode(Activity activity, boolean darkMode) {
        if(setMiuiDarkMode(activity, darkMode)){
            setAndroidDarkMode(activity,darkMode);
            return true;
        }
        if(setMeizuDarkMode(activity, darkMode)){
            setAndroidDarkMode(activity,darkMode);
            return true;
        }
        return setAndroidDarkMode(activity, darkMode);
    }

    // Meizu-specific dark status bar icons, toggled via hidden WindowManager.LayoutParams fields
    private static boolean setMeizuDarkMode(Activity activity, boolean darkIcons) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The bit comes from a static field, so the receiver is null, and it is toggled in the
            // window's own flag field. setAttributes then pushes the changed params to the window.
            // Any reflection error returns false.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (darkIcons) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    // MIUI-specific dark status bar mode, toggled via Window.setExtraFlags
    private static boolean setMiuiDarkMode(Activity activity, boolean darkMode) {
        Window window = activity.getWindow();
        Class clazz = window.getClass();
        try {
            int darkModeFlag;
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField;
            extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (darkMode) {
                // The flag is always the second argument: passing the flag as the first argument
                // turns dark mode on, and passing 0 turns it off. A missing class, field or method
                // returns false.
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag);
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    private static boolean setAndroidDarkMode(Activity activity, boolean darkMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int option = decorView.getSystemUiVisibility();
            // darkMode true sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark icons; false
            // clears it. All other visibility bits are kept. Below API 23 nothing changes and
            // false is returned.
            if (darkMode) {
                option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                option &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(option);
            return true;
        }
        return false;
    }

}
