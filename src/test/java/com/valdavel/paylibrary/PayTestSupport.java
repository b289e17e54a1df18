/*
 * Static helpers shared by the pay tests. login posts straight to the stub server over HTTP and
 * stores the session where the app reads it. caller and openCashier start the cashier through
 * PayRouter as the app's screens do. settle and settleUntil alternate AppTestSupport.settle with
 * idling the main looper so that background replies reach the UI. The view helpers find and click
 * rows, keypad keys and dialogs by their shown text. row, balance and orderStatus read the stub
 * server's tables under its lock. Tests usually call login, then openCashier, then taps with
 * settles, and read the records last.
 */
package com.valdavel.paylibrary;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.componentservice.routerproxy.routes.PayRouter;
import com.valdavel.componentservice.service.pay.PayInfo;
import com.valdavel.starcard.AppTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the pay tests share: a logged-in user, the cashier opened as callers open it, the keypad, the server's records. */
public final class PayTestSupport {

    /** The seed user: wallet 500, pay password 123456. */
    public static final String PHONE = "13800000001";

    /**
     * Holds only static helpers and is never instantiated.
     */
    private PayTestSupport() {
    }

    /**
     * Logs the seed user in through the stub server (code, then login) and keeps token, user id
     * and card number where LoginHelper keeps them. ARouter keeps the application of the first
     * test of the JVM; it is handed this test's.
     */
    public static void login() throws Exception {
        // Runs before anything is routed, so every route opened later in the test starts from this
        // test's application.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(PayTestSupport.class.getClassLoader(),
                "com.alibaba.android.arouter.launcher._ARouter"), "mContext", RuntimeEnvironment.getApplication());
        // A code must be sent first, so that the server holds a last code for the phone when the
        // login call asks for it.
        post("/lc_hs/v1/code/send", "phone", PHONE);
        // The login reply's data object carries loginToken, userId and cardNum; all three are
        // stored below.
        JsonObject data = post("/lc_hs/v1/login/star", "phone", PHONE, "code", AppTestSupport.server().lastCode(PHONE))
                .getAsJsonObject("data");
        SharedPrefsHelper.setToken(data.get("loginToken").getAsString());
        SharedPrefsHelper.setUserId(data.get("userId").getAsString());
        SharedPrefsHelper.writeString("CARDNUM", data.get("cardNum").getAsString());
    }

    /** A plain screen that pays an order the way the recharge screens do. */
    public static Activity caller() {
        // A bare FragmentActivity taken to the resumed state, so that it can start the cashier and
        // receive its result.
        return Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
    }

    /** PayRouter.startPay from the caller, then the cashier it opened, loaded. */
    public static Activity openCashier(Activity caller, String seq) {
        // The order sequence and "27" are passed to PayInfo.Builder as they are; only the sequence
        // is looked up in the server's orders.
        PayRouter.startPay(caller, new PayInfo.Builder(seq, "27"));
        settle();
        // follow returns the activity started from the caller, or null, which the next check turns
        // into an assertion failure.
        Activity cashier = AppTestSupport.follow(caller);
        assertNotNull("no cashier opened", cashier);
        // A second settle lets the cashier's own loading calls post back before the caller
        // inspects it.
        settle();
        return cashier;
    }

    /** Runs the main looper (frames included) while the background calls post back. */
    public static void settle() {
        // Eight rounds, each running AppTestSupport.settle(60) and then advancing the main looper
        // by 20 ms. Repeating the pair lets a reply that starts another request finish within one
        // settle.
        for (int i = 0; i < 8; i++) {
            AppTestSupport.settle(60);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Settles until the condition holds, at most the given time. */
    public static void settleUntil(BooleanSupplier done, long millis) {
        // The deadline is wall-clock time. The condition is checked before each round, so a
        // condition that already holds returns at once, and the last round may run past the
        // deadline.
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            settle();
        }
    }

    /** Taps the row of the list whose text is the given one. */
    public static void tapRow(RecyclerView list, int clickableId, String text) {
        // Only the rows the RecyclerView has laid out as children are searched; rows scrolled out
        // of view are not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The match is on whole texts: List.contains compares strings with equals, not as
            // substrings.
            if (textsOf(row).contains(text)) {
                row.findViewById(clickableId).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Types the digits on the pay-password keypad that is open. */
    public static void typePassword(String digits) {
        // The keypad is the application's latest popup window, and it must be showing.
        PopupWindow keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no keypad", keypad != null && keypad.isShowing());
        for (char c : digits.toCharArray()) {
            // Each digit needs a clickable TextView whose text is exactly that digit; otherwise
            // clickText returns false and the assertion fails.
            assertTrue(clickText(keypad.getContentView(), String.valueOf(c)));
        }
        settle();
    }

    /** The dialog on screen and its message. */
    public static Dialog latestDialog() {
        // ShadowDialog returns the latest dialog even when it has been dismissed, so it is also
        // required to be showing.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", d != null && d.isShowing());
        return d;
    }

    public static String message(Dialog d) {
        // Only works for dialogs that have the standard android.R.id.message view.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** The shown texts under a view. */
    public static java.util.List<String> textsOf(View v) {
        // Walks depth-first in child order. A view that is not VISIBLE (INVISIBLE or GONE) is
        // skipped together with all its children, and empty texts are left out.
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    out.addAll(textsOf(((ViewGroup) v).getChildAt(i)));
                }
            }
        }
        return out;
    }

    /**
     * Clicks the first match in depth-first order and stops. A view with the right text but no
     * click listener is passed over and the search goes on.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.hasOnClickListeners()) {
            v.performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A record the stub server keeps. */
    public static Map<String, Object> row(String table, String key, Object value) {
        // Locks the server's data while the table is read, so the search does not overlap the
        // server's own use of it.
        synchronized (AppTestSupport.server().data) {
            for (Map<String, Object> r : AppTestSupport.server().data.table(table)) {
                // Both sides go through String.valueOf, so a stored value matches when its text
                // form equals the given value's. The first match is returned, and null when there
                // is none.
                if (String.valueOf(value).equals(String.valueOf(r.get(key)))) {
                    return r;
                }
            }
        }
        return null;
    }

    public static double balance() {
        // Reads the seed user's wallet, user id 10001; any numeric type is read as a double.
        return ((Number) row("wallets", "userId", "10001").get("balance")).doubleValue();
    }

    public static int orderStatus(String seq) {
        // The status may be stored in any numeric form; it is parsed as a double and truncated, so
        // "2.0" gives 2.
        return (int) Double.parseDouble(String.valueOf(row("orders", "seq", seq).get("status")));
    }

    /**
     * kv alternates key and value. Values are URL-encoded as UTF-8 and keys are not, and the pairs
     * are joined with & in the order given.
     */
    private static JsonObject post(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(form.length() > 0 ? "&" : "").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.server().url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies the reply until read returns 0 or -1.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // The whole reply body is parsed as one JSON object.
            return JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
        }
    }
}
