/*
 * Sets up a fresh signed-in user for the card job tests. login() takes a number from a shared
 * counter to build a new phone and card numbers, then logs in through AccountApi with the code the
 * stub server issued. It stores the token and user data where the login screen would and adds four
 * card rows to the server's cards table. The tests read those rows back with card() and
 * hasPassword, and use the static next() and cardRow to reach and inspect screens. user() needs
 * userId, so it works only after login() has filled it.
 */
package com.valdavel.blsupport.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valdavel.blsupport.R;

import com.valdavel.blsupport.data.bean.LoginBean;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.dbBeans.ConfigBean;
import com.valdavel.basiclibrary.utils.Md5Utils;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.blsupport.api.AccountApi;
import com.valdavel.starcard.AppTestSupport;
import com.valdavel.starcard.activities.LoadingActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the card tests: a new user signed in by SMS code as the login screen does it, holding cards of
 * its own at the stub server, so the tests change no one else's cards.
 */
public final class CardSession {

    /**
     * Seeded from the clock so that numbers differ between runs, and incremented once per session.
     */
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 9000));

    public final StubServer server = AppTestSupport.server();
    public final String phone;
    public String userId;
    /** Card numbers of this user: two active ones and one not yet activated. */
    public final String active1;
    public final String active2;
    public final String inactive;
    /** A card with no holder yet, card password "bind2468". */
    public final String spare;

    private CardSession() {
        int n = NEXT.incrementAndGet();
        // With n = 42 the phone is 13900000042 and the base is 621000000042, so active1 is
        // 6210000000420001 and spare is 6210000000420004.
        phone = String.format("139%08d", n);
        String base = String.format("62100%07d", n);
        active1 = base + "0001";
        active2 = base + "0002";
        inactive = base + "0003";
        spare = base + "0004";
    }

    /** Starts the app (hosts), signs a new user in by SMS code and gives it its cards at the server. */
    public static CardSession login() {
        CardSession s = new CardSession();
        // The loading screen is created only for the app start it triggers; the screen it starts
        // next is drained below.
        Robolectric.buildActivity(LoadingActivity.class).setup();
        AppTestSupport.settle(200);
        // Asks the server for a code directly rather than through a screen, then reads it back
        // with lastCode.
        s.server.sendCode(s.phone);
        final AtomicReference<Object> result = new AtomicReference<>();
        AccountApi.loginByCode(null, s.server.lastCode(s.phone), s.phone, (ok, data) -> result.set(data));
        // Gives the asynchronous login call time to answer; the callback fills result, which stays
        // null if no answer came.
        AppTestSupport.settle(600);
        LoginBean bean = (LoginBean) result.get();
        assertNotNull("login by code", bean);
        s.userId = bean.getUserId();
        // What the login screen stores on success.
        SharedPrefsHelper.setToken(bean.getLoginToken());
        SharedPrefsHelper.setUserId(bean.getUserId());
        SharedPrefsHelper.writeString("CARDNUM", s.active1);
        List<ConfigBean> configs = new ArrayList<>();
        configs.add(new ConfigBean("CARDNUM", s.active1));
        configs.add(new ConfigBean("user_phone", s.phone));
        ConfigManager.getInstance().saveConfigs(configs);
        // The user row's cardNum must match the CARDNUM just saved on the device.
        s.user().put("cardNum", s.active1);
        s.addCard(s.active1, s.userId, "pass1234", 1, "1");
        s.addCard(s.active2, s.userId, "pass5678", 1, "2");
        // The not-activated card has status 0 and no password; the spare card has an empty owner,
        // which binding replaces with the user's id.
        s.addCard(s.inactive, s.userId, null, 0, "3");
        s.addCard(s.spare, "", "bind2468", 1, "0");
        // Empties the application's started-activity queue, so the first CardSession.next() in a
        // test sees only the screens the test asked for.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the start screen's own next screen is not part of these jobs
        }
        return s;
    }

    private void addCard(String cardNum, String owner, String password, int status, String level) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("cardNum", cardNum);
        card.put("userId", owner);
        card.put("password", password);
        card.put("status", status);
        card.put("membershipId", level);
        card.put("endTime", "2030-12-31");
        server.data.table("cards").add(card);
    }

    public Map<String, Object> card(String cardNum) {
        return server.data.table("cards").stream().filter(c -> cardNum.equals(c.get("cardNum"))).findFirst().orElse(null);
    }

    public Map<String, Object> user() {
        return server.data.table("users").stream().filter(u -> userId.equals(String.valueOf(u.get("id")))).findFirst().orElse(null);
    }

    /** Whether the server now keeps this card password (as the MD5 hex the app sends). */
    public boolean hasPassword(String cardNum, String plain) {
        // Compared with passwordHex, which the server fills when a password is set, not with the
        // plain password column the card was created with.
        return Md5Utils.md5Hex(plain).equals(card(cardNum).get("passwordHex"));
    }

    /** The user the server knows the app's saved token as, or null. */
    public String tokenUser() {
        return server.data.tokens.get(SharedPrefsHelper.getToken());
    }

    /** The row of the card manager's list showing this card number, scrolled into view, or null. */
    public static View cardRow(Activity manager, String cardNum) {
        RecyclerView cards = manager.findViewById(R.id.rv_cards);
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            // Only rows that are laid out exist as children, so each position is scrolled into
            // view and settled before the visible rows are searched.
            cards.scrollToPosition(i);
            AppTestSupport.settle(0);
            for (int c = 0; c < cards.getChildCount(); c++) {
                View row = cards.getChildAt(c);
                if (cardNum.equals(((TextView) row.findViewById(R.id.text_number)).getText().toString())) {
                    return row;
                }
            }
        }
        // null when no row in the whole list shows the number.
        return null;
    }

    /** Starts the screen the app asked for last (from any context). */
    public static Activity next() {
        // ARouter runs its interceptors on a worker thread and then starts the screen on the main one.
        AppTestSupport.settle(300);
        // Only the application's queue is read, so screens started from an activity's own context
        // would not be found here.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
