/*
 * Copies a bundled SQLite address database from the app's assets into its databases directory
 * once, on a background thread, and then answers lookups against its "address" table: a name plus
 * parent code gives a code, and a code gives a name. init must run first, because it sets DB_PATH
 * and both copyDBFile and the searches build their paths from it. Until then DB_PATH is null, so
 * any path built from it is wrong. The copy runs under the class lock, and the listener is called
 * after the copy attempt whether it worked or not. Each search opens the file read-only and closes
 * the cursor and database in finally.
 */
package com.valdavel.basiclibrary.address;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;

import com.valdavel.basiclibrary.utils.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 描述： 省市区对应表code的工具
 */
public class ChinaAddressUtils {

    /**
     * Target file name under DB_PATH. It is kept separate from ASSETS_NAME so the installed copy
     * may be named differently from the asset.
     */
    private final static String DB_NAME = "AddressDb.db";

    private static final String ASSETS_NAME = "AddressDb.db";

    // 数据库的数据表的名称
    private final static String TABLE_NAME = "address";
    //字段名
    private final static String NAME = "name";
    /**
     * Column that holds the code of the parent region. searchCode uses it to pick between rows
     * that share the same name.
     */
    private final static String PCODE = "pcode";
    private final static String CODE = "code";

    // 定义数据库路径
    private static String DB_PATH; // /data/data/<包名>/databases/

    /**
     * Builds the path as separator + "data" + data directory + package + "databases". If the data
     * directory is "/data", this gives "/data/data/<package>/databases/". The copy then runs on a
     * ThreadUtils worker, so the listener fires on that thread, not on the caller's.
     */
    public static void init(final Context context, final OnResourceReadyListener listener) {
        //取得数据库路径
        DB_PATH = File.separator + "data" + Environment.getDataDirectory().getAbsolutePath() + File.separator
                + context.getPackageName() + File.separator + "databases" + File.separator;
        //开线程
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                copyDBFile(context, listener);
            }
        });
    }

    //数据库拷贝
    public static void copyDBFile(Context context, OnResourceReadyListener listener) {
        // The class lock keeps two concurrent calls from both finding the file missing and writing
        // it at the same time.
        synchronized (ChinaAddressUtils.class) {
            //数据库目录
            File dirFile = new File(DB_PATH);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File dbFile = new File(DB_PATH + DB_NAME);
            // The copy only happens when the file is absent. An existing copy is never
            // overwritten, even if a newer asset ships.
            if (!dbFile.exists()) {
                try {
                    //从 assets 拷贝到 /data/data/<包名>/databases/
                    InputStream is = context.getResources().getAssets().open(ASSETS_NAME);
                    OutputStream os = new FileOutputStream(dbFile);
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int length;
                    // Reads in chunks of BUFFER_SIZE until read returns -1 at end of stream. Each
                    // chunk writes only the bytes actually read.
                    while ((length = is.read(buffer, 0, buffer.length)) > 0) {
                        os.write(buffer, 0, length);
                    }
                    os.flush();
                    os.close();
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Deletes the partly written file, so the next call sees it as missing and
                    // tries the copy again.
                    dbFile.delete();
                }
            }
            // Runs even after a failed copy, so the listener cannot tell success from failure.
            if (listener != null) {
                listener.onRecourceReady();
            }
        }
    }

    /**
     * Returns "0" for an empty name, for no matching row and for any exception. Rows are matched
     * on the exact name. Among them, the first whose pcode equals the given pcode wins, so two
     * regions with the same name under different parents resolve by parent. A null pcode never
     * matches and gives "0".
     */
    public static String searchCode(String name, String pcode) {
        if (TextUtils.isEmpty(name)) {
            return "0";
        }
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            // 这里只要匹配存在的就行，所以没用模糊查询
            db = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
            // 执行数据库查询，返回cursor指针
            cursor = db.rawQuery("select * from " + TABLE_NAME + " where " + NAME + " = ?", new String[]{name});
            while (cursor.moveToNext()) {
                String parent_code = cursor.getString(cursor.getColumnIndex(PCODE));
                // A row with a null pcode throws here. The catch below then turns that into "0".
                if (parent_code.equals(pcode)) {
                    return cursor.getString(cursor.getColumnIndex(CODE));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return "0";
    }

    /**
     * An empty code returns "", while no matching row or an exception returns "0". Callers must
     * handle both values.
     */
    public static String searchName(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            // 这里只要匹配存在的就行，所以没用模糊查询
            db = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
            // 执行数据库查询，返回cursor指针
            cursor = db.rawQuery("select * from " + TABLE_NAME + " where " + CODE + " = ?", new String[]{code});
            while (cursor.moveToNext()) {
                String new_code = cursor.getString(cursor.getColumnIndex(CODE));
                if (new_code.equals(code)) {
                    return cursor.getString(cursor.getColumnIndex(NAME));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return "0";
    }

    private static final int BUFFER_SIZE = 1024;

    /**
     * Notified once per copyDBFile call, after the copy attempt.
     */
    public interface OnResourceReadyListener {
        void onRecourceReady();
    }
}
