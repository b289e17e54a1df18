/*
 * Loads the region hierarchy from a bundled SQLite file into static picker lists, once per
 * process. init copies the database out of assets when needed and reads every row. It groups the
 * rows by parent code, then walks provinces, cities and districts to fill four parallel lists
 * whose indexes line up. Callers must run init before reading the shared lists; a failed init
 * leaves them empty or partial, and a later call tries again.
 */
package com.valdavel.basiclibrary.address;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The three-level region lists for the address picker, read once from the bundled AddressDb.db
 * (table address: code, pcode, name; provinces have pcode "1"). Index i of options1Items is a
 * province, options2Items.get(i) its city names and options3Items.get(i).get(j) the districts of
 * city j.
 */
public class ChinaAddress {

    private static final String DB_NAME = "AddressDb.db";
    private static final String PROVINCE_PCODE = "1";

    public static final ArrayList<ProvinceBean> options1Items = new ArrayList<>();
    public static final ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    public static final ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    public static final ArrayList<String> sProvinceNameList = new ArrayList<>();

    /**
     * Set only after a full load; every early return or exception leaves it false, so the next
     * init call retries.
     */
    private static boolean loaded;

    /**
     * A province in the picker's first column.
     */
    public static class ProvinceBean {
        private final String code;
        private final String name;

        public ProvinceBean(String code, String name) {
            this.code = code;
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getPickerViewText() {
            return name;
        }
    }

    /**
     * Fills the lists on the first call; later calls return at once. The database is copied from
     * assets into the app's database directory when it is not there yet.
     */
    public static synchronized void init() {
        if (loaded) {
            return;
        }
        Context context = BaseApplication.getAppContext();
        // Cleared first so that a retry after an earlier call failed partway does not append
        // duplicates.
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        sProvinceNameList.clear();
        File dbFile = context.getDatabasePath(DB_NAME);
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            if (!dbFile.exists()) {
                File dir = dbFile.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                // If the copy reports failure, the partial file is deleted, so the next call
                // copies again instead of opening a broken database.
                if (!FileUtil.copyStream(context.getAssets().open(DB_NAME), new FileOutputStream(dbFile))) {
                    dbFile.delete();
                    return;
                }
            }
            db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            cursor = db.rawQuery("select code, pcode, name from address", null);
            // Maps each parent code to its children as {code, name} pairs, kept in the order the
            // query returns rows; the query has no ORDER BY.
            Map<String, List<String[]>> children = new HashMap<>();
            while (cursor.moveToNext()) {
                String code = cursor.getString(0);
                String pcode = cursor.getString(1);
                String name = cursor.getString(2);
                List<String[]> list = children.get(pcode);
                if (list == null) {
                    list = new ArrayList<>();
                    children.put(pcode, list);
                }
                list.add(new String[]{code, name});
            }
            // Provinces are the children of parent code "1". With none, the lists stay empty and
            // loaded stays false.
            List<String[]> provinces = children.get(PROVINCE_PCODE);
            if (provinces == null) {
                return;
            }
            for (String[] province : provinces) {
                // Every city gets a district list, empty when it has none, so
                // options3Items.get(i).get(j) exists for each city j. For example, cities A
                // (districts d1, d2) and B (none) give city names [A, B] and districts [[d1, d2],
                // []].
                ArrayList<String> cityNames = new ArrayList<>();
                ArrayList<ArrayList<String>> districtNames = new ArrayList<>();
                List<String[]> cities = children.get(province[0]);
                if (cities != null) {
                    for (String[] city : cities) {
                        cityNames.add(city[1]);
                        ArrayList<String> districts = new ArrayList<>();
                        List<String[]> towns = children.get(city[0]);
                        if (towns != null) {
                            for (String[] town : towns) {
                                districts.add(town[1]);
                            }
                        }
                        districtNames.add(districts);
                    }
                }
                // The four lists are appended together, so index i names the same province in
                // each, even for a province with no cities.
                options1Items.add(new ProvinceBean(province[0], province[1]));
                sProvinceNameList.add(province[1]);
                options2Items.add(cityNames);
                options3Items.add(districtNames);
            }
            loaded = true;
        } catch (Exception e) {
            // Failures, including a missing asset, are only printed; provinces added before the
            // failure stay in the lists.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
    }
}
