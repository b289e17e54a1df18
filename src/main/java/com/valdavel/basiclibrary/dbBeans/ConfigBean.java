/*
 * Stores one key/value setting as an ObjectBox row in "key_value_table", with an indexed user id
 * and the value kept as text. Typed getters parse that text back and return "", false, 0 or 0.0
 * instead of throwing when it is missing or malformed.
 */
package com.valdavel.basiclibrary.dbBeans;

import android.text.TextUtils;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;
import io.objectbox.annotation.NameInDb;

@Entity
@NameInDb("key_value_table")
public class ConfigBean {

    @Id
    private long id;

    @Index
    private int userId;
    private String key;
    private String value;

    public ConfigBean() {
    }

    public ConfigBean(String key, Object value) {
        this.key = key;
        // A null value becomes ""; any other object goes through String.valueOf, e.g. 5 becomes
        // "5" and true becomes "true".
        this.value = String.valueOf(value == null ? "" : value);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {

        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean getBoolean() {
        // Exact, case-sensitive match: "true" gives true, while "TRUE", "1" or null give false.
        return "true".equals(value);
    }

    public int getInt() {

        try {

            if (!TextUtils.isEmpty(value)) {
                // Non-numeric or out-of-range text such as "12a" or "3000000000" throws
                // NumberFormatException, which is caught and yields 0.
                return Integer.valueOf(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public long getLong() {

        try {

            if (!TextUtils.isEmpty(value)) {
                return Long.valueOf(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public double getDouble() {

        try {
            // There is no empty check here; null or "" throws inside valueOf, is caught, and 0.0
            // is returned.
            return Double.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0.0d;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(value);
    }

    @Override
    public boolean equals(Object o) {

        // Equality rests on key alone, ignoring id, userId and value; a null key on either side
        // gives false, even when an object is compared with itself.
        if (o instanceof ConfigBean) {

            ConfigBean configBean = (ConfigBean) o;

            if (configBean.getKey() != null && key != null && this.key.equals(configBean.getKey())) {
                return true;
            }
        }

        return false;
    }

}
