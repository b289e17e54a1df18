/*
 * Keeps hotel search history entries in ObjectBox and treats two entries as the same when their
 * historyJson text is equal. saveIfAbsent skips known entries, saveAll overwrites them by reusing
 * their ids, and loadAll and clearAll read or empty the whole box.
 */
package com.valdavel.blsupport.dao;

import android.util.Log;

import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.dbBeans.HotelHistoryBean;
import com.valdavel.basiclibrary.dbBeans.HotelHistoryBean_;

import io.objectbox.Box;

import java.util.List;

public class HotelHistoryDao  {
    private static Box<HotelHistoryBean> historyBox;
    private final String canonicalName = getClass().getCanonicalName();


    static {
        historyBox = BaseApplication.getBoxStore2().boxFor(HotelHistoryBean.class);
    }

    /**
     * An existing entry is left as it is, not updated. A lookup error, such as two rows with the
     * same historyJson, is logged and nothing is saved.
     */
    public static void saveIfAbsent(HotelHistoryBean bean){
        try {
            HotelHistoryBean oldBean = historyBox.query().equal(HotelHistoryBean_.historyJson, bean.getHistoryJson()).build().findUnique();
            if (oldBean == null) {
                historyBox.put(bean);
            }
        } catch (Exception e) {
            Log.e("HotelHistoryBeanDao", "查询出错 ，错误原因：" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * A query without an order returns entries by ascending ObjectBox id.
     */
    public static List<HotelHistoryBean> loadAll(){
        return historyBox.query().build().find();
    }

    public static void clearAll(){
        historyBox.removeAll();
    }

    /**
     * Reuses the ids of matching entries so that the single put updates them rather than adding
     * duplicates. findUnique errors are not caught here and stop the whole save.
     */
    public static void saveAll(List<HotelHistoryBean> bean) {
        for (HotelHistoryBean oldbeans : bean) {
            HotelHistoryBean oldBean = historyBox.query().equal(HotelHistoryBean_.historyJson, oldbeans.getHistoryJson()).build().findUnique();
            if (oldBean != null) {
                oldbeans.setId(oldBean.getId());
            }
        }
        historyBox.put(bean);
    }
}
