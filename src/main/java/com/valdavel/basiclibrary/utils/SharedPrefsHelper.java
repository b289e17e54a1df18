/*
 * Typed read/write helpers over the app's default-named preferences file, plus named accessors for
 * session values such as tokens, user id and cached JSON. Every call resolves the file through
 * getPrefs, and reads return 0, false or "" unless a default is passed. writeLong, writeInt and
 * writeBoolean use apply, while writeString, writeFloat and writeBooleanSync use commit and block
 * until written. Some values go through ConfigManager instead, and resetPreservingConfig spans
 * both stores.
 */
package com.valdavel.basiclibrary.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.dbBeans.ConfigBean;

public class SharedPrefsHelper {
    public static final String KEY_PDF_JSON = "pdf_json";
    public static final String KEY_MSG_JSON = "msg_json";


    /**
     * Mode 0 is MODE_PRIVATE; the file is named just by the package name, distinct from
     * AdPreferences' file.
     */
    static SharedPreferences getPrefs() {
        return BaseApplication.getAppContext().getSharedPreferences(BaseApplication.getAppContext().getPackageName(), 0);
    }

    /**
     * Clears all preferences while keeping the pdf/msg json, the welcome flag and the policy versions.
     */
    public static void resetPreservingConfig() {
        // Everything to keep is read before the clear below, since afterwards it would be gone;
        // each getConfig result is dereferenced directly, so it must be non-null for these keys.
        String pdf = ConfigManager.getInstance().getConfig(KEY_PDF_JSON).getValue();
        String msg = ConfigManager.getInstance().getConfig(KEY_MSG_JSON).getValue();
        boolean showWelcome = ConfigManager.getInstance().getConfig("showWelcome").getBoolean();
        long policyVersion1 = readLong("str_1");
        long policyVersion2 = readLong("str_2");
        getPrefs().edit().clear().commit();
        // The pdf json is restored only when non-empty, while the msg json is rewritten whatever
        // it held, empty included.
        if (!TextUtils.isEmpty(pdf)) {
            writeString(KEY_PDF_JSON, pdf);
        }
        ConfigManager.getInstance().saveConfig(new ConfigBean("showWelcome", showWelcome));
        writeString(KEY_MSG_JSON, msg);
        writeLong("str_1", policyVersion1);
        writeLong("str_2", policyVersion2);
    }

    public static void writeLong(String key, long value) {
        // apply updates the in-memory copy at once, so a following readLong sees the value before
        // it reaches disk.
        getPrefs().edit().putLong(key, value).apply();
    }

    public static long readLong(String key) {
        return getPrefs().getLong(key, 0);
    }

    public static void writeInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static int readInt(String key) {
        return getPrefs().getInt(key, 0);
    }

    public static void writeFloat(String key, float value) {
        getPrefs().edit().putFloat(key, value).commit();
    }

    public static float readFloat(String key) {
        return getPrefs().getFloat(key, 0f);
    }

    public static void writeBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static boolean readBoolean(String key) {
        return getPrefs().getBoolean(key, false);
    }

    public static boolean readBooleanOr(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static void writeBooleanSync(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).commit();
    }

    /**
     * Returns the value as whatever type it was written with, or null when the key is absent.
     */
    public static Object getRawValue(String key) {
        return getPrefs().getAll().get(key);
    }

    public static void writeString(String key, String value) {
        getPrefs().edit().putString(key, value).commit();
    }

    public static String readString(String key) {
        return getPrefs().getString(key, "");
    }

    public static String readStringOr(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public static String getCardNum() {
        return readStringOr("CARDNUM", "");
    }

    public static String getToken() {
        return readStringOr("token", "");
    }

    public static void setToken(String value) {
        writeString("token", value);
    }

    public static String getRongcloudToken() {
        return readStringOr("rongcloudtoken", "");
    }

    public static void setRongcloudToken(String value) {
        writeString("rongcloudtoken", value);
    }

    public static void setUserId(String userid) {
        writeString("user_id", userid);
    }

    public static String getUserId() {
        return readString("user_id");
    }

    public static void setUserMessage(String value) {
        // The key comes from the current user id, so user id "42" uses "42_message"; with no user
        // id stored the key is "_message".
        writeString(getUserId() + "_message", value);
    }

    public static String getUserMessage() {
        // The null default, unlike readString, lets a caller tell an absent message from an empty
        // one.
        return readStringOr(getUserId() + "_message", null);
    }

    public static void incrementMailCount() {
        // Incrementing reads and saves through ConfigManager, while getMailCount reads
        // "mail_count" straight from this file.
        int i = ConfigManager.getInstance().getConfig("mail_count").getInt();
        int newValue = i + 1;
        ConfigManager.getInstance().saveConfig(new ConfigBean("mail_count", newValue));
    }

    public static void resetMailCount() {
        ConfigManager.getInstance().saveConfig(new ConfigBean("mail_count", 0));
    }

    public static int getMailCount() {
        return readInt("mail_count");
    }

    public static String getPayJson() {
        return readString("pay_json");
    }

    public static void setPayJson(String json) {
        writeString("pay_json", json);
    }

    public static void setQdQuota(String qdQuota) {
        writeString("qd_quota", qdQuota);
    }

    public static String getQdQuota() {
        return readString("qd_quota");
    }

    public static void setQdPhoto(String qdPhoto) {
        writeString("qd_photo", qdPhoto);
    }

    public static String getQdPhoto() {
        return readString("qd_photo");
    }

    public static void setQdConsumeConfig(float qdConsumeConfig) {
        writeFloat("qd_consume_config", qdConsumeConfig);
    }

    public static float getQdConsumeConfig() {
        return readFloat("qd_consume_config");
    }
}
