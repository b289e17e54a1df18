package com.valdavel.basiclibrary.base;

import android.app.Application;

import com.valdavel.basiclibrary.http.v2.NetClient;

import io.objectbox.BoxStore;

/**
 * Services the Application must provide; BaseFragment.application() casts to this.
 */
public interface AppEnvironment {
    Application getApplication();

    BoxStore getBoxStore();

    NetClient getHttpConfig();

    int getVersionCode();

    String getVersionName();

    /**
     * Told when one of the app's pages has been destroyed.
     */
    void onPageDestroyed();
}
