/*
 * Declares what webview code needs from its container: the context and a finishing check,
 * finishing, the title, the WebViewRelayout, launching activities for results, reloading, posting
 * work, and the back button and top bar views.
 */
package com.valdavel.starcard.activities.webview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.valdavel.starcard.widegts.WebViewRelayout;

/**
 * Host for managing webview.
 */
public interface WebViewHost {
      android.content.Context getContext();

      void finish();

      boolean isFinishing();

      void setTitle(String title);

      WebViewRelayout getWebViewRelayout();

      void startActivityForResult(Intent intent, int requestCode);

      void reload();

      void post(Runnable runnable);

      ImageView getBackButton();

      View getTopBar();
}
