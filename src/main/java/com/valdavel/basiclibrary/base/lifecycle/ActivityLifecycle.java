package com.valdavel.basiclibrary.base.lifecycle;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valdavel.basiclibrary.base.BasePage;

/**
 * Activity callbacks forwarded for a page. Each one receives the BasePage it fires for, so an
 * implementation can reach that page's activity and context.
 */
public interface ActivityLifecycle {
    void onAttach(@NonNull BasePage host);

    void onCreate(@NonNull BasePage host, @Nullable Bundle savedInstanceState);

    void onPostCreate(@NonNull BasePage host, Bundle savedInstanceState);

    void onStart(@NonNull BasePage host);

    void onResume(@NonNull BasePage host);

    void onPause(@NonNull BasePage host);

    void onStop(@NonNull BasePage host);

    void onDestroy(@NonNull BasePage host);

    void onSaveInstanceState(@NonNull BasePage host, Bundle outState);

    void onConfigurationChanged(@NonNull BasePage host, Configuration newConfig);

}
