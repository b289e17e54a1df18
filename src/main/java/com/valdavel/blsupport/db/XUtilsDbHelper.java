/*
 * Opens the legacy SQLite database through a single shared helper at schema version 12. When an
 * older copy is opened, it moves rows out of four old tables into other stores and then drops
 * those tables. onUpgrade checks each table with tableExists and reads every row with a migrate
 * method that maps columns through the getString, getLong, getInt and getBoolean readers. It then
 * passes the list to the matching DAO's save method and calls dropTable. The static readers and
 * databasePath are also used elsewhere, for example by AddressDb when importing its bundled file.
 */
package com.valdavel.blsupport.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.dbBeans.ChatBean;
import com.valdavel.basiclibrary.dbBeans.Discover;
import com.valdavel.basiclibrary.dbBeans.HotelHistoryBean;
import com.valdavel.basiclibrary.dbBeans.MsgCenterBean;
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.blsupport.dao.ChatMessageDao;
import com.valdavel.blsupport.dao.DiscoverDao;
import com.valdavel.blsupport.dao.HotelHistoryDao;
import com.valdavel.blsupport.dao.MsgCenterDao;

import java.util.ArrayList;
import java.util.List;

public class XUtilsDbHelper extends SQLiteOpenHelper {
    public static String dbName = "xUtils.db";
    /**
     * Any stored database below this version triggers onUpgrade when it is opened.
     */
    private static final int version = 12;
    private final String tag = getClass().getCanonicalName();

    private XUtilsDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Holder loaded on the first getInstance call, creating the helper with the application
     * context.
     */
    private static class InstanceHolder {
        private static final XUtilsDbHelper instance = new XUtilsDbHelper(BaseApplication.getAppContext(), dbName, null, version);
    }

    public static XUtilsDbHelper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Opening forces SQLiteOpenHelper to run onCreate or onUpgrade now instead of on first real
     * use, so migration happens at a point the caller chooses.
     */
    public static void openDatabase() {
        getInstance().getReadableDatabase();
    }

    /**
     * Creates nothing, so a fresh database gets none of the old tables; onUpgrade is not called
     * for it, because the new file is simply stamped with the current version.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Derived by swapping "cache" for "databases" in the cache directory path, e.g.
     * /data/user/0/app/cache becomes /data/user/0/app/databases. It is computed when the class
     * loads, so the application context must exist by then.
     */
    public final static String databasePath = BaseApplication.getAppContext().getCacheDir().getAbsolutePath().replace("cache", "databases");

    // 升级到版本 12 时，把旧表数据迁移出去后删除旧表
    @Override
    public void onUpgrade(final SQLiteDatabase database, int oldVersion, final int newVersion) {
        // The work runs inside the upgrade transaction, so the new version is only committed once
        // migration finishes; a failure rolls it back and the next open runs it again.
        new Runnable() {
            @Override
            public void run() {
                // The Runnable is invoked directly with run(), so this code runs synchronously on
                // the thread that opened the database. Every table is migrated before the
                // corresponding table is dropped, and each step is skipped if its table is absent.
                if (newVersion == 12) {
                    if (tableExists(database, "chatBean")) {
                        migrateChatBean(database);
                        dropTable(database, "chatBean");
                    }

                    if (tableExists(database, "discover")) {
                        migrateDiscover(database);
                        dropTable(database, "discover");
                    }

                    if (tableExists(database, "msgCenter")) {
                        migrateMsgCenter(database);
                        dropTable(database, "msgCenter");
                    }

                    // Builds the table name "com_valdavel_basiclibrary_bean_HotelHistoryBean" by
                    // turning each dot into an underscore.
                    String tableName = "com.valdavel.basiclibrary.bean.HotelHistoryBean".replace('.', '_');
                    if (tableExists(database, tableName)) {
                        migrateHotelHistory(database);
                        dropTable(database, tableName);
                    }
                }
            }
        }.run();
    }

