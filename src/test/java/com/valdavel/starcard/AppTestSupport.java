/*
 * Shared helpers for the Robolectric tests. They keep one in-process stub server for the whole JVM
 * and write the host preferences that send the app to it. They also drain the main looper while
 * background calls finish, and move between screens, read them or tap them. A test usually starts
 * an activity, calls settle, then follows the intent that activity started. openClickGuard and tap
 * exist because the app ignores taps that come too close together in wall-clock time.
 */
package com.valdavel.starcard;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdavel.framework.utils.ViewUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the stub server in-process, the one host setting, and screen walking. */
public final class AppTestSupport {

    /**
     * Created lazily by server() and kept for the JVM's life, so every test class sees the same
     * port.
     */
    private static StubServer server;

    private AppTestSupport() {
    }

    /** The stub server on a free loopback port, started once per JVM. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port, and url() then reports the chosen one.
                server = new StubServer().start(0);
            } catch (Exception e) {
                // Wrapped so callers need not declare the checked exception; a failed start fails
                // the calling test at once.
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Points the app at the stub server through the host preferences LoadingActivity reads. */
    public static StubServer pointAppAtServer(Application app) {
        StubServer s = server();
        // Granted up front so the app's runtime permission checks pass without a prompt the test
        // could not answer.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.CAMERA",
                "android.permission.READ_CONTACTS");
        // commit, not apply, so the values are written before the caller goes on to start
        // LoadingActivity. Both the default host and the gateway host get the same stub URL.
        app.getSharedPreferences(app.getPackageName(), 0).edit()
                .putString("app_default_host", s.url())
                .putString("app_default_gw_host", s.url())
                .commit();
        return s;
    }

    /** Runs the main looper, giving background network calls time to post back, until idle. */
    public static void settle(long millis) {
        // Uses wall-clock time, not Robolectric's clock, because the network calls run on real
        // threads and need real time. Example: settle(300) runs about six idle-and-sleep rounds,
        // then one last idle.
        long end = System.currentTimeMillis() + millis;
        do {
            // Idles before each sleep so posted UI work runs and can start further network calls.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of dropping it. Sleep then throws at once on
                // each round, so the loop spins until its end time.
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        // A final drain runs anything posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the app's click guard (ViewUtils.isFastClick drops a tap that comes within 500 ms of
     * wall-clock time after the last accepted one), so the next guarded tap counts, as a user's
     * tap does that comes well after the last.
     */
    public static void openClickGuard() {
        // Setting the field to 0 makes the gap since the last tap huge whatever the current time,
        // so the guard lets the next tap through.
        ReflectionHelpers.setStaticField(ViewUtils.class, "lastClickTime", 0L);
    }

    /** Starts the activity the given one asked for last, or returns null. */
    public static Activity follow(Activity from) {
        // getNextStartedActivity takes the intent off the shadow's record, so a second follow on
        // the same activity sees another start or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        // An implicit intent with no component, such as an installer start, cannot be built into
        // an activity here, so it also yields null.
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // Passing the intent on keeps its extras for the new activity; setup takes it through
            // create, start and resume and makes it visible.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, next).setup();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Taps the view as a finger would, well after the last tap: a touch at its centre sent through
     * its window, so a control that is hidden, has no size or lies under another view is not reached.
     */
    public static void tap(View view) {
        openClickGuard();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A hidden or zero-size view would get a touch that lands nowhere useful, so it fails the
        // test instead.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("not shown: " + view);
        }
        // Example: a 200 by 80 view at window position (40, 100) is touched at (140, 140).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        // DOWN and UP carry the same timestamps, so the pair reads as a quick tap and not a long
        // press.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            // Dispatched at the root so normal hit-testing decides which view receives the touch,
            // as on a device.
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        // A view performs its click from a runnable it posts on UP, so idling runs the click
        // handler before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown TextViews (buttons included) on the activity's screen. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        // Starts at the decor view so everything in the window is walked, not only the content
        // layout.
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out. The list follows a depth-first walk of the hierarchy.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
