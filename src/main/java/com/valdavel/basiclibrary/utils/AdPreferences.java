/*
 * Stores splash-ad settings and ad bookkeeping values in a private SharedPreferences file and
 * reads them back through static getter/setter pairs. Each pair is bound to one fixed key constant
 * and delegates to the typed read/write helpers at the bottom. Those helpers resolve the file
 * through getPrefs on every call. Reads swallow any exception and return the caller's default.
 * writeString, writeInt, writeLong and writeBoolean commit synchronously, while applyString queues
 * its write.
 */
package com.valdavel.basiclibrary.utils;

import android.content.SharedPreferences;

import com.valdavel.basiclibrary.base.BaseApplication;

public class AdPreferences {
    /**
     * 广告展示时长
     */
    private static final String KEY_SHOW_TIME_LENGTH = "ad_show_time_length";
    /**
     * 广告开始时间
     */
    private static final String KEY_START_TIME = "ad_start_time";
    /**
     * 广告结束时间
     */
    private static final String KEY_END_TIME = "ad_end_time";
    /**
     * 是否允许跳过
     */
    private static final String KEY_ALLOW_JUMP = "ad_is_allow_jump";
    /**
     * 是否需要显示广告
     */
    private static final String KEY_NEED_SHOW = "ad_is_need_show";
    /**
     * 广告页跳转地址
     */
    private static final String KEY_LINK_ADDRESS = "ad_link_address";
    /**
     * 广告图片地址
     */
    private static final String KEY_PIC_ADDRESS = "ad_pic_adddress";

    /**
     * 广告页面标题
     */
    private static final String KEY_LINK_TITLE = "ad_link_title";

    /**
     * 广告点击事件类型
     */
    private static final String KEY_CLICK_TYPE = "ad_click_type";

    /**
     * The key strings are the names values are saved under, so changing one, spelling included,
     * makes values already saved under the old string unreachable.
     */
    private static final String KEY_BUY_PID = "ad_buy_pid";

    private static final String KEY_LAST_SAVED_JSON = "ad_last_saved_ad_json";

    private static final String KEY_LAST_SHOWED_POSITION = "ad_last_showed_position";

    /**
     * Stored as one plain string; turning a map into that string and back is left to the caller.
     */
    private static final String KEY_PICS_SAVED_MAP = "ad_pics_saved_map";

    /**
     * Duration and start/end times are raw longs with 0 as the not-set value; no unit is applied
     * here, so writers and readers must agree on one.
     */
    public static long getShowTimeLength() {
        return readLong(KEY_SHOW_TIME_LENGTH, 0);
    }

    public static void setShowTimeLength(long showTimeLength) {
        writeLong(KEY_SHOW_TIME_LENGTH, showTimeLength);
    }

    public static long getStartTime() {
        return readLong(KEY_START_TIME, 0);
    }

    public static void setStartTime(long startTime) {
        writeLong(KEY_START_TIME, startTime);
    }

    public static long getEndTime() {
        return readLong(KEY_END_TIME, 0);
    }

    public static void setEndTime(long endTime) {
        writeLong(KEY_END_TIME, endTime);
    }

    /**
     * Defaults to true, so skipping is allowed until false has been written.
     */
    public static boolean getAllowJump() {
        return readBoolean(KEY_ALLOW_JUMP, true);
    }

    /**
     * The argument is written to KEY_ALLOW_JUMP as given.
     */
    public static void setAllowJump(boolean needShow) {
        writeBoolean(KEY_ALLOW_JUMP, needShow);
    }

    /**
     * Defaults to true, so the ad counts as needed when no flag was ever stored.
     */
    public static boolean getNeedShow() {
        return readBoolean(KEY_NEED_SHOW, true);
    }

    public static void setNeedShow(boolean isAllow) {
        writeBoolean(KEY_NEED_SHOW, isAllow);
    }

    public static String getLinkAddress() {
        return readString(KEY_LINK_ADDRESS, "");
    }

    public static void setLinkAddress(String linkAddress) {
        writeString(KEY_LINK_ADDRESS, linkAddress);
    }

    public static String getPicAddress() {
        return readString(KEY_PIC_ADDRESS, "");
    }

    public static void setPicAddress(String picAddress) {
        writeString(KEY_PIC_ADDRESS, picAddress);
    }

    public static String getLinkTitle() {
        return readString(KEY_LINK_TITLE, "");
    }

    public static void setLinkTitle(String linkTitle) {
        writeString(KEY_LINK_TITLE, linkTitle);
    }

    public static int getClickType() {
        return readInt(KEY_CLICK_TYPE, 0);
    }

    public static void setClickType(int clickType) {
        writeInt(KEY_CLICK_TYPE, clickType);
    }

    public static long getBuyPid() {
        return readLong(KEY_BUY_PID, 0);
    }

    public static void setBuyPid(long pid) {
        writeLong(KEY_BUY_PID, pid);
    }

    public static void setLastSavedJson(String json) {
        writeString(KEY_LAST_SAVED_JSON, json);
    }

    public static String getLastSavedJson() {
        return readString(KEY_LAST_SAVED_JSON, "");
    }

    /**
     * Returns -1 when nothing has been stored, which separates an absent value from a stored
     * position 0.
     */
    public static int getLastShowedPosition() {
        return readInt(KEY_LAST_SHOWED_POSITION, -1);
    }

    public static void setLastShowedPosition(int position) {
        writeInt(KEY_LAST_SHOWED_POSITION, position);
    }

    public static String getPicsSavedMap() {
        return readString(KEY_PICS_SAVED_MAP, "");
    }

    public static void setPicsSavedMap(String string) {
        writeString(KEY_PICS_SAVED_MAP, string);
    }

    /**
     * Any exception from opening the file or reading the key, such as a ClassCastException when
     * the key holds another type, is printed and the default returned.
     */
    public static String readString(String key, String defaultVal) {
        try {
            return getPrefs().getString(key, defaultVal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultVal;
    }

    /**
     * commit writes to disk before returning, so this blocks the calling thread; a failure is
     * printed and otherwise ignored.
     */
    public static void writeString(String key, String val) {
        try {
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putString(key, val);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Like writeString but uses apply, which updates memory at once and writes to disk in the
     * background without blocking.
     */
    public static void applyString(String key, String val) {
        try {
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putString(key, val);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int readInt(String key, int defaultVal) {
        try {
            return getPrefs().getInt(key, defaultVal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultVal;
    }

    public static void writeInt(String key, int value) {
        try {
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putInt(key, value);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void writeLong(String key, long time) {
        try {
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putLong(key, time);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long readLong(String key, long defaultVal) {
        try {
            return getPrefs().getLong(key, defaultVal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultVal;
    }

    /**
     * Private, so the boolean flags are reachable only through the allow-jump and need-show
     * accessors.
     */
    private static boolean readBoolean(String key, boolean defaultVal) {
        try {
            return getPrefs().getBoolean(key, defaultVal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultVal;
    }

    private static void writeBoolean(String key, boolean val) {
        try {
            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putBoolean(key, val);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Mode 0 is MODE_PRIVATE; the file name is the package name plus "PreferencesUtils" (package
     * "a.b" gives "a.bPreferencesUtils"), separate from SharedPrefsHelper's file, so clearing that
     * file leaves these values intact.
     */
    private static SharedPreferences getPrefs() {
        return BaseApplication.getAppContext().getSharedPreferences(BaseApplication.getAppContext().getPackageName() + "PreferencesUtils", 0);
    }
}
