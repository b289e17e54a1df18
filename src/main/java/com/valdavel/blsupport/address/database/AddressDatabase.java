/*
 * Holds AddressBean region rows (code, name, parent code) in a lazily created singleton, read from
 * an SQLite database bundled as an asset. Creating the instance starts loading on a ThreadManager
 * task. That task copies the asset into XUtilsDbHelper.databasePath, reads the whole table into
 * addressList, collects rows whose parent code is "0" as roots, and then calls onLoadListener.
 * Lookups filter the in-memory list by parent code, so they need loading to have finished first.
 */
package com.valdavel.blsupport.address.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valdavel.basiclibrary.manager.ThreadManager;
import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.dbBeans.AddressBean;
import com.valdavel.basiclibrary.utils.FileUtil;
import com.valdavel.blsupport.db.XUtilsDbHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class AddressDatabase {
    private static final String DB_FILE_NAME = "address.db";
    private static final String TABLE_NAME = "address";
    private static AddressDatabase instance;

    /**
     * Set to true only after the listener has run, so a listener that checks isLoaded during
     * onLoaded still sees false.
     */
    private boolean loaded;
    private ArrayList<AddressBean> addressList;

    private ArrayList<AddressBean> rootAddressList = new ArrayList<>();

    public OnLoadListener onLoadListener;

    public interface OnLoadListener {
        void onLoaded(boolean success);
    }

    private AddressDatabase() {
        instance = this;
        loadAddresses();
    }

    /**
     * getInstance already starts the load, so a listener set afterwards hears about that first
     * load only if it is set before the task reaches its callback.
     */
    public static AddressDatabase getInstance() {
        if (instance == null) {
            instance = new AddressDatabase();
        }
        return instance;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public ArrayList<AddressBean> getRootAddresses() {
        // Top-level regions are the rows whose pcode is "0".
        return getAddressesByParent("0");
    }

    public ArrayList<AddressBean> getAddressesByParent(String pCode) {
        // Before loading finishes, this.addressList is null and the loop throws; a null pCode
        // throws as well.
        synchronized (this) {
            ArrayList<AddressBean> addressList = new ArrayList<>();
            for (AddressBean address : this.addressList) {
                if (pCode.equals(address.getPCode())) {
                    addressList.add(address);
                }
            }
            return addressList;
        }
    }

    public int[] getPosition(AddressBean address) {
        int[] position = new int[2];
        return position;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAddresses() {
        // Once data exists, a repeat call reports success at once on the caller's thread instead
        // of reading again.
        if (addressList != null && addressList.size() != 0) {
            if (onLoadListener != null) {
                onLoadListener.onLoaded(true);
            }
            return;
        }
        loaded = false;
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                // Copy the bundled database from assets before reading it
                File file = new File(XUtilsDbHelper.databasePath, DB_FILE_NAME);
                try {
                    // FileOutputStream truncates the target, so each load replaces the copy; a
                    // failed copy is only logged, and opening goes on with whatever file is at
                    // that path.
                    FileUtil.copy(BaseApplication.getAppContext().getAssets().open(DB_FILE_NAME), new FileOutputStream(file));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file, null);
                Cursor cursor = database.rawQuery("select * from " + TABLE_NAME, null);
                // When the cursor is null, neither the listener nor loaded is updated, so callers
                // waiting on either are never signalled.
                if (cursor != null) {
                    addressList = new ArrayList<>();

                    while (cursor.moveToNext()) {
                        AddressBean address = new AddressBean();
                        address.setCode(XUtilsDbHelper.getString(cursor, "code"));
                        address.setName(XUtilsDbHelper.getString(cursor, "name"));
                        address.setPCode(XUtilsDbHelper.getString(cursor, "pcode"));
                        addressList.add(address);

                        if ("0".equals(address.getPCode())) {
                            // rootAddressList is appended to and never cleared, so a second full
                            // load would add the roots again.
                            rootAddressList.add(address);
                        }
                    }
                    cursor.close();
                    database.close();
                    // The callback runs inside the ThreadManager task rather than on the caller's
                    // thread.
                    if (onLoadListener != null) {
                        onLoadListener.onLoaded(true);
                    }
                    loaded = true;
                }
            }
        });
    }
}
