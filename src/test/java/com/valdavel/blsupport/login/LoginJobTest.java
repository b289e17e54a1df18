/*
 * Logs in through the app's real screens: start() runs the loading screen through to the
 * before-login page, and openLogin taps its login button. The field helpers then drive the phone
 * and code widgets, while the stub server supplies the codes. Each step settles the app for a
 * fixed time before next() turns the last started intent into a live activity, so a screen is
 * reached only after the one before has had time to start it. The public static helpers let other
 * job tests reuse loginBySms, next and onThisDevice. The before and after hooks put the shared
 * host and server config back into a known state for every test.
 */
package com.valdavel.blsupport.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.chuanglan.shanyan_sdk.a_2;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.widgets.LoginRelativeLayout;
import com.valdavel.starcard.AppTestSupport;
import com.valdavel.starcard.activities.BeforeLoginPageActivity;
import com.valdavel.starcard.activities.LoadingActivity;
import com.valdavel.starcard.activities.NewHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in: by SMS code from the before-login page, and the one-key branch that falls back to it. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * The phone the stub server sends codes to in these tests; lastCode looks up the code by this
     * number.
     */
    static final String PHONE = "13800000001";

    @Before
    public void setUp() {
        onThisDevice();
    }

    @After
    public void oneKeyOff() {
        // Turns the one-key switch back off after every test, because the server data is shared
        // and oneKeyLoginFallsBackToSmsLogin turns it on.
        AppTestSupport.server().data.config.put("flash_star_open_status_android", "close");
    }

    @Test
    public void smsCodeLoginOpensHomeAndAWrongCodeIsRefused() {
        LoginActivity login = openLogin(start());
        phoneField(login).setContent(PHONE);
        codeField(login).getBtn().performClick();
        AppTestSupport.settle(500);
        // The code the server sent for PHONE; wrong() below changes only its first digit, so the
        // fourth digit still submits but the code never matches.
        String code = AppTestSupport.server().lastCode(PHONE);

        // the fourth digit submits; the privacy policy is agreed to first
        codeField(login).setContent(wrong(code));
        agreeToPolicy();
        assertTrue(AppTestSupport.texts(login).contains("验证码错误"));
        // No screen was started, so the refused code left the user on the login page.
        assertNull(next(login));

        codeField(login).setContent(code);
        AppTestSupport.settle(1500);
        Activity home = next(login);
        assertEquals(NewHomeActivity.class, home.getClass());
        // All three home tabs must be visible, which shows that the home screen finished its
        // layout after the login.
        for (int id : new int[]{com.valdavel.starcard.R.id.ll_home_tab_star,
                com.valdavel.starcard.R.id.ll_home_tab_order, com.valdavel.starcard.R.id.ll_home_tab_mine}) {
            assertTrue(home.findViewById(id).isShown());
        }
    }

    @Test
    public void oneKeyLoginFallsBackToSmsLogin() {
        AppTestSupport.server().data.config.put("flash_star_open_status_android", "open");
        // one ready SIM on mobile data: the one-key branch is taken, and the SDK offers none
        SubscriptionManager sm = RuntimeEnvironment.getApplication().getSystemService(SubscriptionManager.class);
        shadowOf(sm).setActiveSubscriptionInfos(ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder()
                .setId(1).setSimSlotIndex(0).buildSubscriptionInfo());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
                .setSimState(0, TelephonyManager.SIM_STATE_READY);
        // Cleared first, so the non-null check below can pass only if opening the login set the
        // field during this test.
        ReflectionHelpers.setField(a_2.a(), "authThemeConfig", null);
        Activity login = openLoginFrom(start());
        // the SDK was asked for its auth page, answered that it has none, and the SMS login opened
        assertNotNull(ReflectionHelpers.getField(a_2.a(), "authThemeConfig"));
        assertEquals(LoginActivity.class, login.getClass());
    }

    @Test
    public void anEmptyPhoneIsRefused() {
        LoginActivity login = openLogin(start());
        codeField(login).getBtn().performClick();
        AppTestSupport.settle(300);
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());

        // Cleared so that the next assertion sees only the toast raised by the login button, not
        // the one from the code button.
        ShadowToast.reset();
        login.findViewById(R.id.login).performClick();
        agreeToPolicy();
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(next(login));
    }

    // --- walking the app's screens ---

    /**
     * Host setup for a test after the first in a JVM: ARouter keeps the application it was first
     * initialised with (pages are started from it), and Robolectric's default network has no type
     * name, which a device's always has.
     */
    public static void onThisDevice() {
        try {
            // Reflection on ARouter's internal _ARouter class, whose static mContext keeps the
            // application of the first test in the JVM. Resetting it makes routed pages start from
            // this test's application, whose shadow queue the helpers read.
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                    .getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED);
        // The NetworkInfo built by the shadow leaves mTypeName unset, so the field is written
        // directly.
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(mobile);
    }

    /** The app's start with no saved login: the before-login page. */
    static Activity start() {
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        AppTestSupport.settle(800);
        Activity before = next(loading);
        assertEquals(BeforeLoginPageActivity.class, before.getClass());
        AppTestSupport.settle(300);
        return before;
    }

    static LoginActivity openLogin(Activity before) {
        return (LoginActivity) openLoginFrom(before);
    }

    /**
     * Returns whatever screen the tap led to without a cast, so the one-key test can see which
     * screen opened; openLogin casts the result to LoginActivity.
     */
    private static Activity openLoginFrom(Activity before) {
        before.findViewById(com.valdavel.starcard.R.id.tv_login).performClick();
        AppTestSupport.settle(500);
        return next(before);
    }

    /** Logs in with the code the server sends, as a user would, and returns the screen it opens. */
    public static Activity loginBySms(String phone) {
        LoginActivity login = openLogin(start());
        phoneField(login).setContent(phone);
        codeField(login).getBtn().performClick();
        AppTestSupport.settle(500);
        codeField(login).setContent(AppTestSupport.server().lastCode(phone));
        agreeToPolicy();
        AppTestSupport.settle(1000);
        return next(login);
    }

    /** Agrees in the privacy-policy dialog if the check shows it. */
    static void agreeToPolicy() {
        AppTestSupport.settle(800);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog appears only when the check asks for agreement, so a missing or closed dialog
        // is not an error.
        if (dialog != null && dialog.isShowing()) {
            dialog.findViewById(com.valdavel.basiclibrary.R.id.tv_right).performClick();
        }
        // The second settle lets the action that waited for agreement, such as the login request,
        // finish.
        AppTestSupport.settle(800);
    }

    static LoginRelativeLayout phoneField(Activity login) {
        return login.findViewById(R.id.cardcode);
    }

    static LoginRelativeLayout codeField(Activity login) {
        return login.findViewById(R.id.securityCode);
    }

    private static String wrong(String code) {
        // Adds one to the first digit modulo 10 and keeps the rest: "4821" becomes "5821", and
        // "9821" becomes "0821".
        return (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1);
    }

    /**
     * Starts the screen the activity, or the app (ARouter starts pages from the application), asked
     * for last; null when none.
     */
    public static Activity next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        // The activity's own queue is checked first; screens routed through ARouter land on the
        // application's queue instead.
        if (i == null) {
            i = shadowOf(from.getApplication()).getNextStartedActivity();
        }
        // An intent without a component, such as an implicit one, cannot be built into an
        // activity, so it counts as none.
        if (i == null || i.getComponent() == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
            // setup() runs the screen through create, start and resume, so its views exist for the
            // caller.
            return Robolectric.buildActivity(cls, i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
