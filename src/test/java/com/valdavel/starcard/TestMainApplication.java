package com.valdavel.starcard;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;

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
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        AppTestSupport.pointAppAtServer(this);
        super.onCreate();
    }
}
