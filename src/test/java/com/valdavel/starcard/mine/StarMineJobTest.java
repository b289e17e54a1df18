/*
 * Exercises the mine tab of the home screen: the masked phone, the cache size and its clearing,
 * the about page, the service and privacy rows, and logout. Every test opens the home through
 * HomeSession, clicks the mine tab and waits for it to draw. HomeSession.nextStarted is called
 * once before the click under test to drain any intent already started, so the following call
 * returns only what that click started. Screens whose own behaviour is checked, such as about and
 * ClearActivity, are built from their intents by hand.
 */
package com.valdavel.starcard.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.starcard.AppTestSupport;
import com.valdavel.starcard.R;
import com.valdavel.starcard.activities.AboutActivity;
import com.valdavel.starcard.activities.BeforeLoginPageActivity;
import com.valdavel.starcard.activities.ClearActivity;
import com.valdavel.starcard.activities.HomeSession;
import com.valdavel.starcard.activities.NewHomeActivity;
import com.valdavel.starcard.activities.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StarMineJobTest {

    @Test
    public void mineShowsTheMaskedPhoneClearsTheCacheAndOpensAbout() throws Exception {
        NewHomeActivity home = HomeSession.openHome();
        // The test writes a known amount into the cache so the size label has a value to check:
        // 300 × 1024 = 307200 bytes, and 307200 / 1024 / 1024 ≈ 0.293, shown with two decimals as
        // 0.29M.
        File junk = new File(home.getCacheDir(), "img/a.bin");
        junk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[300 * 1024]);
        }
        // The tab is opened only after the file exists, so the size it reads includes it.
        home.findViewById(R.id.ll_home_tab_mine).performClick();
        AppTestSupport.settle(300);
        TextView phone = home.findViewById(R.id.tv_person_phone);
        TextView size = home.findViewById(R.id.tv_cache_size);
        // The login number with its middle four digits replaced by stars: 138 + **** + 0001.
        assertEquals("138****0001", phone.getText().toString());
        assertEquals("0.29M", size.getText().toString());

        home.findViewById(R.id.ll_clear_cache).performClick();
        // The file is already gone right after the click, while a progress view is still showing;
        // the label changes only once the looper has been moved on.
        assertFalse(junk.exists());
        assertTrue(home.findViewById(R.id.progress).isShown());
        // Moves the main looper clock forward a second so posts delayed up to that time run, after
        // which the label reads 0.00M and is visible again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("0.00M", size.getText().toString());
        assertTrue(size.isShown());

        HomeSession.nextStarted();
        home.findViewById(R.id.ll_about).performClick();
        Activity about = AppTestSupport.follow(home);
        // The expected text is built from the package's own versionName, so the check holds for
        // any build.
        String version = home.getPackageManager().getPackageInfo(home.getPackageName(), 0).versionName;
        assertEquals("星卡 V" + version, ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.findViewById(R.id.ll_back).performClick();
        // The back row finishes the about screen rather than starting another one.
        assertTrue(about.isFinishing());
    }

    /** The service row dials the hot line; the privacy row opens the policy page. */
    @Test
    public void serviceDialsAndPrivacyOpensThePolicyPage() {
        NewHomeActivity home = HomeSession.openHome();
        home.findViewById(R.id.ll_home_tab_mine).performClick();
        AppTestSupport.settle(300);
        HomeSession.nextStarted();
        // The service row starts ACTION_DIAL with a tel: URI, which opens the dialer without
        // placing the call.
        home.findViewById(R.id.ll_service).performClick();
        AppTestSupport.settle(100);
        Intent dial = HomeSession.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // The privacy row starts WebViewActivity and passes the policy address in the url extra.
        home.findViewById(R.id.ll_private).performClick();
        AppTestSupport.settle(300);
        Intent web = HomeSession.nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://app.example/m/privacy.html", web.getStringExtra("url"));
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToTheBeforeLoginPage() {
        NewHomeActivity home = HomeSession.openHome();
        home.findViewById(R.id.ll_home_tab_mine).performClick();
        AppTestSupport.settle(300);
        HomeSession.nextStarted();
        // Logout first asks for confirmation; the positive button's id comes from basiclibrary's R
        // because the dialog is laid out there.
        home.findViewById(R.id.tv_outlogin).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(com.valdavel.basiclibrary.R.id.tv_positive).performClick();
        AppTestSupport.settle(300);

        // Confirming starts ClearActivity, which is built by hand; the empty token, the finishing
        // home, the start of BeforeLoginPageActivity and ClearActivity finishing itself are all
        // checked after it has run.
        Intent clear = HomeSession.nextStarted();
        assertEquals(ClearActivity.class.getName(), clear.getComponent().getClassName());
        Activity cleared = Robolectric.buildActivity(ClearActivity.class, clear).setup().get();
        AppTestSupport.settle(300);
        assertEquals("", SharedPrefsHelper.getToken());
        assertTrue(home.isFinishing());
        Intent next = HomeSession.nextStarted();
        assertEquals(BeforeLoginPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(cleared.isFinishing());
    }
}
