/*
 * Keeps a single shared store of address records, each with a code, a name and a parent code, and
 * finds a record's code by its name and parent code. On first use with an empty store,
 * loadFromAssets copies a bundled SQLite file into the app's databases folder on a background
 * thread. It then reads every row of that file's address table into beans, saves them with putAll
 * and deletes the copy. Until that import finishes, queryCode finds nothing and returns "0".
 */
package com.valdavel.blsupport.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valdavel.basiclibrary.manager.ThreadManager;
import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.db.BaseDao;
import com.valdavel.basiclibrary.dbBeans.AddressBean;
import com.valdavel.basiclibrary.dbBeans.AddressBean_;
import com.valdavel.basiclibrary.utils.FileUtil;
import com.valdavel.blsupport.db.XUtilsDbHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AddressDb extends BaseDao<AddressBean> {

    /**
     * Name of the bundled asset, also used for the temporary copy written to
     * XUtilsDbHelper.databasePath.
     */
    private static final String dbFileName = "AddressDb.db";
    /**
     * Table inside the bundled file whose rows are imported.
     */
    private static final String tableName = "address";
    private final String tag = getClass().getCanonicalName();

    /**
     * The holder class is loaded only on the first getInstance call, so the store is looked up
     * once, lazily, and without explicit locking.
     */
    private static class InstanceHolder {
        private static final AddressDb instance = new AddressDb();
    }

    private AddressDb() {
        box = BaseApplication.getBoxStore2().boxFor(AddressBean.class);
    }

    public static AddressDb getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Both name and parent code must match exactly; a miss, or a query error such as findUnique
     * rejecting more than one match, returns "0".
     */
    public String queryCode(String name, String pcode) {
        try {
            AddressBean addressBean = box.query().equal(AddressBean_.name, name).equal(AddressBean_.pCode, pcode).build().findUnique();
            if (addressBean != null) {
                return addressBean.getCode();
            }
        } catch (Exception e) {
            Log.e(tag, "查询出错 ，错误原因：" + e.getMessage());
            e.printStackTrace();
        }
        return "0";
    }

    public void loadFromAssets() {
        // Imports only while the store is empty, so later calls leave stored records untouched and
        // start no thread.
        if (count() == 0) {
            ThreadManager.execute(new Runnable() {
                @Override
                public void run() {
                    File dstFile = new File(XUtilsDbHelper.databasePath, dbFileName);
                    try {
                        // A failed copy is only printed; the steps below still run against
                        // whatever file is at dstFile.
                        FileUtil.copyStream(BaseApplication.getAppContext().getAssets().open(dbFileName), new FileOutputStream(dstFile));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The copy is opened as a plain SQLite file, separate from the helper-managed
                    // database, and closed once all rows are read.
                    SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(dstFile, null);
                    Cursor cursor = sqLiteDatabase.rawQuery("select * from " + tableName, null);
                    if (cursor != null) {
                        List<AddressBean> list = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            AddressBean addressBean = new AddressBean();
                            addressBean.setCode(XUtilsDbHelper.getString(cursor, "code"));
                            addressBean.setName(XUtilsDbHelper.getString(cursor, "name"));
                            addressBean.setPCode(XUtilsDbHelper.getString(cursor, "pcode"));
                            list.add(addressBean);
                        }
                        cursor.close();
                        sqLiteDatabase.close();
                        // The whole table is saved in one call after the cursor and file are
                        // closed.
                        putAll(list);
                    }
                    // The temporary copy is removed in every case, leaving only the imported
                    // records.
                    dstFile.delete();
                }
            });
        }
    }
}
