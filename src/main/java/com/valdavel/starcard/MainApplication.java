/*
 * Sets up process-wide state when the app starts. It keeps a static reference to itself for code
 * that needs a Context without having one. It then writes ARouter's route cache from a fixed list
 * of generated table class names, so that ARouter.init can read it. After that it starts crash
 * handling and the download client, and fetches the share configuration. The version code and name
 * are taken from the basic library's utilities.
 */
package com.valdavel.starcard;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.utils.AppUtils;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.blsupport.download.DownloadManager;
import com.valdavel.starcard.application.CrashHandler;
import com.valdavel.starcard.application.ShareHelper;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The app's Application: builds the base services, hands ARouter its route tables and starts the
 * crash handler, the download client and the share configuration.
 */
public class MainApplication extends BaseApplication {

    /**
     * Every table class name starts with this prefix, followed by the table kind and the module
     * name; e.g. ROUTES + "Root$$" + "app" gives
     * com.alibaba.android.arouter.routes.ARouter$$Root$$app.
     */
    private static final String ROUTES = "com.alibaba.android.arouter.routes.ARouter$$";

    private static MainApplication app;

    /**
     * Returns null until onCreate has assigned app, so code that runs before the Application is
     * created gets no context.
     */
    public static Context getAppContext2() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so anything in the steps below that calls getAppContext2 already gets
        // this instance.
        app = this;
        // Must run before ARouter.init on the next line, because init reads the cache written
        // here.
        registerRouteTables();
        ARouter.init(this);
        CrashHandler.getInstance().init(this);
        DownloadManager.getInstance().initClient();
        ShareHelper.fetchShareConfig();
    }

    @Override
    public int getVersionCode() {
        return AppUtils.getVersionCode();
    }

    @Override
    public String getVersionName() {
        return AppUtils2.getAppVersionName();
    }

    /**
     * ARouter finds its generated tables by scanning the installed dex files, or else in the cache
     * it keeps for the installed version; the tables are written into that cache here.
     */
    private void registerRouteTables() {
        // Every module adds a Root table, but only four add a Providers table and only
        // componentservice adds an Interceptors table; being a set, the list holds no duplicates.
        HashSet<String> tables = new HashSet<>();
        for (String module : Arrays.asList("app", "blsupport", "componentservice", "framework", "paylibrary")) {
            tables.add(ROUTES + "Root$$" + module);
        }
        for (String module : Arrays.asList("blsupport", "componentservice", "framework", "paylibrary")) {
            tables.add(ROUTES + "Providers$$" + module);
        }
        tables.add(ROUTES + "Interceptors$$componentservice");
        // ARouter's own tables: the interceptor service every page navigation goes through
        tables.add(ROUTES + "Root$$arouterapi");
        tables.add(ROUTES + "Providers$$arouterapi");
        // The cache is tied to the installed version name and code. apply updates the in-memory
        // preferences at once, so ARouter.init sees the set even though the disk write finishes
        // later. If the package lookup fails, nothing is written and only the stack trace is
        // printed.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", tables)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .apply();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
