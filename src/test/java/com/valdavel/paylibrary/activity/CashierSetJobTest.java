/*
 * Tests the screen for the small-amount no-password setting. Each test logs in, starts
 * CashierSetActivity from a plain caller, and builds it from the recorded intent, because
 * Robolectric does not launch it. It then settles so the current setting is read from the server
 * and leaves through the top-bar back button, which saves the setting. The first test changes the
 * setting and finds it in the server's wallet row. The second makes one read fail and checks that
 * leaving writes nothing over the stored values.
 */
package com.valdavel.paylibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valdavel.paylibrary.R;
import com.valdavel.starcard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import stubserver.StubServer;

import static com.valdavel.paylibrary.PayTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The small-amount no-password setting: read from the server, changed, saved on leaving. */
@RunWith(RobolectricTestRunner.class)
public class CashierSetJobTest {

    @Test
    public void turningThePasswordOffSavesTheNoPasswordAmountOnLeaving() throws Exception {
        login();
        Activity from = caller();
        CashierSetActivity.start(from);
        // start only records the intent on the caller; the screen is built from that intent below.
        Intent open = shadowOf(from).getNextStartedActivity();
        Activity set = Robolectric.buildActivity(CashierSetActivity.class, open).setup().get();
        settle();
        // the seed wallet always asks for the password: the switch is on and the amount locked
        assertTrue(set.findViewById(R.id.iv_switch).isSelected());
        SeekBar amount = set.findViewById(R.id.seekBar);
        assertFalse(amount.isEnabled());
        assertEquals("200元", ((TextView) set.findViewById(R.id.tv_set_price)).getText().toString());

        set.findViewById(R.id.iv_switch).performClick();
        assertTrue(amount.isEnabled());
        // As these two lines show, a progress of 100 is displayed as ¥ 100.
        amount.setProgress(100);
        assertEquals("¥ 100", ((TextView) set.findViewById(R.id.tv_set_price_with_unit)).getText().toString());
        // Leaving the screen saves the setting, and "设置成功" is expected as a toast once the save
        // returns.
        AppTestSupport.tap(set.findViewById(R.id.common_rl_topbar_back));
        settleUntil(set::isFinishing, 5000);

        assertTrue(ShadowToast.showedToast("设置成功"));
        Map<String, Object> wallet = row("wallets", "userId", "10001");
        // After the switch is turned off, the server stores usePwd as 1 and the chosen allowAmount
        // of 100.
        assertEquals(1, ((Number) wallet.get("usePwd")).intValue());
        assertEquals(100, ((Number) wallet.get("allowAmount")).intValue());
    }

    @Test
    public void leavingAfterTheSettingFailedToLoadKeepsTheSavedOne() throws Exception {
        login();
        // The map returned is the object the server keeps, so reading it again after leaving sees
        // any change made to it in place.
        Map<String, Object> wallet = row("wallets", "userId", "10001");
        int usePwd = ((Number) wallet.get("usePwd")).intValue();
        int allowAmount = ((Number) wallet.get("allowAmount")).intValue();
        // the next read of the setting fails on the server
        String path = "/2.4/finance/pwd/nonPwd/getUserInfo";
        StubServer server = AppTestSupport.server();
        // The original handler is taken from the server's private routes map by reflection, so
        // that it can be put back.
        StubServer.Handler read = ReflectionHelpers.<Map<String, StubServer.Handler>>getField(server, "routes").get(path);
        // The replacement restores the original handler before it throws, so exactly one read
        // fails and later calls are served normally.
        server.route(path, call -> {
            server.route(path, read);
            throw new StubServer.Failure("5000", "系统繁忙");
        });
        Activity from = caller();
        CashierSetActivity.start(from);
        Activity set = Robolectric.buildActivity(CashierSetActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        settle();
        AppTestSupport.tap(set.findViewById(R.id.common_rl_topbar_back));
        settleUntil(set::isFinishing, 5000);

        // Even after the failed read, the screen must still close, and usePwd and allowAmount must
        // equal the values read before.
        assertTrue(set.isFinishing());
        assertEquals(usePwd, ((Number) wallet.get("usePwd")).intValue());
        assertEquals(allowAmount, ((Number) wallet.get("allowAmount")).intValue());
    }
}
