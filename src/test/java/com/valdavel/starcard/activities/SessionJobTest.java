/*
 * Tests that a login survives a restart of the app and that logging out ends it. LoginJobTest
 * supplies the device setup, the SMS login and the step to the next screen. restart builds a fresh
 * LoadingActivity and follows it, as a new start of the app would.
 */
package com.valdavel.starcard.activities;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.blsupport.login.LoginJobTest;
import com.valdavel.starcard.AppTestSupport;
import com.valdavel.starcard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Staying logged in across starts, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobTest {

    @Before
    public void setUp() {
        // Applies LoginJobTest's device setup before every test, so both tests start from the same
        // state.
        LoginJobTest.onThisDevice();
    }

    @Test
    public void theNextStartGoesStraightHomeUnlessTheTokenIsRefused() {
        assertEquals(NewHomeActivity.class, LoginJobTest.loginBySms("13800000001").getClass());
        assertEquals(NewHomeActivity.class, restart().getClass());

        // The stub server never issued this token and refuses it, so the start goes to the
        // before-login page instead of home.
        SharedPrefsHelper.setToken("a-token-the-server-never-gave");
        assertEquals(BeforeLoginPageActivity.class, restart().getClass());
    }

    @Test
    public void loggingOutClearsTheSessionAndReturnsToTheBeforeLoginPage() {
        Activity home = LoginJobTest.loginBySms("13800000001");
        String token = SharedPrefsHelper.getToken();
        // Opens the mine tab, where tv_outlogin is; 800 ms lets the tab's data load.
        home.findViewById(R.id.ll_home_tab_mine).performClick();
        AppTestSupport.settle(800);
        home.findViewById(R.id.tv_outlogin).performClick();
        AppTestSupport.settle(300);
        // The confirm button has no id the test uses, so click finds it by its text "退出" in the
        // latest dialog's views.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出");
        AppTestSupport.settle(500);

        // Logging out first opens ClearActivity, which then goes on to the before-login page.
        Activity clear = LoginJobTest.next(home);
        assertEquals(ClearActivity.class, clear.getClass());
        AppTestSupport.settle(500);
        assertEquals(BeforeLoginPageActivity.class, LoginJobTest.next(clear).getClass());
        assertTrue(SharedPrefsHelper.getToken().isEmpty());
        assertEquals(BeforeLoginPageActivity.class, restart().getClass());
        // the new start still talks to the same gateway
        assertEquals(AppTestSupport.server().url(), ApiEndpoints.gatewayUrl);
    }

    /** The app started again: the launcher and the screen it goes on to. */
    private static Activity restart() {
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        AppTestSupport.settle(800);
        return LoginJobTest.next(loading);
    }

    /**
     * Clicks the first view, depth-first, whose text equals the given string. If that view's
     * performClick reports no handler, the result is false and the search goes on with the next
     * sibling.
     */
    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
