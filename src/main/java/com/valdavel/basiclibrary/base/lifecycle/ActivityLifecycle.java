package com.valdavel.basiclibrary.base.lifecycle;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valdavel.basiclibrary.base.PageHost;

/**
 * Activity callbacks forwarded for a page. Each one receives the PageHost it fires for, so an
 * implementation can reach that page's activity and context.
 */
public interface ActivityLifecycle {
    void onAttach(@NonNull PageHost host);

    void onCreate(@NonNull PageHost host, @Nullable Bundle savedInstanceState);

    void onPostCreate(@NonNull PageHost host, Bundle savedInstanceState);

    void onStart(@NonNull PageHost host);

    void onResume(@NonNull PageHost host);

    void onPause(@NonNull PageHost host);

    void onStop(@NonNull PageHost host);

    void onDestroy(@NonNull PageHost host);

    void onSaveInstanceState(@NonNull PageHost host, Bundle outState);

    void onConfigurationChanged(@NonNull PageHost host, Configuration newConfig);

}
