/*
 * Application base that, in onCreate, publishes itself as a static context, installs a RxJava
 * error handler, and builds the network client, storage directories, debug flag and ObjectBox
 * store. attachBaseContext runs DexInstaller before onCreate. The static getters return null until
 * onCreate has run.
 */
package com.valdavel.basiclibrary.base;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.valdavel.basiclibrary.dbBeans.MyObjectBox;
import com.valdavel.basiclibrary.dex.DexInstaller;
import com.valdavel.basiclibrary.http.v2.NetClient;
import com.valdavel.basiclibrary.utils.AppUtils2;

import io.objectbox.BoxStore;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class BaseApplication extends MultiDexApplication implements AppEnvironment{

    /**
     * Set in onCreate, so getAppContext returns null before that point.
     */
    private static BaseApplication instance;
    public static int counter = 0;

    private static BoxStore boxStore;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        /**
         * RxJava2 默认异常处理
         */
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            public void handleError(Throwable e) throws Exception {
                e.printStackTrace();
            }

            @Override
            public void accept(Throwable throwable) throws Exception {
                handleError(throwable);
            }
        });
        apiClient = new NetClient();
        AppUtils2.createStorageDirs();
        AppUtils2.initDebugFlag(getApplicationContext());
        // Built once per process and shared through the static getBoxStore2.
        boxStore = MyObjectBox.builder().androidContext(this).build();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so the extra dex code is available before any other
        // initialisation.
        DexInstaller.install(base);
    }


    public static Context getAppContext() {
        return instance;
    }

    public static BoxStore getBoxStore2(){
        return boxStore;
    }

    @Override
    public BoxStore getBoxStore() {
        return getBoxStore2();
    }



    private NetClient apiClient;

    @Override
    public NetClient getHttpConfig() {
        return apiClient;
    }

    @Override
    public Application getApplication() {
        return this;
    }

    @Override
    public void onPageDestroyed() {
        // Logs how many activities remain on AppManager's stack.
        android.util.Log.d("BaseApplication", "page destroyed, " + com.valdavel.basiclibrary.manager.AppManager.activityStack.size() + " left");
    }
}
