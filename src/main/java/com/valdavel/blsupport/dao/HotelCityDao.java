/*
 * Keeps the hotel city list in ObjectBox through BaseDao and seeds it from a SQLite database
 * shipped in the app assets. importFromAssets copies that file to the database folder on a
 * ThreadManager thread, reads every row of its city table into HotelCityBean objects, stores them
 * with putAll and deletes the copy. getAll returns the sorted cities behind fixed header entries,
 * and searchCities matches by name or match text. The single instance is created lazily, so the
 * box is opened on the first getInstance call.
 */
package com.valdavel.blsupport.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valdavel.basiclibrary.manager.ThreadManager;
import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.db.BaseDao;
import com.valdavel.basiclibrary.dbBeans.HotelCityBean;
import com.valdavel.basiclibrary.dbBeans.HotelCityBean_;
import com.valdavel.basiclibrary.utils.FileUtil;
import com.valdavel.blsupport.db.XUtilsDbHelper;
import com.valdavel.blsupport.address.city.HistoryCityUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HotelCityDao extends BaseDao<HotelCityBean> {

    private static final String TABLE_NAME = "city";
    private static final String DB_NAME = "HotelCity.db";
    private final String canonicalName = getClass().getCanonicalName();

    /**
     * Sets the box field inherited from BaseDao; searchCities queries it directly.
     */
    private HotelCityDao() {
        box = BaseApplication.getBoxStore2().boxFor(HotelCityBean.class);
    }

    public static HotelCityDao getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM builds INSTANCE once, and thread-safely, when SingletonHolder is first
     * touched.
     */
    private static class SingletonHolder {
        private static final HotelCityDao INSTANCE = new HotelCityDao();
    }

    /**
     * Imports only while the box is empty, so cities already stored are not loaded again. The
     * empty check runs on the caller's thread and the import on a background thread.
     */
    public void importFromAssets() {
        if (count() == 0) {
            ThreadManager.execute(new Runnable() {
                @Override
                public void run() {
                    //把assets中的城市库拷出后读入，读完删除临时文件
                    File file = new File(XUtilsDbHelper.databasePath, DB_NAME);
                    try {
                        FileUtil.copyStream(BaseApplication.getAppContext().getAssets().open(DB_NAME), new FileOutputStream(file));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file, null);
                    // Each row's match, name, longitude, latitude and id columns are read by name,
                    // and the id column becomes the city code.
                    Cursor cursor = database.rawQuery("select * from " + TABLE_NAME, null);
                    List<HotelCityBean> cityBeans;
                    if (cursor != null) {
                        cityBeans = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            HotelCityBean hotelCityBean = new HotelCityBean();
                            hotelCityBean.setMatch(XUtilsDbHelper.getString(cursor, "match"));
                            hotelCityBean.setName(XUtilsDbHelper.getString(cursor, "name"));
                            hotelCityBean.setLongitude(XUtilsDbHelper.getDouble(cursor, "longitude"));
                            hotelCityBean.setLatitude(XUtilsDbHelper.getDouble(cursor, "latitude"));
                            hotelCityBean.setCityCode(XUtilsDbHelper.getString(cursor, "id"));
                            cityBeans.add(hotelCityBean);
                        }
                        cursor.close();
                        database.close();
                        putAll(cityBeans);
                    }
                    // The temporary copy is deleted whether or not any rows were read.
                    file.delete();
                }
            });
        }
    }


    /**
     * super.getAll must return a modifiable list, since it is sorted and grown in place. Header
     * entries go in front: code 0 first, then code 4 only when hotelHistoryCity history exists,
     * then codes 1 and 2. With history, real cities start at index 4; without it, at index 3.
     */
    @Override
    public List<HotelCityBean> getAll() {
        List<HotelCityBean> all = super.getAll();
        Collections.sort(all);
        all.add(0, new HotelCityBean("定位", "0"));
        if (HistoryCityUtil.hasHistoryCities("hotelHistoryCity")) {
            all.add(1, new HotelCityBean("历史", "4"));
            all.add(2, new HotelCityBean("热门", "1"));
            all.add(3, new HotelCityBean("港台", "2"));
        } else {
            all.add(1, new HotelCityBean("热门", "1"));
            all.add(2, new HotelCityBean("港台", "2"));
        }
        return all;
    }

    /**
     * Substring match on either field, sorted like getAll but without header entries.
     */
    public List<HotelCityBean> searchCities(String val) {
        List<HotelCityBean> query = box.query().contains(HotelCityBean_.name, val).or().contains(HotelCityBean_.match, val).build().find();
        Collections.sort(query);
        return query;
    }


}
