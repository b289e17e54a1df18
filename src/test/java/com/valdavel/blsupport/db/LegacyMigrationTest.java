/*
 * Builds an xUtils.db holding chat, message-centre, discover and hotel-history tables, stamps it
 * with the old version and closes it. It then opens XUtilsDbHelper, waits for the move to finish,
 * and reads each kind of row back through its DAO. Finally it checks that every old table has been
 * dropped.
 */
package com.valdavel.blsupport.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.dbBeans.ChatBean;
import com.valdavel.basiclibrary.dbBeans.MsgCenterBean;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.blsupport.dao.ChatMessageDao;
import com.valdavel.blsupport.dao.DiscoverDao;
import com.valdavel.blsupport.dao.HotelHistoryDao;
import com.valdavel.blsupport.dao.MsgCenterDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.valdavel.blsupport.dao.LocalStoresJobTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** An older install's xUtils.db (version 11) moved into the stores when the helper opens it. */
@RunWith(RobolectricTestRunner.class)
public class LegacyMigrationTest {

    @Test
    public void theLegacyDatabaseRowsMoveIntoTheStoresAndTheOldTablesGo() throws Exception {
        // Created at the path the helper opens, and before the helper runs, so the helper finds
        // existing data.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(BaseApplication.getAppContext().getDatabasePath("xUtils.db"), null);
        old.execSQL("create table chatBean (id text, userId text, createTime integer, data text, extra text, status integer,"
                + " type integer, source integer, username text, url text, orderid text, mantype integer, delType text)");
        for (int i = 1; i <= 2; i++) {
            ContentValues row = new ContentValues();
            row.put("id", "legacy-" + i);
            row.put("userId", "u-old");
            row.put("createTime", 1000 * i);
            // The message text sits in a JSON data column; toMsgBean reads it from there into the
            // text bean's content.
            row.put("data", "{\"message\":\"old message " + i + "\",\"ids\":\"\"}");
            row.put("status", 4);
            row.put("type", 1);
            row.put("mantype", 1);
            old.insert("chatBean", null, row);
        }
        old.execSQL("create table msgCenter (time integer, type integer, content text, extra text, redView integer)");
        old.execSQL("insert into msgCenter values (?, ?, ?, ?, ?)", new Object[]{5, 7, "notice", null, 1});
        old.execSQL("create table discover (id text, userId text, content text, created integer, hasImages integer)");
        old.execSQL("insert into discover values (?, ?, ?, ?, ?)", new Object[]{"900", "u-old", "a post", 3, 1});
        old.execSQL("create table com_valdavel_basiclibrary_bean_HotelHistoryBean (historyJson text)");
        old.execSQL("insert into com_valdavel_basiclibrary_bean_HotelHistoryBean values (?)", new Object[]{"{\"city\":\"南京\"}"});
        old.setVersion(11);
        old.close();

        XUtilsDbHelper.openDatabase();
        SQLiteDatabase db = XUtilsDbHelper.getInstance().getReadableDatabase();
        // The test takes the hotel-history table's removal as the end of the move before reading
        // any store.
        await(() -> !XUtilsDbHelper.tableExists(db, "com_valdavel_basiclibrary_bean_HotelHistoryBean"));

        // The migrated chat rows belong to u-old, and chat queries return only the current user's
        // rows.
        SharedPrefsHelper.setUserId("u-old");
        List<ChatBean> chats = ChatMessageDao.queryPage(1, 0, 10);
        assertEquals(2, chats.size());
        // Newest first: legacy-2 at 2000 comes before legacy-1, and the old id column becomes the
        // uid.
        assertEquals("legacy-2", chats.get(0).getUid());
        assertEquals("old message 1", ((com.valdavel.basiclibrary.bean.msgbean.MsgTextBean) ChatMessageDao.toMsgBean(chats.get(1))).getContent());
        MsgCenterBean notice = MsgCenterDao.findByType(7);
        assertEquals("notice", notice.getContent());
        // The red-view value 1 carries over from the old column.
        assertEquals(1, notice.getRedView());
        final int[] posts = new int[1];
        DiscoverDao.countByUser(value -> posts[0] = value);
        assertEquals(1, posts[0]);
        assertEquals("{\"city\":\"南京\"}", HotelHistoryDao.loadAll().get(0).getHistoryJson());
        // Besides the hotel-history table, the chat, message-centre and discover tables are
        // dropped as well.
        for (String table : new String[]{"chatBean", "msgCenter", "discover"}) {
            assertFalse(table, XUtilsDbHelper.tableExists(db, table));
        }
    }
}
