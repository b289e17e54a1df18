/*
 * Keeps the train-station list in an ObjectBox box and fills it from SQLite files named
 * Stations.db. When the box is empty, importBundledStations copies the bundled asset to disk and
 * loads its trainStops rows. checkUpdate downloads a newer file when the given version exceeds the
 * cached SQLite version, then replaces the whole box in one transaction. getCityList,
 * searchStations and findByName read the box and return results in StationBean's natural order.
 * Loading runs on ThreadManager threads, and a volatile loading flag allows one download at a
 * time.
 */
package com.valdavel.blsupport.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.valdavel.basiclibrary.manager.ThreadManager;
import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.db.BaseDao;
import com.valdavel.basiclibrary.dbBeans.StationBean;
import com.valdavel.basiclibrary.dbBeans.StationBean_;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.utils.FileUtil;
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.blsupport.db.XUtilsDbHelper;
import com.valdavel.blsupport.address.city.HistoryCityUtil;
import com.valdavel.blsupport.download.DownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StationRepository extends BaseDao<StationBean> {

    private final String tag = getClass().getCanonicalName();

    /**
     * Holder idiom: the JVM creates INSTANCE lazily and only once, on the first getInstance call.
     */
    private static class Holder {
        private static final StationRepository INSTANCE = new StationRepository();
    }

    /**
     * Sets the box inherited from BaseDao, which count, putAll, clearAll and getAll work on.
     */
    private StationRepository() {
        box = BaseApplication.getBoxStore2().boxFor(StationBean.class);
    }

    public static StationRepository getInstance() {
        return Holder.INSTANCE;
    }

    private static final String DB_FILE_NAME = "Stations.db";
    private static final String TABLE_NAME = "trainStops";
    /**
     * SQLite user version of the local Stations.db. The value -1 means it has not been read yet;
     * checkUpdate reads it once and caches it.
     */
    private int dbVersion = -1;

    /**
     * 导入初始化的数据
     */
    public void importBundledStations() {
        // Runs only when the box is empty, so an existing list is never overwritten by the bundled
        // copy.
        if (count() == 0) {
            ThreadManager.execute(new Runnable() {
                @Override
                public void run() {
                    File df = new File(XUtilsDbHelper.databasePath, DB_FILE_NAME);
                    try {
                        // Overwrites any file already at that path with the asset, then opens the
                        // copy as a SQLite database.
                        FileUtil.copyStream(BaseApplication.getAppContext().getAssets().open(DB_FILE_NAME),
                                new FileOutputStream(df));
                        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(df, null);
                        Cursor cs = queryStations(db);
                        if (cs != null)
                        {
                            List<StationBean> list = new ArrayList<>();
                            while (cs.moveToNext()) {
                                StationBean bean = new StationBean();
                                bean.setMatch(XUtilsDbHelper.getString(cs, "match"));
                                bean.setStationName(XUtilsDbHelper.getString(cs, "stationName"));
                                bean.setStationCode(XUtilsDbHelper.getString(cs, "stationCode"));
                                list.add(bean);
                            }
                            cs.close();
                            db.close();
                            // Rows are stored only after the cursor has been fully read. An
                            // IOException from the copy leaves the box empty.
                            putAll(list);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Returns null instead of throwing when the query fails, for example when the table is
     * missing; callers skip loading on null.
     */
    private Cursor queryStations(SQLiteDatabase db) {
        Cursor result = null;
        try {
            result = db.rawQuery("select * from " + TABLE_NAME, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Set before a download starts and cleared in onSuccess, onError and after each replacing
     * transaction. It is read across threads, hence volatile.
     */
    private volatile boolean loading;

    /**
     * Synchronized so that two concurrent callers cannot both read dbVersion and both find loading
     * false.
     */
    public synchronized void checkUpdate(@NonNull String file, int version) {
        if (TextUtils.isEmpty(file)) {
            return;
        }
        if (dbVersion == -1) {
            SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(XUtilsDbHelper.databasePath + "/" + DB_FILE_NAME, null);
            dbVersion = db.getVersion();
            db.close();
        }
        // Example: with a cached version of 3, a version of 3 returns here and a version of 4 goes
        // on to the download.
        if (version <= dbVersion) {
            return;
        }
        String slash = "";
        // A relative path is joined to imageBaseUrl with a slash, so "db/s.db" becomes
        // imageBaseUrl + "/db/s.db". Anything starting with "http", https included, is used as is.
        if (!file.startsWith("http")) {
            slash = "/";
            file = ApiEndpoints.imageBaseUrl + slash + file;
        }

        if (!loading) {
            loading = true;
            //下载数据库
            DownloadManager.getInstance().downloadFile(file, XUtilsDbHelper.databasePath + "/" + DB_FILE_NAME, new DownloadManager.DownloadCallback() {
                @Override
                public void onProgress(long current, long total) {

                }

                @Override
                public void onSuccess(String path) {
                    // The flag is cleared here, so another checkUpdate may start a download while
                    // this file is still being imported.
                    loading = false;
                    ThreadManager.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Opening through SQLiteOpenHelper with the requested version makes
                            // Android call onUpgrade when the file's stored version is lower, and
                            // onOpen after every open. onCreate runs only for version-0 files and
                            // just logs.
                            SQLiteOpenHelper openHelper = new SQLiteOpenHelper(BaseApplication.getAppContext(), DB_FILE_NAME, null, version) {
                                @Override
                                public void onCreate(SQLiteDatabase sqLiteDatabase) {
                                    LogUtils.errorChunked("==========>>>>>>>>>>", "=========");
                                }

                                @Override
                                public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
                                    Cursor cs = queryStations(sqLiteDatabase);
                                    if (cs != null)
                                    {
                                        List<StationBean> list = new ArrayList<>();
                                        while (cs.moveToNext()) {
                                            StationBean bean = new StationBean();
                                            bean.setMatch(XUtilsDbHelper.getString(cs, "match"));
                                            bean.setStationName(XUtilsDbHelper.getString(cs, "stationName"));
                                            bean.setStationCode(XUtilsDbHelper.getString(cs, "stationCode"));
                                            list.add(bean);
                                        }
                                        cs.close();

                                        // Clearing and putting inside one transaction means
                                        // readers never see an empty or half-filled box.
                                        BaseApplication.getBoxStore2().runInTx(new Runnable() {
                                            @Override
                                            public void run() {
                                                clearAll();
                                                putAll(list);
                                            }
                                        });
                                        loading = false;
                                    }
                                }

                                @Override
                                public void onOpen(SQLiteDatabase db) {
                                    // onOpen also runs after onUpgrade, so an upgraded file is
                                    // read again. Both paths replace the box wholesale with the
                                    // same rows.
                                    Cursor cs = queryStations(db);
                                    if (cs != null)
                                    {
                                        List<StationBean> list = new ArrayList<>();
                                        while (cs.moveToNext()) {
                                            StationBean bean = new StationBean();
                                            bean.setMatch(XUtilsDbHelper.getString(cs, "match"));
                                            bean.setStationName(XUtilsDbHelper.getString(cs, "stationName"));
                                            bean.setStationCode(XUtilsDbHelper.getString(cs, "stationCode"));
                                            list.add(bean);
                                        }
                                        cs.close();
                                        db.close();
                                        BaseApplication.getBoxStore2().runInTx(new Runnable() {
                                            @Override
                                            public void run() {
                                                clearAll();
                                                putAll(list);
                                            }
                                        });
                                        loading = false;
                                    }
                                }

                            };
                            // This call is what triggers the callbacks above; the returned handle
                            // is not kept.
                            openHelper.getReadableDatabase();

                        }
                    });

                }

                @Override
                public void onError(String error) {
                    // A failed download only clears the flag; dbVersion and the box stay
                    // unchanged.
                    loading = false;
                }
            });
        }
    }

    /**
     * Returns all stations sorted, with fixed header entries put in front. The codes are "0" then
     * "1" when no history exists, or "0", "4", "1" when it does.
     */
    public List<StationBean> getCityList(boolean isGrab) {
        List<StationBean> result = getAll();
        Collections.sort(result);
        result.add(0, new StationBean("\u5b9a\u4f4d", "0"));
        // isGrab picks which history store is checked: "trainGrabHistoryCity" or
        // "trainNewHistoryCity".
        if (isGrab ? HistoryCityUtil.hasHistoryCities("trainGrabHistoryCity") : HistoryCityUtil.hasHistoryCities("trainNewHistoryCity")) {
            result.add(1, new StationBean("\u5386\u53f2", "4"));
            result.add(2, new StationBean("\u70ed\u95e8", "1"));
        } else {
            result.add(1, new StationBean("\u70ed\u95e8", "1"));
        }
        return result;
    }

    /**
     * Matches stations whose stationName or match field contains the input as a substring.
     */
    public List<StationBean> searchStations(String input) {
        List<StationBean> result = box.query().contains(StationBean_.stationName, input).or().contains(StationBean_.match, input).build().find();
        Collections.sort(result);
        return result;
    }

    /**
     * Exact-name lookup. When several stations share the name, the first in sort order wins; when
     * none do, null is returned.
     */
    public StationBean findByName(String name) {
        List<StationBean> result = box.query().equal(StationBean_.stationName, name).build().find();
        Collections.sort(result);
        if (result.size() > 0) {
            return result.get(0);
        }
        return null;

    }
}
