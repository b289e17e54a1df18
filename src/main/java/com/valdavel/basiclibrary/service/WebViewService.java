/*
 * Interface only, with no return values: callers cannot tell whether a url loaded or a JS object
 * was added. Each JS object is registered under a name, and removal goes by that same name.
 */
package com.valdavel.basiclibrary.service;

import android.view.View;

/**
 * Marks a page that shows web content for other modules, and what they may ask of it: JS
 * objects to add or remove, a url to load, a title, the light title bar, whether to skip the
 * first load, and a listener for the page's view being attached or detached.
 */
public interface WebViewService {
    void addJavascriptInterface(Object object, String name);

    void removeJavascriptInterface(String name);

    void loadWebUrl(String url);

    void setSkipInitialLoad(boolean skip);

    void setAttachStateListener(View.OnAttachStateChangeListener listener);

    void setTitle(String title);

    void applyLightTitleBar();
}
