/*
 * Checks the app's start with no stored login: LoadingActivity, built and set up by Robolectric,
 * ends by asking for BeforeLoginPageActivity, and AppTestSupport.follow then starts that screen.
 * Both tests let the main looper settle so background work can post back before the started intent
 * is read. The second test stops the shared stub server first. It restarts the server on the same
 * port in a finally block, so later tests in the JVM still reach the URL already saved in the host
 * preferences.
 */
package com.valdavel.starcard;

import android.app.Activity;
import android.widget.TextView;

import com.valdavel.starcard.activities.BeforeLoginPageActivity;
import com.valdavel.starcard.activities.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void withNoSavedLoginTheStartLeadsToTheBeforeLoginPage() {
        // Robolectric uses TestMainApplication, a MainApplication subclass, so this holds only
        // while the test application with its host setting is the one in use.
        assertTrue(Robolectric.buildActivity(LoadingActivity.class).get().getApplication() instanceof MainApplication);
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        AppTestSupport.settle(300);
        Activity next = AppTestSupport.follow(loading);
        assertNotNull(next);
        assertEquals(BeforeLoginPageActivity.class, next.getClass());
        TextView login = next.findViewById(R.id.tv_login);
        assertTrue(login.isShown());
    }

    @Test
    public void withTheServerStoppedTheStartStillGoesOnToTheBeforeLoginPage() throws Exception {
        StubServer server = AppTestSupport.server();
        int port = server.port();
        server.stop();
        try {
            Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
            // Polls up to 100 times, 100 ms apart (about 10 s), because the failed connection
            // reports back at no fixed time. It stops as soon as any start is recorded.
            // peekNextStartedActivity leaves the intent in place for follow to take.
            for (int i = 0; i < 100 && shadowOf(loading).peekNextStartedActivity() == null; i++) {
                AppTestSupport.settle(100);
            }
            assertEquals(BeforeLoginPageActivity.class, AppTestSupport.follow(loading).getClass());
        } finally {
            // The old port matters because the host URL saved in the preferences holds that port.
            server.start(port);
        }
    }
}
