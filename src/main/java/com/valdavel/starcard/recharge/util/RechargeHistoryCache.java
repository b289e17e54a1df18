/*
 * Keeps the most recent recharge numbers as a JSON array under one config key. saveHistory loads
 * the list, drops the first entry with the same number, puts the new entry at the front and writes
 * back at most MAX_HISTORY_SIZE entries.
 */
package com.valdavel.starcard.recharge.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.dbBeans.ConfigBean;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.starcard.recharge.bean.PhoneHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class RechargeHistoryCache {

    public static final int MAX_HISTORY_SIZE = 3;
    private final static String HISTORY_KEY = "RechargeHistory";

    public static void saveHistory(PhoneHistoryBean bean) {
        List<PhoneHistoryBean> list = loadHistory();
        if (CollectionUtils.isEmpty(list)) {
            list = new ArrayList<>();
        } else {
            for (PhoneHistoryBean innerBean : list) {
                // Removing inside the for-each loop works only because of the break right after
                // it; going on with the loop would throw ConcurrentModificationException.
                if (innerBean.getNum().equals(bean.getNum())) {
                    list.remove(innerBean);
                    break;
                }
            }
        }
        list.add(0, bean);
        // Example: with three entries stored and a new number, the list holds four, and the
        // sublist keeps the newest three, dropping the oldest.
        if (list.size() > MAX_HISTORY_SIZE) {
            saveHistoryList(list.subList(0, MAX_HISTORY_SIZE));
        } else {
            saveHistoryList(list);
        }
    }
    public static void saveHistoryList(List<PhoneHistoryBean> list) {
        String json = JSON.toJSONString(list);
        writeHistoryJson(json);
    }

    public static List<PhoneHistoryBean> loadHistory() {
        String json = readHistoryJson();
        if (TextUtils.isEmpty(json)) {
            // Returns null, not an empty list, when nothing is stored, so callers must check for
            // null.
            return null;
        } else {
            return JSON.parseArray(json, PhoneHistoryBean.class);
        }
    }

    private static String readHistoryJson() {
        return ConfigManager.getInstance().getConfig(HISTORY_KEY, "").getValue();
    }


    private static void writeHistoryJson(String json) {
        ConfigManager.getInstance().saveConfig(new ConfigBean(HISTORY_KEY, json));
    }
}
