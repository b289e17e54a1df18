/*
 * Prepares the Robolectric application before MainApplication's own start runs. It first creates
 * every content provider the manifest lists and saves the stub server as the host. It then runs
 * the real onCreate and afterwards resets the static state that libraries keep between tests. The
 * order matters: the real start may read the host setting and use the providers, so both must
 * exist before super.onCreate.
 */
package com.valdavel.starcard;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * The app as the tests start it. Before the app's own start, as Android would, it creates the
 * content providers the manifest declares, and the host setting that points the app at the
 * in-process stub server is saved, as a setting saved on a device would be.
 */
public class TestMainApplication extends MainApplication {

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate() {
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : providers) {
                // Each provider is built from its manifest ProviderInfo so its authority is
                // registered as on a device. A class that fails to load stops the test with the
                // cause.
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Must come before super.onCreate so anything the app reads at start already sees the stub
        // URL.
        AppTestSupport.pointAppAtServer(this);
        super.onCreate();
        // One process per app on Android: statics the libraries keep from an earlier test's app
        // (ARouter initialises once and keeps its first context, ButterKnife's and the app's click
        // guards) start over as in a new process.
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            // The field is static, so the target object is null; this test's application replaces
            // the one an earlier test left.
            context.set(null, this);
            Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            clicks.setAccessible(true);
            // Sets ButterKnife's debounce flag back to true, since a test that ends right after a
            // click may leave it false.
            clicks.set(null, true);
            AppTestSupport.openClickGuard();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
