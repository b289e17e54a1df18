/*
 * Shared helpers for the recharge tests: logging in against the stub server, opening screens by
 * ARouter route and building the activity a route started, finding list rows by their text, and
 * reading or creating orders in the server's orders table. ARouter starts screens from the
 * application, so next takes the newest intent there and builds it with Robolectric. Each started
 * screen has to be taken with next or started before the following one is asked for. The order
 * helpers return the server's own row maps, so a test can change an order's state by editing them,
 * and ListHost gives RechargeListFragment an activity to live in.
 */
package com.valdavel.starcard.recharge;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.dbBeans.ConfigBean;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.blsupport.api.AccountApi;
import com.valdavel.blsupport.data.bean.LoginBean;
import com.valdavel.starcard.AppTestSupport;
import com.valdavel.starcard.recharge.ui.RechargeListFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Data;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the recharge tests share: a logged-in user, screens opened by route, rows and orders. */
final class RechargeSession {

    /** The seed user: the coupons and the saved oil card account are his. */
    static final String PHONE = "13800000001";

    private RechargeSession() {
    }

    /** Logs in by SMS code through the app's AccountApi and keeps what LoginActivity keeps. */
    static void login() {
        // ARouter keeps the context of the first app it was given (its init runs once per JVM)
        try {
            // Points _ARouter's static mContext at this test's application each time; otherwise
            // routes would start screens on the first test's application, and next would not see
            // their intents.
            java.lang.reflect.Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            f.setAccessible(true);
            f.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The stub server hands back the code it issued for the number, and that code goes
        // straight into the app's login call.
        String code = AppTestSupport.server().sendCode(PHONE);
        final LoginBean[] out = new LoginBean[1];
        // The callback stores its bean in a one-slot array because a lambda cannot assign a local;
        // a failed login leaves null there.
        AccountApi.loginByCode(null, code, PHONE, (success, obj) -> out[0] = success ? (LoginBean) obj : null);
        // Polls at most 50 × 100 ms, about five seconds, stopping as soon as the bean arrives; if
        // it never does, the assertion below fails.
        for (int i = 0; i < 50 && out[0] == null; i++) {
            AppTestSupport.settle(100);
        }
        LoginBean b = out[0];
        assertNotNull("logged in", b);
        // Stores the token, user id and card number in prefs, and the card number and phone in
        // config, for later screens to read.
        SharedPrefsHelper.setToken(b.getLoginToken());
        SharedPrefsHelper.setUserId(b.getUserId());
        SharedPrefsHelper.writeString("CARDNUM", b.getCardNum());
        List<ConfigBean> configs = new ArrayList<>();
        configs.add(new ConfigBean("CARDNUM", b.getCardNum()));
        configs.add(new ConfigBean("user_phone", b.getPhone()));
        ConfigManager.getInstance().saveConfigs(configs);
    }

    /** Opens a route as the app's RechargeRouter does and starts the screen it asked for. */
    static Activity open(String path, String key, int value) {
        // Puts value under key as an int extra and lets ARouter start the screen; next then builds
        // it.
        ARouter.getInstance().build(path).withInt(key, value).navigation();
        return next();
    }

    /** Starts the screen the app asked for last (ARouter starts screens from the application). */
    static Activity next() {
        // Waits for the start, takes the newest intent from the application, builds that class
        // with the same intent, and gives the new screen a second for its first load; nothing
        // started fails the assertion.
        AppTestSupport.settle(300);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen was started", next);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(cls, next).setup().get();
            AppTestSupport.settle(1000);
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The class name of the screen the activity asked for last, or null. */
    static String started(Activity from) {
        // The activity's own shadow is read first, then the application's, because ARouter starts
        // from the application. Reading takes the intent off the queue, so a second call sees the
        // next one.
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return i == null ? null : i.getComponent().getClassName();
    }

    /** The list row whose view with this id shows the text. */
    static View row(RecyclerView list, int id, String text) {
        // Only children currently laid out in the list are searched, so a row scrolled out of view
        // is not found; the shown text is trimmed before the exact comparison.
        for (int i = 0; i < list.getChildCount(); i++) {
            View t = list.getChildAt(i).findViewById(id);
            if (t instanceof TextView && ((TextView) t).getText().toString().trim().equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row showing " + text);
    }

    static String text(Activity a, int id) {
        // Fails with a cast error if the id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static List<Map<String, Object>> orders() {
        // The server's live table, so changes to its maps are seen by the server.
        return AppTestSupport.server().data.table("orders");
    }

    static Map<String, Object> order(String seq) {
        // Looks the order up by its seq in the live table.
        return Data.find(orders(), "seq", seq);
    }

    /** The latest order at the server, or null. */
    static Map<String, Object> lastOrder() {
        List<Map<String, Object>> all = orders();
        // The newest order is taken as the last row; an empty table gives null, so the confirm
        // comparison in RechargeJobTest still works before any order exists.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** An order placed at the server for the logged-in user, as the order pages send it. */
    static String createOrder(String item) throws Exception {
        // The form holds the token and a URL-encoded data field; inside data, orderType is 27 and
        // json is the item passed in turned into a JSON string, so the item travels as a quoted
        // string, not a nested object.
        String form = "token=" + SharedPrefsHelper.getToken() + "&data="
                + URLEncoder.encode("{\"orderType\":27,\"json\":" + JSON.toJSONString(item) + "}", "UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.server().url() + "/oc/v1.0/order/createOrder").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes("UTF-8"));
        try (InputStream in = c.getInputStream()) {
            // The response's data field is itself JSON text, so it is parsed a second time to
            // reach orderSeq.
            String data = JSON.parseObject(new String(in.readAllBytes(), "UTF-8")).getString("data");
            return JSON.parseObject(data).getString("orderSeq");
        }
    }

    /** A screen holding the recharge order lists, as the app's order pages hold their fragments. */
    public static class ListHost extends BaseActivity {
        @Override
        protected void onCreateView() {
            // A bare FrameLayout with the framework id custom serves as the fragment's container.
            FrameLayout f = new FrameLayout(this);
            f.setId(android.R.id.custom);
            setContentView(f);
        }

        @Override
        protected boolean initData() {
            return false;
        }

        @Override
        protected void initView() {
            // commitNow attaches the fragment before initView returns, so its views are ready once
            // setup ends.
            getSupportFragmentManager().beginTransaction().add(android.R.id.custom, new RechargeListFragment()).commitNow();
        }

        @Override
        protected boolean isCountFragment() {
            return false;
        }
    }
}
