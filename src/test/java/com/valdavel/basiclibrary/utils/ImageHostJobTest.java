/*
 * Runs the image loader under Robolectric against the stub server, starting from a saved image
 * host that fails. Each test reports the device on Wi-Fi, puts the failing host into the
 * preference and ApiEnvironment, displays an image and polls AppTestSupport.settle until the host
 * changes or a limit runs out. The first test checks that the switch is stored and announced once
 * and that the image then comes from the new host. The second exhausts a whole host list and
 * checks that a later failure still reaches the working host.
 */
package com.valdavel.basiclibrary.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.valdavel.basiclibrary.base.ApiEnvironment;
import com.valdavel.basiclibrary.event.ClickFreshEvent;
import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.starcard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pictures and their hosts: a picture whose host fails sends the app to the next host of the server's list. */
@RunWith(RobolectricTestRunner.class)
public class ImageHostJobTest {

    @Test
    public void anImageWhoseHostFailsLoadsFromTheNextHost() {
        // wifi() runs first, so the connectivity service reports an active, connected Wi-Fi
        // network while images load.
        wifi();
        StubServer server = AppTestSupport.server();
        String down = server.url() + "/img-a";
        String next = server.url() + "/img-b";
        // the image host this device saved earlier, now down
        SharedPrefsHelper.writeString("DEFAULT_IMAGE_HOST", down);
        // The static field is set too, so the in-memory host matches the saved one from the start.
        ApiEnvironment.imageHost = down;
        List<Integer> events = new ArrayList<>();
        // Collects the code of every ClickFreshEvent; exactly one, with code 100, is expected
        // after the switch.
        Rx2Bus.getInstance().toObservable(ClickFreshEvent.class).subscribe(e -> events.add(e.code));

        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // A fixed 40 by 20 size is set because Glide waits for the target view to have a size
        // before it starts a request.
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 20));
        ImageLoader.getInstance().displayImage("banner/weekend.png", view);
        // Polls in 100 ms steps for at most 50 rounds and stops once the host has changed; the
        // extra 200 ms lets work posted after the switch run before the asserts.
        for (int i = 0; i < 50 && !next.equals(ApiEnvironment.imageHost); i++) {
            AppTestSupport.settle(100);
        }
        AppTestSupport.settle(200);
        assertEquals(next, ApiEnvironment.imageHost);
        assertEquals(next, SharedPrefsHelper.readString("DEFAULT_IMAGE_HOST"));
        assertEquals("[100]", events.toString());

        // shown again, the picture comes from the next host
        ImageLoader.getInstance().displayImage("banner/weekend.png", view);
        for (int i = 0; i < 50 && picture(view) == null; i++) {
            AppTestSupport.settle(100);
        }
        assertTrue(picture(view) != null && picture(view).getBitmap() != null);
        assertTrue(server.log.contains("GET /img-b/banner/weekend.png -> file"));
    }

    @Test
    public void afterARoundWhereEveryHostFailedTheNextRoundStillSwitches() {
        wifi();
        StubServer server = AppTestSupport.server();
        String down = server.url() + "/img-a";
        String next = server.url() + "/img-b";
        SharedPrefsHelper.writeString("DEFAULT_IMAGE_HOST", down);
        ApiEnvironment.imageHost = down;
        // The backup host is the failing one too, so it offers no way out.
        ApiEnvironment.imageHostBackup = down;
        // the host list kept from earlier names only the host that is down, so the first round fails
        SharedPrefsHelper.writeString("host_json", "{\"imgDomains\":[\"" + down + "\"]}");
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 20));
        // Each display fails on the only listed host; the loop stops once host_json reads empty,
        // which a fully failed round leaves behind, and gives up after 100 tries.
        for (int i = 0; i < 100 && !SharedPrefsHelper.readString("host_json").isEmpty(); i++) {
            ImageLoader.getInstance().displayImage("banner/weekend.png", view);
            AppTestSupport.settle(100);
        }
        assertEquals("", SharedPrefsHelper.readString("host_json"));

        // the next failure asks the server for its list again and finds the host that works
        ImageLoader.getInstance().displayImage("banner/weekend.png", view);
        for (int i = 0; i < 50 && !next.equals(ApiEnvironment.imageHost); i++) {
            AppTestSupport.settle(100);
        }
        assertEquals(next, ApiEnvironment.imageHost);
    }

    /** The loaded picture, at the end of Glide's cross-fade from the placeholder; null before. */
    private static GlideBitmapDrawable picture(ImageView view) {
        Drawable d = view.getDrawable();
        // Glide's cross-fade holds the picture as layer 1 of a TransitionDrawable, over the
        // placeholder at layer 0.
        if (d instanceof TransitionDrawable) {
            d = ((TransitionDrawable) d).getDrawable(1);
        }
        return d instanceof GlideBitmapDrawable ? (GlideBitmapDrawable) d : null;
    }

    private static void wifi() {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // mTypeName is set by reflection so getTypeName on the shadowed network reports "WIFI".
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }
}
