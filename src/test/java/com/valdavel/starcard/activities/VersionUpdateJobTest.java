/*
 * Tests the version check LoadingActivity runs at start against release rows added to the stub
 * server. It covers the update dialog, skipping it for a day, a forced update, and the download
 * that ends in an installer intent. publish adds a 2.6.0 row in each test and unpublish removes it
 * afterwards. The FileProvider cache is cleared before each test so content uris resolve against
 * this test's application.
 */
package com.valdavel.starcard.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.starcard.AppTestSupport;
import com.valdavel.starcard.R;
import com.valdavel.starcard.fragments.VersionUpdateFragment;
import com.valdavel.starcard.service.DownApkService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check at start: the update dialog, its choices, and the download that ends in the installer. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateJobTest {

    /**
     * MIME type of an Android package; installer() recognises the installer intent by it.
     */
    private static final String APK = "application/vnd.android.package-archive";

    @Test
    public void aNewerReleaseIsOfferedDownloadedInTheBackgroundAndHandedToTheInstaller() throws Exception {
        publish("0.9.0");
        LoadingActivity loading = start();
        Dialog dialog = dialog(loading);
        // The published version shows with a V prefix. With a minimum of 0.9.0 the update is
        // optional, so tv_update stays hidden.
        assertEquals("V2.6.0", ((TextView) dialog.findViewById(R.id.tv_versionCode)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_update).getVisibility());
        // tv_btn2 accepts the update; the start carries on while the download runs.
        dialog.findViewById(R.id.tv_btn2).performClick();
        AppTestSupport.settle(300);

        // the start goes on while the service downloads
        assertEquals(BeforeLoginPageActivity.class, AppTestSupport.follow(loading).getClass());
        // Robolectric only records the service start, so the test builds and runs DownApkService
        // itself to make the download happen.
        Intent download = shadowOf(loading).getNextStartedService();
        assertEquals(DownApkService.class.getName(), download.getComponent().getClassName());
        // startCommand(0, 1): no flags, start id 1.
        Robolectric.buildService(DownApkService.class, download).create().startCommand(0, 1);

        Intent install = installer();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer's data uri names the downloaded file, and its content is what the stub
        // server serves for starcard-2.6.0.apk.
        assertEquals("release package 2.6.0 (stand-in file, not yet published)", read(install));
    }

    @Test
    public void skippingIsRememberedForTheDayOnly() {
        publish("0.9.0");
        LoadingActivity loading = start();
        // tv_btn1 skips. The last part of this test shows the skip is kept as a time under
        // daytime.
        dialog(loading).findViewById(R.id.tv_btn1).performClick();
        AppTestSupport.settle(300);
        assertEquals(BeforeLoginPageActivity.class, AppTestSupport.follow(loading).getClass());

        // the same day: no dialog, straight on
        LoadingActivity again = start();
        assertNull(fragment(again));
        assertEquals(BeforeLoginPageActivity.class, AppTestSupport.follow(again).getClass());

        // skipped yesterday: asked again
        SharedPrefsHelper.writeLong("daytime", System.currentTimeMillis() - 24L * 3600 * 1000);
        assertNotNull(dialog(start()));
    }

    @Test
    public void aForcedUpdateCannotBeSkippedBackClosesTheAppAndUpdateNowInstalls() throws Exception {
        publish("2.0.0");
        // A skip recorded today, to show that a forced update ignores it.
        SharedPrefsHelper.writeLong("daytime", System.currentTimeMillis());

        // asked although skipped today; only "update now" is offered, and back leaves the app
        LoadingActivity loading = start();
        Dialog dialog = dialog(loading);
        // lay_bottom is gone and tv_update is shown: the forced layout.
        assertEquals(View.GONE, dialog.findViewById(R.id.lay_bottom).getVisibility());
        assertTrue(dialog.findViewById(R.id.tv_update).isShown());
        // Back goes to the dialog, not the activity. In the forced case it finishes
        // LoadingActivity without starting another screen.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppTestSupport.settle(300);
        assertTrue(loading.isFinishing());
        assertNull(shadowOf(loading).getNextStartedActivity());

        LoadingActivity second = start();
        // No service is run by hand here, yet an installer intent follows and the activity
        // finishes.
        dialog(second).findViewById(R.id.tv_update).performClick();
        Intent install = installer();
        assertEquals(APK, install.getType());
        assertTrue(read(install).startsWith("release package 2.6.0"));
        assertTrue(second.isFinishing());
    }

    @After
    public void unpublish() {
        // Removes every 2.6.0 row, even after a failed test or a repeated publish, so other tests
        // do not see the release.
        AppTestSupport.server().data.table("appVersions").removeIf(r -> "2.6.0".equals(r.get("version")));
    }

    /** Release 2.6.0 goes up; a client below minSupported must update. */
    private static void publish(String minSupported) {
        // Only minSupportedVersion differs between the tests, and it decides whether the update is
        // forced.
        Map<String, Object> release = new HashMap<>();
        release.put("osType", "1");
        release.put("version", "2.6.0");
        release.put("detail", "1. 新增油卡充值记录");
        release.put("file", "starcard-2.6.0.apk");
        release.put("androidMinVersion", 19);
        release.put("minSupportedVersion", minSupported);
        AppTestSupport.server().data.table("appVersions").add(release);
    }

    private static LoadingActivity start() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // 800 ms lets the version request answer and the dialog fragment be added.
        AppTestSupport.settle(800);
        return loading;
    }

    private static VersionUpdateFragment fragment(LoadingActivity loading) {
        // Found by type among the support fragments, so no tag is needed.
        for (Fragment f : loading.getSupportFragmentManager().getFragments()) {
            if (f instanceof VersionUpdateFragment) {
                return (VersionUpdateFragment) f;
            }
        }
        return null;
    }

    private static Dialog dialog(LoadingActivity loading) {
        VersionUpdateFragment f = fragment(loading);
        assertNotNull(f);
        assertTrue(f.getDialog().isShowing());
        return f.getDialog();
    }

    /** The installer the app raised once the download finished. */
    private static Intent installer() {
        // Polls up to 50 rounds of about 100 ms each. Other recorded starts, such as the
        // before-login page, are taken off and passed over.
        for (int i = 0; i < 50; i++) {
            AppTestSupport.settle(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && APK.equals(next.getType())) {
                return next;
            }
        }
        // Fails when no start with the package type appears within about 5 s.
        throw new AssertionError("no installer started");
    }

    /** The downloaded file the installer's uri names (no SD card here: the app's files/apk folder). */
    private static String read(Intent install) throws Exception {
        String path = install.getData().getPath();
        // The path begins with /files/apk/, which the provider maps onto the app's files
        // directory. Cutting "/files/" off gives the path under getFilesDir(); for example,
        // /files/apk/a.apk is read from files/apk/a.apk there.
        assertTrue(path, path.startsWith("/files/apk/"));
        File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), path.substring("/files/".length()));
        return new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8);
    }

    /** The file provider keeps the folders of the first test's app; this test's app has its own. */
    @Before
    public void fileProviderOnThisApp() throws Exception {
        // sCache is FileProvider's static map from authority to path strategy. Without clearing
        // it, uris would resolve to the folders of the first test's application.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
