/*
 * Drives the pre-login guide end to end: an ARouter route opens it, the test checks the page and
 * dot counts, then idles the main looper to watch the pages turn by themselves. After that it taps
 * the two buttons and checks what each one starts. ARouter starts screens from the application on
 * its own thread, so the next helper polls the application's started-activity queue rather than
 * the guide's. The order matters: the web-page tap comes first, and a pause separates it from the
 * login tap.
 */
package com.valdavel.blsupport.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valdavel.blsupport.R;
import com.valdavel.starcard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pre-login guide: four pages turning by themselves, then login or the web page. */
@RunWith(RobolectricTestRunner.class)
public class BeforLoginJobTest {

    @Test
    public void theGuidePagesTurnAndItsButtonsOpenLoginAndTheWebPage() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/support/com/valdavel/blsupport/ui/beforeLogin").navigation();
        Intent opened = next(app);
        assertEquals(BeforLoginActivity.class.getName(), opened.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(BeforLoginActivity.class, opened).setup().get();

        ViewPager pager = guide.findViewById(R.id.vp_pager);
        ViewGroup dots = guide.findViewById(R.id.layout_incdiator);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());
        // every 3 s the next page, after the last the first again
        for (int page = 1; page <= 4; page++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            // page % 4 gives 1, 2, 3 and then 0, so the fourth turn checks the wrap back to the
            // first page.
            assertEquals(page % 4, pager.getCurrentItem());
            assertTrue(dots.getChildAt(page % 4).isSelected());
            // (page + 3) % 4 is the page before the current one: on the fourth turn dot 0 must be
            // selected and dot 3 cleared.
            assertFalse(dots.getChildAt((page + 3) % 4).isSelected());
        }

        guide.findViewById(R.id.tv_understand).performClick();
        Intent web = next(app);
        assertEquals("https://portal.example/m/privilege.html?from=applogin", web.getStringExtra("url"));

        AppTestSupport.settle(600); // taps closer together are dropped
        guide.findViewById(R.id.tv_login).performClick();
        Intent login = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The comefrom extra is read with a default of false, so only an explicit true passes.
        assertTrue(login.getBooleanExtra("comefrom", false));
        assertTrue(guide.isFinishing());
    }

    /** The activity the app asked for next; ARouter starts it from its interceptor thread. */
    private static Intent next(Application app) {
        Intent next = null;
        // Up to 30 rounds of 100 ms settling, about three seconds in all, before it gives up and
        // returns null.
        for (int i = 0; i < 30 && next == null; i++) {
            AppTestSupport.settle(100);
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }
}