    /**
     * Only the historyJson column is carried over; other columns in the old table are ignored.
     */
    private void migrateHotelHistory(SQLiteDatabase database) {
        Cursor cursor = database.rawQuery("select * from " + "com.valdavel.basiclibrary.bean.HotelHistoryBean".replace('.', '_'), null);
        if (cursor != null) {
            List<HotelHistoryBean> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                HotelHistoryBean bean = new HotelHistoryBean();
                bean.setHistoryJson(getString(cursor, "historyJson"));
                list.add(bean);
            }
            cursor.close();
            // Saving happens only when the query returned a cursor.
            HotelHistoryDao.saveAll(list);
        }
    }

    private void migrateMsgCenter(SQLiteDatabase database) {
        Cursor cursor = database.rawQuery("select * from msgCenter", null);
        // The list is created before the null check, but it is saved only inside that branch.
        List<MsgCenterBean> list = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                MsgCenterBean bean = new MsgCenterBean();
                bean.setTime(getLong(cursor, "time"));
                bean.setType(getInt(cursor, "type"));
                bean.setContent(getString(cursor, "content"));
                bean.setExtra(getString(cursor, "extra"));
                bean.setRedView(getInt(cursor, "redView"));
                list.add(bean);
            }
            cursor.close();
            // Passes all rows at once, in cursor order.
            MsgCenterDao.saveAll(list);
        }
    }

    /**
     * Copies every listed column into a Discover bean; columns absent from the old table fall back
     * to null, 0 or false via the readers below.
     */
    private void migrateDiscover(SQLiteDatabase database) {
        Cursor cursor = database.rawQuery("select * from discover", null);
        List<Discover> list = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Discover discover = new Discover();
                discover.setUserId(getString(cursor, "userId"));
                discover.setContent(getString(cursor, "content"));
                discover.setPicJson(getString(cursor, "picJson"));
                discover.setTopicName(getString(cursor, "topicName"));
                discover.setTopicId(getString(cursor, "topicId"));
                discover.setSuccessImgKey(getString(cursor, "successImgKey"));
                discover.setCreated(getLong(cursor, "created"));
                discover.setFailedImgPath(getString(cursor, "failedImgPath"));
                discover.setCommentsTotal(getInt(cursor, "commentsTotal"));
                discover.setThumbsUpTotal(getInt(cursor, "thumbsUpTotal"));
                discover.setHeadUrl(getString(cursor, "headUrl"));
                discover.setHideStatus(getInt(cursor, "hideStatus"));
                discover.setFromFlag(getInt(cursor, "fromFlag"));
                // The old "id" column becomes the bean's oid.
                discover.setOid(getString(cursor, "id"));
                discover.setNickname(getString(cursor, "nickname"));
                discover.setType(getInt(cursor, "type"));
                discover.setUserHeadurl(getString(cursor, "userHeadurl"));
                discover.setVisibleType(getInt(cursor, "visibleType"));
                // Boolean columns are stored as integers; only 1 reads as true.
                discover.setHasPraise(getBoolean(cursor, "hasPraise"));
                discover.setApprovesCnt(getLong(cursor, "approvesCnt"));
                discover.setCommentsCnt(getLong(cursor, "commentsCnt"));
                discover.setHasImages(getBoolean(cursor, "hasImages"));
                discover.setPosition(getInt(cursor, "position"));
                discover.setApproveFlag(getInt(cursor, "approveFlag"));
                discover.setTopFlag(getInt(cursor, "topFlag"));
                discover.setHasTop(getBoolean(cursor, "hasTop"));
                discover.setShieldFlag(getInt(cursor, "shieldFlag"));
                discover.setHasShield(getBoolean(cursor, "hasShield"));
                discover.setHasHide(getBoolean(cursor, "hasHide"));
                discover.setHideFlag(getInt(cursor, "hideFlag"));
                discover.setAdvertFlag(getInt(cursor, "advertFlag"));
                discover.setAdvertType(getInt(cursor, "advertType"));
                discover.setAdvertOptionId(getString(cursor, "advertOptionId"));
                discover.setAdvertTagFlag(getInt(cursor, "advertTagFlag"));
                discover.setAdvertTagFlagStr(getString(cursor, "advertTagFlagStr"));
                discover.setAuthNote(getString(cursor, "authNote"));
                discover.setAuthType(getInt(cursor, "authType"));
                discover.setBackgroundImg(getString(cursor, "backgroundImg"));
                discover.setFailed(getBoolean(cursor, "failed"));
                discover.setHasAdvert(getBoolean(cursor, "hasAdvert"));
                discover.setIsThumbsUp(getBoolean(cursor, "isThumbsUp"));
                discover.setMemberType(getString(cursor, "memberType"));
                discover.setOnlyFriends(getBoolean(cursor, "onlyFriends"));
                discover.setPublishTime(getString(cursor, "publishTime"));
                discover.setReportId(getLong(cursor, "reportId"));
                discover.setReportNickname(getString(cursor, "reportNickname"));
                discover.setReportNote(getString(cursor, "reportNote"));
                discover.setReportType(getString(cursor, "reportType"));
                discover.setReportTypeFlag(getInt(cursor, "reportTypeFlag"));
                discover.setReportTypeFlagStr(getString(cursor, "reportTypeFlagStr"));
                discover.setReportUserId(getLong(cursor, "reportUserId"));
                discover.setSex(getInt(cursor, "sex"));
                list.add(discover);
            }
            cursor.close();
            // Saves through DiscoverDao's batch method after the cursor is closed.
            DiscoverDao.saveAllDiscovers(list);
        }
    }

    /**
     * Column names mostly match setter names; the exceptions are "id", mapped to uid, and
     * "status", mapped to state.
     */
    private void migrateChatBean(SQLiteDatabase database) {
        Cursor cursor = database.rawQuery("select * from chatBean", null);
        if (cursor != null) {
            List<ChatBean> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                ChatBean bean = new ChatBean();
                bean.setUid(getString(cursor, "id"));
                bean.setUserId(getString(cursor, "userId"));
                bean.setCreateTime(getLong(cursor, "createTime"));
                bean.setData(getString(cursor, "data"));
                bean.setExtra(getString(cursor, "extra"));
                bean.setState(getInt(cursor, "status"));
                bean.setType(getInt(cursor, "type"));
                bean.setSource(getInt(cursor, "source"));
                bean.setUsername(getString(cursor, "username"));
                bean.setUrl(getString(cursor, "url"));
                bean.setOrderid(getString(cursor, "orderid"));
                bean.setMantype(getInt(cursor, "mantype"));
                bean.setDelType(getString(cursor, "delType"));
                list.add(bean);
            }
            cursor.close();
            // Saves the whole batch to the chat message store.
            ChatMessageDao.saveAll(list);
        }
    }

    /**
     * getColumnIndex returns -1 for a missing column, in which case null is returned instead of an
     * exception being thrown. This lets migration read tables whose older schema lacks some
     * columns.
     */
    public static String getString(Cursor cursor, String key) {
        int columnIndex = cursor.getColumnIndex(key);
        if (columnIndex != -1) {
            return cursor.getString(columnIndex);
        }
        return null;
    }

    /**
     * A missing column gives 0.
     */
    public static long getLong(Cursor cursor, String key) {
        int columnIndex = cursor.getColumnIndex(key);
        if (columnIndex != -1) {
            return cursor.getLong(columnIndex);
        }
        return 0;
    }

    /**
     * A missing column gives 0.
     */
    public static int getInt(Cursor cursor, String key) {
        int columnIndex = cursor.getColumnIndex(key);
        if (columnIndex != -1) {
            return cursor.getInt(columnIndex);
        }
        return 0;
    }

    /**
     * A missing column gives 0.0.
     */
    public static double getDouble(Cursor cursor, String key) {
        int columnIndex = cursor.getColumnIndex(key);
        if (columnIndex != -1) {
            return cursor.getDouble(columnIndex);
        }
        return 0;
    }

    public static boolean getBoolean(Cursor cursor, String key) {
        int columnIndex = cursor.getColumnIndex(key);
        if (columnIndex != -1) {
            // Any value other than 1, such as 0, 2 or -1, maps to false; a missing column also
            // gives false.
            return cursor.getInt(columnIndex) == 1;
        }
        return false;
    }

    /**
     * 删除表
     */
    private void dropTable(SQLiteDatabase db, String tableName) {
        // Any error is printed and logged but not rethrown, so the upgrade continues with the next
        // table.
        try {
            if (!TextUtils.isEmpty(tableName)) {
                if (tableExists(db, tableName)) {
                    // The name is concatenated into the statement unquoted, so it must be a plain
                    // identifier like the ones passed from onUpgrade.
                    db.execSQL("drop table " + tableName);
                    LogUtils.info(tag, "dropTable tableName = " + tableName + " 成功");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.errorChunked(tag, "dropTable 出错");
        }
    }

    /**
     * 判断表是否存在
     */
    public static boolean tableExists(SQLiteDatabase db, String tableName) {
        boolean result = false;
        if (tableName == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            // Counts entries of type table with the given name in sqlite_master; the name is bound
            // as an argument, not concatenated.
            String sql = "select count(*) as c from sqlite_master where type ='table' and name = ?";
            // Surrounding spaces are trimmed before matching, so " discover " finds the discover
            // table.
            cursor = db.rawQuery(sql, new String[]{tableName.trim()});
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
            // A query error is printed and leaves the result false.
            e.printStackTrace();
        }
        // The cursor is closed after the try block whether or not the query succeeded.
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

}
