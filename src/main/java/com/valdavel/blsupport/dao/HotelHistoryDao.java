package com.valdavel.blsupport.dao;

import android.util.Log;

import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.dbBeans.HotelHistoryBean;
import com.valdavel.basiclibrary.dbBeans.HotelHistoryBean_;

import io.objectbox.a_2;

import java.util.List;

public class HotelHistoryDao  {
    private static a_2<HotelHistoryBean> historyBox;
    private final String canonicalName = getClass().getCanonicalName();


    static {
        historyBox = BaseApplication.getBoxStore2().e(HotelHistoryBean.class);
    }

    /**
     * Duplicates are judged by an exactly equal historyJson string. A failed lookup is only logged
     * and nothing is saved.
     */
    public static void saveIfAbsent(HotelHistoryBean bean){
        try {
            HotelHistoryBean oldBean = historyBox.j().a(HotelHistoryBean_.historyJson, bean.getHistoryJson()).b().d();
            if (oldBean == null) {
                historyBox.b(bean);
            }
        } catch (Exception e) {
            Log.e("HotelHistoryBeanDao", "查询出错 ，错误原因：" + e.getMessage());
            e.printStackTrace();
        }
    }

    public static List<HotelHistoryBean> loadAll(){
        return historyBox.j().b().e();
    }

    public static void clearAll(){
        historyBox.h();
    }

    /**
     * Beans whose historyJson is already stored take that row's id, so they overwrite it instead
     * of adding a copy. A lookup exception reaches the caller before anything is written.
     */
    public static void saveAll(List<HotelHistoryBean> bean) {
        for (HotelHistoryBean oldbeans : bean) {
            HotelHistoryBean oldBean = historyBox.j().a(HotelHistoryBean_.historyJson, oldbeans.getHistoryJson()).b().d();
            if (oldBean != null) {
                oldbeans.setId(oldBean.getId());
            }
        }
        historyBox.a(bean);
    }
}
