/*
 * Takes the home tests to a signed-in home screen against the stub server. It resets leftover
 * statics, then starts LoadingActivity once so the app is initialised. It asks the server for an
 * SMS code, logs in with it through AccountApi and stores the token and user id. It then starts
 * LoadingActivity again, which goes on to NewHomeActivity. nextStarted empties the application's
 * record of started activities, so later checks see only fresh starts.
 */
package com.valdavel.starcard.activities;

import android.app.Activity;
import android.content.Intent;

import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.blsupport.api.AccountApi;
import com.valdavel.blsupport.data.bean.LoginBean;
import com.valdavel.starcard.AppTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** For the home tests: the seeded user signed in by SMS code, then the app started again, which opens the home screen. */
public final class HomeSession {

    /**
     * The seeded user the stub server knows; sendCode and lastCode are keyed by this number.
     */
    public static final String PHONE = "13800000001";

    private HomeSession() {
    }

    /** Signs in as the login screen does (storing token and user id), then starts the app: LoadingActivity opens the home. */
    public static NewHomeActivity openHome() {
        StubServer server = AppTestSupport.server();
        freshStatics();
        // This first start only runs the app's start-up; the screen it asks for is never followed.
        Robolectric.buildActivity(LoadingActivity.class).setup();
        AppTestSupport.settle(200);
        server.sendCode(PHONE);
        // An AtomicReference carries the result out of the callback. It stays null if no data
        // arrives, which the assertNotNull below reports as a failed login.
        AtomicReference<Object> result = new AtomicReference<>();
        AccountApi.loginByCode(null, server.lastCode(PHONE), PHONE, (ok, data) -> result.set(data));
        AppTestSupport.settle(600);
        LoginBean bean = (LoginBean) result.get();
        assertNotNull("login by code", bean);
        // Stored as the login screen would store them, so the next LoadingActivity sees a saved
        // login.
        SharedPrefsHelper.setToken(bean.getLoginToken());
        SharedPrefsHelper.setUserId(bean.getUserId());
        // Discards the starts recorded so far; the returned intent is not needed.
        nextStarted();
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        AppTestSupport.settle(600);
        Activity home = AppTestSupport.follow(loading);
        assertTrue(String.valueOf(home), home instanceof NewHomeActivity);
        // Extra time for the home screen's own requests to answer before the test inspects it.
        AppTestSupport.settle(800);
        return (NewHomeActivity) home;
    }

    /**
     * What lives on from an earlier test in this JVM: ARouter keeps the first app it was given (its init
     * runs once), and ButterKnife's click guard stays shut when a test ends right after a click.
     */
    private static void freshStatics() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            // Points ARouter at the current test's application, before the first LoadingActivity
            // opens any route.
            context.set(null, RuntimeEnvironment.getApplication());
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last activity the app asked to start (all starts before it dropped), or null. */
    public static Intent nextStarted() {
        Intent last = null;
        // Drains the record until it is empty, keeping the last intent; with nothing started it
        // returns null.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = i;
        }
        return last;
    }
}
