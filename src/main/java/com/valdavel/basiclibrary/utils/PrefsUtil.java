/*
 * Stores and reads simple values in two private SharedPreferences files, a main one and a cache
 * one, keyed by string. Every public method routes to savePreference or readPreference with the
 * file name. Both of those choose the typed editor method or getter from the runtime class of the
 * value or default. Writes go through apply(), except putValueSync, which uses commit().
 */
package com.valdavel.basiclibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * SharedPreferences 工具类
 */
public class PrefsUtil {
	/**
	 * Main preference file, used by putValue, putValueSync and getValue; putCacheValue and
	 * getCacheValue use the separate file below, so the same key can hold different values in
	 * each.
	 */
	private static final String PREFS_NAME = "magic";
	private static final String CACHE_PREFS_NAME = "magic-cache";

	/**
	 * 保存到 SharedPreferences ，异步提交
	 * 
	 * @param key
	 *            键值
	 * @param value
	 *            值
	 */
	public static void putValue(Context context, String key, Object value) {
		savePreference(context, PREFS_NAME, key, value, true);
	}

	/**
	 * 保存到 SharedPreferences, 同步提交
	 * 
	 * @param key
	 *            键值
	 * @param value
	 *            值
	 */
	public static void putValueSync(Context context, String key, Object value) {
		savePreference(context, PREFS_NAME, key, value, false);
	}

	/**
	 * 保存到指定的 SharedPreferences
	 * 
	 * @param key
	 *            键值
	 * @param value
	 *            值
	 * @param apply
	 *            true 为异步提交，false 为同步提交
	 */
	private static void savePreference(Context context, String prefsName,
			String key, Object value, boolean apply) {

		// A null context, empty key or null value writes nothing and raises no error.
		if (context == null || TextUtils.isEmpty(key) || value == null) {
			return;
		}

		// The simple class name picks the put method; a value of any other type, such as a List,
		// matches no branch, so the editor is still applied or committed with nothing in it.
		String t = value.getClass().getSimpleName();

		SharedPreferences settings = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		if ("String".equals(t)) {
			editor.putString(key, (String) value);
		} else if ("Integer".equals(t)) {
			editor.putInt(key, (Integer) value);
		} else if ("Boolean".equals(t)) {
			editor.putBoolean(key, (Boolean) value);
		} else if ("Float".equals(t)) {
			editor.putFloat(key, (Float) value);
		} else if ("Long".equals(t)) {
			editor.putLong(key, (Long) value);
		} else if ("Double".equals(t)) {
			// A Double is narrowed to float and saved with putFloat, so only float precision is
			// kept; readPreference widens it back to double when the default is a Double.
			editor.putFloat(key, ((Double) value).floatValue());
		}
		// apply() returns at once and writes to disk in the background, while commit() blocks
		// until the write has finished.
		if (apply) {
			editor.apply();
		} else {
			editor.commit();
		}
	}

	/**
	 * 将对象放入到缓存中
	 */
	public static void putCacheValue(Context context, String key, Object value) {
		savePreference(context, CACHE_PREFS_NAME, key, value, true);
	}

	private static Object readPreference(Context context, String prefsName,
			String key, Object defaultValue) {
		// Here a null context or empty key returns null, not the default value.
		if (context == null || TextUtils.isEmpty(key)) {
			return null;
		}

		// defaultValue must be non-null, since its class decides which getter runs and also sets
		// the returned type; for example a default of 0 (an Integer) reads the key with getInt.
		String t = defaultValue.getClass().getSimpleName();
		SharedPreferences settings = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);

		if ("String".equals(t)) {
			return settings.getString(key, (String) defaultValue);
		} else if ("Integer".equals(t)) {
			return settings.getInt(key, (Integer) (defaultValue));
		} else if ("Boolean".equals(t)) {
			return settings.getBoolean(key, ((Boolean) defaultValue));
		} else if ("Float".equals(t)) {
			return settings.getFloat(key, (Float) defaultValue);
		} else if ("Long".equals(t)) {
			return settings.getLong(key, (Long) defaultValue);
		} else if ("Double".equals(t)) {
			return (double) settings.getFloat(key,
					((Double) defaultValue).floatValue());
		}
		// Reached when the default's type is none of the six handled ones.
		return null;
	}

	/**
	 * 从 SharedPreferences 读取值
	 * 
	 * @param key
	 *            键值
	 * @param defaultValue
	 *            默认值，同时也用来表明数据类型，支持 String, Integer, Boolean, Float, Long, Double ，其它类型返回 null
	 * @return Object 实际类型为 defaultValue 中的类型, 如果 context 为空、key 为空，或者类型不支持，返回 null
	 */
	public static Object getValue(Context context, String key,
			Object defaultValue) {

		return readPreference(context, PREFS_NAME, key, defaultValue);
	}

	/**
	 * 从缓存读取信息
	 */
	public static Object getCacheValue(Context context, String key,
			Object defaultValue) {
		return readPreference(context, CACHE_PREFS_NAME, key, defaultValue);
	}

}
