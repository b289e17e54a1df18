package com.valdavel.componentservice.router;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.valdavel.componentservice.routerproxy.routes.ProphetRouter;
import com.valdavel.componentservice.service.AppServiceFactory;
import com.valdavel.componentservice.service.CardManagerFactory;
import com.valdavel.componentservice.service.support.CardManagerService;
import com.valdavel.router.RouteCallback;
import com.valdavel.starcard.AppTestSupport;
import com.valdavel.starcard.recharge.ui.EntertainmentCenterActivity;
import com.valdavel.starcard.recharge.ui.RechargeCenterAc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In-app links: dit:// links through the redirect table to their screens, and routes this program lacks. */
@RunWith(RobolectricTestRunner.class)
public class RouteLinkJobTest {

    @Test
    public void aDitLinkWithAShortPathOpensItsScreen() {
        // A link on the app's own host with a short path goes through the redirect table to
        // EntertainmentCenterActivity.
        RouterHelper.openUri("dit://app.example/recharge/EntertainmentCenter");
        Intent intent = started();
        assertEquals(EntertainmentCenterActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not launch the started intent, so the screen is built from that intent
        // and settled until its content loads.
        Activity center = Robolectric.buildActivity(EntertainmentCenterActivity.class, intent).setup().get();
        AppTestSupport.settle(1000);
        // The assertion message lists all the shown texts, so a failure shows what was on screen
        // instead.
        assertTrue(AppTestSupport.texts(center).toString(), AppTestSupport.texts(center).contains("视频会员"));
    }

    @Test
    public void onlyUriLinksOfTheAppsHostAreRedirectedAndTheirQueryTravels() {
        // the short path as a link: redirected, its query becomes the screen's typed extra
        RouterHelper.openUri("dit://app.example/recharge/RechargeCenterAc?type=7");
        Intent intent = started();
        assertEquals(RechargeCenterAc.class.getName(), intent.getComponent().getClassName());
        // The query value "7" must arrive as the int extra 7; the default 0 would show that it was
        // missing.
        assertEquals(7, intent.getIntExtra("type", 0));

        // the same short path as a plain route is not redirected: lost
        assertNull(ARouter.getInstance().build("/recharge/RechargeCenterAc").navigation());
        // a link for another host is not the app's
        RouterHelper.openUri("dit://other.example/recharge/RechargeCenterAc");
        // next returns null, so no screen was started for the foreign host.
        assertNull(next());
    }

    @Test
    public void routesWhoseScreensOrServicesAreNotInThisProgramAreLostWithoutACrash() {
        // a redirect into a module this program lacks, and a scheme path sent to a missing filter screen
        RouterHelper.openUri("dit://app.example/gold/home");
        RouterHelper.openUri("dit://app.example/app/movie/detail?id=3");
        // Neither link may start a screen, and neither may throw.
        assertNull(next());

        // a caller with a callback hears of it
        List<String> lost = new ArrayList<>();
        ProphetRouter.openShare(RuntimeEnvironment.getApplication(), 5, new RouteCallback() {
            public void onFound(Postcard postcard) { }
            public void onLost(Postcard postcard) { lost.add(postcard.getPath()); }
            public void onArrival(Postcard postcard) { }
            public void onInterrupt(Postcard postcard) { }
        });
        // Only the share route is reported lost, and exactly once.
        assertEquals("[/prophet/com/valdavel/prophet/ui/share]", lost.toString());
        assertNull(next());

        // services: a missing one comes back as null, a present one as itself
        assertNull(AppServiceFactory.createChat().navigate());
        assertTrue(CardManagerFactory.createCardManager().navigate() instanceof CardManagerService);
    }

    /** The screen the app asked for (ARouter starts it from the application, after its interceptors). */
    private static Intent started() {
        // Polls up to 30 times, settling 100 each round, and returns the first intent found.
        for (int i = 0; i < 30; i++) {
            Intent next = next();
            if (next != null) {
                return next;
            }
        }
        // Thrown when no screen was started within the 30 rounds.
        throw new AssertionError("no screen started");
    }

    /**
     * Settles first so that pending navigation can run, then pops the oldest started intent from
     * the application. It returns null when there is none, and each call consumes the intent it
     * returns.
     */
    private static Intent next() {
        AppTestSupport.settle(100);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
