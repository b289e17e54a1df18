/*
 * Detects vendor ROMs with their own overlay permission handling, either by substring matches on
 * Build fields or by reading system properties through reflection. Each check stands alone and can
 * be called in any order; an unreadable property counts as absent.
 */
package com.valdavel.basiclibrary.utils.system.rom;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Recognises the vendor ROMs that put floating windows (overlays) under their own permission
 * manager, from build fields and system properties.
 */
public class RomChecker {

    /**
     * Xiaomi MIUI: overlays are a separate permission in its security centre.
     */
    public static boolean isOverlayRestrictedRom() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * Meizu Flyme: overlays are controlled by AppOps even on Android M and later.
     */
    public static boolean isOverlayOpsRom() {
        // Lowercasing with Locale.US keeps the match independent of the device language, which
        // could otherwise change how letters such as 'I' are lowercased.
        return manufacturerContains("meizu") || (Build.DISPLAY != null && Build.DISPLAY.toLowerCase(Locale.US).contains("flyme"));
    }

    /**
     * Huawei EMUI: overlays are managed by its phone manager.
     */
    public static boolean isOverlayGuardedRom() {
        return manufacturerContains("huawei") || !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    }

    /**
     * Qihoo 360 ROMs: overlays are managed by its security app.
     */
    public static boolean isOverlayManagedRom() {
        // Matches are substrings, so any manufacturer string that contains these letters or digits
        // counts.
        return manufacturerContains("qiku") || manufacturerContains("360");
    }

    private static boolean manufacturerContains(String name) {
        // A null manufacturer reads as no match instead of throwing.
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase(Locale.US).contains(name);
    }

    /**
     * Reads android.os.SystemProperties (hidden API); "" when it cannot be read.
     */
    private static String getSystemProperty(String key) {
        // The class is hidden from the public SDK, so it is looked up by name; any failure, such
        // as a missing class or method or a denied call, falls through to the catch and returns
        // "".
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            Object value = get.invoke(null, key);
            // A null result also becomes "", which callers read as "not this ROM".
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
