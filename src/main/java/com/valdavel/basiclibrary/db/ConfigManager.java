/*
 * Thin singleton over an ObjectBox box of ConfigBean rows keyed by string. Lookups query the key
 * property and take the first match. Saves reuse the id of the row already stored for that key, so
 * put overwrites it. The other get and save methods are aliases that all lead to getConfig and
 * saveConfig.
 */
package com.valdavel.basiclibrary.db;

import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.dbBeans.ConfigBean;
import com.valdavel.basiclibrary.dbBeans.ConfigBean_;

import java.util.List;

import io.objectbox.Box;

/**
 * Key/value settings kept in the ConfigBean box (table key_value_table). One row per key: saving a
 * key again replaces its value. Reading a key that is not stored gives a bean with the default
 * (empty) value, never null.
 */
public final class ConfigManager {

    private ConfigManager() {
    }

    private static class Holder {
        private static final ConfigManager INSTANCE = new ConfigManager();
    }

    public static ConfigManager getInstance() {
        return Holder.INSTANCE;
    }

    private Box<ConfigBean> box() {
        // Fetched on every call rather than cached, so it always uses the store BaseApplication
        // currently returns.
        return BaseApplication.getBoxStore2().boxFor(ConfigBean.class);
    }

    private ConfigBean find(String key) {
        return box().query().equal(ConfigBean_.key, key).build().findFirst();
    }

    public ConfigBean getConfig(String key) {
        return getConfig(key, "");
    }

    /**
     * @return the stored bean, or a new bean holding defaultValue when the key is not stored
     */
    public ConfigBean getConfig(String key, String defaultValue) {
        ConfigBean bean = find(key);
        // The default bean is only returned, not stored; saving it is up to the caller.
        return bean != null ? bean : new ConfigBean(key, defaultValue);
    }

    public ConfigBean getConfigOrDefault(String key, String defaultValue) {
        return getConfig(key, defaultValue);
    }

    public ConfigBean getByKey(String key) {
        return getConfig(key);
    }

    public ConfigBean get(String key) {
        return getConfig(key);
    }

    /**
     * Stores the bean's value under its key, replacing the value stored before.
     */
    public synchronized void saveConfig(ConfigBean bean) {
        if (bean == null || bean.getKey() == null) {
            return;
        }
        ConfigBean old = find(bean.getKey());
        // Reusing the old id turns put into an update. Id 0 makes ObjectBox assign a new one, so a
        // key saved twice still has one row.
        bean.setId(old != null ? old.getId() : 0);
        box().put(bean);
    }

    public synchronized void saveConfigs(List<ConfigBean> beans) {
        if (beans == null) {
            return;
        }
        // Null entries stop at saveConfig's null check. The lock is reentrant, so the nested
        // synchronized call does not block.
        for (ConfigBean bean : beans) {
            saveConfig(bean);
        }
    }

    public void save(ConfigBean bean) {
        saveConfig(bean);
    }

    public void save(List<ConfigBean> beans) {
        saveConfigs(beans);
    }

    public void saveAll(List<ConfigBean> beans) {
        saveConfigs(beans);
    }
}
