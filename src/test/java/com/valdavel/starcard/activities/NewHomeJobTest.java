/*
 * Covers what the home screen does once signed in: the privacy dialog and the policy versions kept
 * after agreeing, and storing the device location. It also covers refreshing membership info after
 * a payment and the upgrade dialog. Each test starts from HomeSession.openHome. Tests that change
 * rows in the shared stub server's tables restore them in a finally block, because the server
 * lives for the whole JVM.
 */
package com.valdavel.starcard.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;

import com.valdavel.basiclibrary.R;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.mbdata.MbGlobalData;
import com.valdavel.basiclibrary.mbdata.MbUpdateHelper;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.basiclibrary.widgets.MbUpdateV3Dialog;
import com.valdavel.paylibrary.PayResultManager;
import com.valdavel.paylibrary.bean.CustomPayResult;
import com.valdavel.paylibrary.utils.PayUtils;
import com.valdavel.starcard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewHomeJobTest {

    @Test
    public void refusingThePrivacyDialogOnFirstRunClearsTheSession() {
        NewHomeActivity home = HomeSession.openHome();
        Dialog dialog = privacyDialog(home);
        dialog.findViewById(R.id.tv_left).performClick(); // 不同意: asks again
        assertTrue(dialog.findViewById(R.id.tv_content2).isShown());
        dialog.findViewById(R.id.tv_left).performClick(); // 确认
        // Gives the refusal time to run. ClearActivity is then built by hand from the intent the
        // app raised, because nothing follows it automatically.
        AppTestSupport.settle(300);

        Intent clear = HomeSession.nextStarted();
        assertEquals(ClearActivity.class.getName(), clear.getComponent().getClassName());
        Robolectric.buildActivity(ClearActivity.class, clear).setup();
        AppTestSupport.settle(200);
        // After ClearActivity the token reads as empty and the value under str_1 as 0.
        assertEquals("", SharedPrefsHelper.getToken());
        assertEquals(0, SharedPrefsHelper.readLong("str_1"));
        // ClearActivity then sends the user on to the before-login page.
        assertEquals(BeforeLoginPageActivity.class.getName(), HomeSession.nextStarted().getComponent().getClassName());
    }

    /** Agreeing keeps the server's policy versions, so the next start asks no more; a newer version asks again. */
    @Test
    public void agreeingKeepsThePolicyVersionUntilTheServerHasANewerOne() {
        NewHomeActivity home = HomeSession.openHome();
        privacyDialog(home).findViewById(R.id.tv_right).performClick(); // 同意
        // These are the values that agreeing stored for the policies the stub server serves at
        // this point.
        assertEquals(3, SharedPrefsHelper.readLong("str_1"));
        assertEquals(1, SharedPrefsHelper.readLong("str_2"));

        // Building a second home plays the part of the next start; with the versions already
        // stored, no dialog fragment is added.
        NewHomeActivity again = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        AppTestSupport.settle(600);
        assertNull(again.getSupportFragmentManager().findFragmentByTag(""));

        // A policy row the user has not yet agreed to. It is added to the shared table and removed
        // again in the finally block so other tests see the seeded data.
        java.util.Map<String, Object> newer = new java.util.LinkedHashMap<>();
        newer.put("type", "2");
        newer.put("bussType", "1");
        newer.put("version", 2);
        AppTestSupport.server().data.table("policies").add(newer);
        try {
            NewHomeActivity third = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
            AppTestSupport.settle(600);
            assertNotNull(privacyDialog(third));
        } finally {
            AppTestSupport.server().data.table("policies").remove(newer);
        }
    }

    /** The home start locates the device and keeps its position. */
    @Test
    public void homeStartStoresTheDeviceLocation() {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The home start reads a last-known fix from the enabled network provider. The stored
        // values come back as text ("30.25", "120.17"), and the 35 m accuracy comes back as
        // locationRadius 35.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.17);
        fix.setAccuracy(35f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        HomeSession.openHome();
        ConfigManager config = ConfigManager.getInstance();
        assertEquals("30.25", config.getConfig("latitude").getValue());
        assertEquals("120.17", config.getConfig("longitude").getValue());
        assertEquals(35L, config.getConfig("locationRadius").getLong());
    }

    /** A paid order refreshes the membership info 1.5 s later; a failed one does not. */
    @Test
    public void aSuccessfulPaymentRefreshesTheMembershipInfo() {
        NewHomeActivity home = HomeSession.openHome();
        // Cleared first so only a refresh caused by the payments below can fill it.
        MbGlobalData.info = null;
        pay("fail");
        // A failed result causes no refresh.
        assertNull(MbGlobalData.info);

        pay("success");
        // Still null straight after success, because the refresh waits 1.5 s on the main looper.
        assertNull(MbGlobalData.info);
        // Advances Robolectric's clock by exactly that delay. settle then lets the network answer
        // post back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        AppTestSupport.settle(600);
        assertNotNull(MbGlobalData.info);
        assertEquals("6200000000000001", MbGlobalData.info.getUserLevel().getCardNum());

        // Back is consumed by the home screen (onKeyDown returns true) and does not finish it.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(home.isFinishing());
    }

    /** The server lets the seeded user (lowest level, promotion running) upgrade; not at the top level. */
    @Test
    public void theUpgradeDialogShowsForAUserTheServerLetsUpgrade() {
        NewHomeActivity home = HomeSession.openHome();
        AtomicBoolean confirmed = new AtomicBoolean();
        MbUpdateHelper.showDialog(home, () -> confirmed.set(true));
        android.app.Fragment dialog = null;
        // Polls up to 100 times, 100 ms apart, because the dialog is added only after the server
        // answers. It stops early once the fragment found is an MbUpdateV3Dialog. The lookup uses
        // the framework FragmentManager, not the support one.
        for (int i = 0; i < 100 && !((dialog = home.getFragmentManager().findFragmentByTag("")) instanceof MbUpdateV3Dialog); i++) {
            AppTestSupport.settle(100);
        }
        assertTrue(((MbUpdateV3Dialog) dialog).getDialog().isShowing());
        ((MbUpdateV3Dialog) dialog).getDialog().findViewById(R.id.iv).performClick();
        assertTrue(confirmed.get());

        Map<String, Object> card = Data.find(AppTestSupport.server().data.table("cards"), "cardNum", "6200000000000001");
        // With membershipId "3" on the seeded card the server treats the user as at the top level,
        // so the check gives 0. The key is removed in the finally block, leaving the row as
        // seeded.
        card.put("membershipId", "3");
        try {
            // blockingFirst waits for the Observable's first value.
            assertEquals(0, (int) MbUpdateHelper.checkCashActivityPermission("NewHomeActivity").blockingFirst());
        } finally {
            card.remove("membershipId");
        }
    }

    /**
     * Posts a finished payment result with the given status through PayUtils, with order type "5"
     * set on the shared PayResultManager first. It then settles so the home screen's handling runs
     * before the caller checks.
     */
    private static void pay(String status) {
        PayResultManager.getInstance().setOrderType("5");
        CustomPayResult result = new CustomPayResult();
        result.setResultStatus(status);
        result.setFinish(true);
        PayUtils.postPayResult(result);
        AppTestSupport.settle(300);
    }

    private static Dialog privacyDialog(NewHomeActivity home) {
        // Finds the dialog fragment under the tag the app adds it with. The assertions fail the
        // test if it is missing or not showing.
        DialogFragment fragment = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("");
        assertNotNull("privacy dialog", fragment);
        Dialog dialog = fragment.getDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
