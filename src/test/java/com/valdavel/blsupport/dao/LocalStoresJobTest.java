/*
 * Exercises the app's local stores as their callers use them: chat messages paged per channel, the
 * message centre's unread flag, Discover posts, secret-area users, hotel history, and the
 * recent-city lists behind the city pickers. Asynchronous loads answer through callbacks, so
 * results are collected into lists or arrays and await polls AppTestSupport.settle until they
 * arrive; synchronous calls are asserted straight away. The user id in SharedPrefsHelper scopes
 * chat messages, so chat tests set it before saving.
 */
package com.valdavel.blsupport.dao;


import com.valdavel.basiclibrary.bean.MsgBean;
import com.valdavel.basiclibrary.bean.msgbean.BeanFactory;
import com.valdavel.basiclibrary.bean.msgbean.MsgImageBean;
import com.valdavel.basiclibrary.bean.msgbean.MsgTextBean;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.dbBeans.ChatBean;
import com.valdavel.basiclibrary.dbBeans.ConfigBean;
import com.valdavel.basiclibrary.dbBeans.Discover;
import com.valdavel.basiclibrary.dbBeans.HotelHistoryBean;
import com.valdavel.basiclibrary.dbBeans.MsgCenterBean;
import com.valdavel.basiclibrary.dbBeans.SecretareaOnlineUserInfo;
import com.valdavel.basiclibrary.ui.Direction;
import com.valdavel.basiclibrary.ui.Status;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.blsupport.address.city.HistoryCityUtil;
import com.valdavel.starcard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's local stores as their callers use them: the stores the DAOs take from the BoxStore
 * BaseApplication builds, and the place lists imported from the bundled assets.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStoresJobTest {

    /**
     * Polls up to 100 times, settling 50 ms each time, and unlike a bare wait it fails with "timed
     * out" if the condition still does not hold.
     */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            AppTestSupport.settle(50);
        }
        assertTrue("timed out", done.call());
    }

    /**
     * Builds a received text message and converts it to the stored ChatBean; the channel goes in
     * through setMantype, and uid is the key that a later save with the same uid updates.
     */
    static ChatBean text(String uid, int channel, long time, Status status, String message) {
        MsgBean bean = BeanFactory.createMsgTextBean(Direction.LEFT, message, time, status, uid, MsgTextBean.TEXT);
        bean.setMantype(channel);
        return ChatMessageDao.toChatBean(bean);
    }

    /**
     * Returns the first list the async load delivers; any later deliveries are ignored.
     */
    static List<MsgBean> loadPage(int channel, int page) throws Exception {
        final List<List<MsgBean>> got = new ArrayList<>();
        ChatMessageDao.loadPageAsync(channel, page, 0, got::add);
        await(() -> !got.isEmpty());
        return got.get(0);
    }

    static List<String> contents(List<MsgBean> beans) {
        List<String> out = new ArrayList<>();
        for (MsgBean b : beans) {
            // Any bean that is not a text message is cast as an image, so only these two kinds may
            // appear.
            out.add(b instanceof MsgTextBean ? ((MsgTextBean) b).getContent() : ((MsgImageBean) b).getImageUri());
        }
        return out;
    }

    @Test
    public void chatMessagesOfTwoChannelsPageBackNewestFirstAndADeletedOneIsHidden() throws Exception {
        SharedPrefsHelper.setUserId("u-chat");
        // Twelve messages 1000 ms apart: newest first, page 0 holds the ten from m12 down to m3
        // and page 1 the other two.
        for (int i = 1; i <= 12; i++) {
            ChatMessageDao.saveChat(text("c1-" + i, 1, 1000L * i, Status.READ, "m" + i));
        }
        MsgBean image = BeanFactory.createMsgImageBean(Direction.RIGHT, "http://img/a.png", 40, 30, Status.SUCCESS, 5000L, "c2-1");
        image.setMantype(2);
        ChatMessageDao.saveChat(ChatMessageDao.toChatBean(image));
        // saving the same uid again updates the stored message
        ChatMessageDao.saveChat(text("c1-12", 1, 12000L, Status.READ, "m12 edited"));

        assertEquals(Arrays.asList("m12 edited", "m11", "m10", "m9", "m8", "m7", "m6", "m5", "m4", "m3"), contents(loadPage(1, 0)));
        assertEquals(Arrays.asList("m2", "m1"), contents(loadPage(1, 1)));
        List<MsgBean> channel2 = loadPage(2, 0);
        assertEquals(Collections.singletonList("http://img/a.png"), contents(channel2));
        assertEquals(Direction.RIGHT, channel2.get(0).getDirection());
        assertEquals(40, ((MsgImageBean) channel2.get(0)).getWidth());

        // The delete mark hides c1-11 from paged loads, so m10 follows m12, while queryPage with a
        // size of 20 still returns all twelve rows.
        ChatMessageDao.markDeleted("c1-11");
        assertEquals(Arrays.asList("m12 edited", "m10"), contents(loadPage(1, 0)).subList(0, 2));
        assertEquals(12, ChatMessageDao.queryPage(1, 0, 20).size());
    }

    @Test
    public void unreadMessagesUpToTheReadTimeLoadAsReadAndOtherUsersAndBrokenRowsStayOut() throws Exception {
        // Saved under another user id, this row must not appear once the user id changes.
        SharedPrefsHelper.setUserId("u-other");
        ChatMessageDao.saveChat(text("r-0", 3, 500L, Status.UNREAD, "someone else's"));
        SharedPrefsHelper.setUserId("u-read");
        ChatMessageDao.saveChat(text("r-1", 3, 1000L, Status.UNREAD, "old"));
        ChatMessageDao.saveChat(text("r-2", 3, 3000L, Status.UNREAD, "new"));
        ChatBean broken = text("r-3", 3, 4000L, Status.UNREAD, "x");
        // A ChatBean whose data is not JSON is stored but expected to be left out of the loaded
        // page.
        broken.setData("not json");
        ChatMessageDao.saveChat(broken);
        // With UnReadTime at 2000, r-1 sent at 1000 comes back as READ while r-2 sent at 3000
        // stays UNREAD; newest first gives "new" then "old".
        ConfigManager.getInstance().saveConfig(new ConfigBean("UnReadTime", "2000"));

        List<MsgBean> page = loadPage(3, 0);
        assertEquals(Arrays.asList("new", "old"), contents(page));
        assertEquals(Status.UNREAD, page.get(0).getMsgStatus());
        assertEquals(Status.READ, page.get(1).getMsgStatus());
        // a message given a delete mark with its new state leaves the conversation
        ChatMessageDao.updateStateAndDelType("r-2", 4, "2");
        assertEquals(Collections.singletonList("old"), contents(loadPage(3, 0)));
    }

    @Test
    public void theMessageCentreTellsOfUnreadNewsAndListsTheNewestFirst() throws Exception {
        // Two message-centre entries of types 1 and 2; saving them alone leaves no unread news.
        for (int type = 1; type <= 2; type++) {
            MsgCenterBean bean = new MsgCenterBean();
            bean.setType(type);
            bean.setContent("first " + type);
            bean.setTime(type);
            MsgCenterDao.save(bean);
        }
        final Boolean[] unread = new Boolean[1];
        // The callback stays registered: unread is seen to go false, then true after the content
        // update, then false again after updateRedView.
        MsgCenterDao.hasUnread(value -> unread[0] = value);
        await(() -> Boolean.FALSE.equals(unread[0]));

        // Updating type 1's content is expected to raise the unread flag and put that entry first
        // in findAll.
        MsgCenterDao.updateContentAndMarkRead("news", 1);
        await(() -> Boolean.TRUE.equals(unread[0]));
        final List<List<MsgCenterBean>> all = new ArrayList<>();
        MsgCenterDao.findAll(all::add);
        await(() -> !all.isEmpty());
        assertEquals("news", all.get(0).get(0).getContent());
        assertEquals(2, all.get(0).size());

        MsgCenterDao.updateRedView(1, 0);
        await(() -> Boolean.FALSE.equals(unread[0]));
        // A type never saved gives null.
        assertNull(MsgCenterDao.findByType(9));
    }

    @Test
    public void aDiscoverPostIsSavedAndLoadedBackForItsUser() throws Exception {
        SharedPrefsHelper.setUserId("u-disc");
        Discover post = new Discover();
        post.setUserId("u-disc");
        post.setContent("hello");
        post.setCreated(10);
        post.setImageUrls(Arrays.asList("a.png", "b.png"));
        DiscoverDao.saveDiscover(post);

        final List<List<Discover>> got = new ArrayList<>();
        DiscoverDao.loadByUserId("u-disc", got::add);
        await(() -> !got.isEmpty());
        Discover loaded = got.get(0).get(0);
        assertEquals("hello", loaded.getContent());
        assertEquals(Arrays.asList("a.png", "b.png"), loaded.getImageUrls());
        // A post saved only locally is expected to load back with its failed flag set.
        assertTrue(loaded.isFailed());
        final int[] count = new int[1];
        // countByUser answers before it returns, since the count is asserted without awaiting.
        DiscoverDao.countByUser(value -> count[0] = value);
        assertEquals(1, count[0]);
    }

    @Test
    public void aDiscoverListLeftAndOpenedAgainIsFedOnlyByTheNewOne() throws Exception {
        Discover post = new Discover();
        post.setUserId("u-again");
        post.setCreated(10);
        DiscoverDao.saveDiscover(post);
        final List<List<Discover>> left = new ArrayList<>();
        // The first load is cancelled at once, so its list must stay empty even after the later
        // save.
        DiscoverDao.loadByUserId("u-again", left::add).cancel();
        final List<List<Discover>> opened = new ArrayList<>();
        DiscoverDao.loadByUserId("u-again", opened::add);
        await(() -> !opened.isEmpty());

        // Saving the same post again gives a second row, and the still-open second load is fed a
        // new list of two.
        DiscoverDao.saveDiscover(post);
        await(() -> opened.size() == 2);
        assertEquals(2, opened.get(1).size());
        assertTrue(left.isEmpty());
    }

    @Test
    public void secretAreaUsersAndHotelHistoryAreKeptOnce() {
        SecretareaOnlineUserInfo user = new SecretareaOnlineUserInfo();
        user.setCardNum("8800123");
        user.setNickName("Lin");
        // A null user is ignored rather than saved, and an unknown card number finds nothing.
        SecretareaUserDao.saveIfPresent(user);
        SecretareaUserDao.saveIfPresent(null);
        assertEquals("Lin", SecretareaUserDao.findByCardNum("8800123").getNickName());
        assertNull(SecretareaUserDao.findByCardNum("0000"));

        HotelHistoryBean first = new HotelHistoryBean();
        first.setHistoryJson("{\"city\":\"杭州\"}");
        HotelHistoryDao.saveIfAbsent(first);
        HotelHistoryBean again = new HotelHistoryBean();
        again.setHistoryJson("{\"city\":\"杭州\"}");
        // The same history JSON given twice through saveIfAbsent and once through saveAll leaves
        // one row.
        HotelHistoryDao.saveIfAbsent(again);
        HotelHistoryDao.saveAll(new ArrayList<>(Collections.singletonList(again)));
        assertEquals(1, HotelHistoryDao.loadAll().size());
        HotelHistoryDao.clearAll();
        assertTrue(HotelHistoryDao.loadAll().isEmpty());
    }

    @Test
    public void historyCitiesKeepTheLastSixPicksNewestFirst() {
        // Eight picks with 上海 repeated: the repeat moves to the front and only six are kept, so
        // 北京, the oldest, drops out.
        for (String city : Arrays.asList("北京", "上海", "广州", "深圳", "南京", "武汉", "杭州", "上海")) {
            HistoryCityUtil.saveHistoryCity(city, HistoryCityUtil.AIR_HISTORY_KEY);
        }
        assertEquals(Arrays.asList("上海", "杭州", "武汉", "南京", "深圳", "广州"), HistoryCityUtil.getAirHistoryCities());
        // With no hotel picks yet, the result is null rather than an empty list.
        assertNull(HistoryCityUtil.getHotelHistoryCities());
        // The air city list carries the history heading at index 1; the station list does so once
        // a train pick exists, and its hot-city variant carries the hot heading there instead.
        assertEquals("历史", AirCityCache.getInstance().getCityList().get(1).getName());
        HistoryCityUtil.saveHistoryCity("北京", HistoryCityUtil.TRAIN_HISTORY_KEY);
        assertEquals("历史", StationRepository.getInstance().getCityList(false).get(1).getStationName());
        assertEquals("热门", StationRepository.getInstance().getCityList(true).get(1).getStationName());
    }

}
