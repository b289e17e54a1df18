/*
 * Loading overlay driven through static methods. A show call either updates the live page, found
 * through a weak reference, or starts a new one carrying the message and close flag as intent
 * extras; dismiss finishes it. The static current reference and pending flag are the shared state:
 * pending is set before startActivity so onCreate knows the launch is still wanted, and dismiss
 * clears it so a late page closes itself. show must run on the main thread when a page is live,
 * since it updates that page's views directly.
 */
package com.valdavel.framework.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * A see-through page with a spinner and an optional message, shown over the current page while
 * it waits. Only one is shown at a time; dismiss() closes it. A message alone
 * (showLoadingMessage) has no spinner and closes itself after a moment, as SVProgressHUD's do.
 */
public class FrameworkLoadingActivity extends Activity {
    private static final String EXTRA_MESSAGE = "message";
    private static final String EXTRA_CLOSES = "closes";
    private static final long MESSAGE_MILLIS = 1000;
    /**
     * Weak, so the static field never keeps a finished page in memory.
     */
    private static WeakReference<FrameworkLoadingActivity> current;
    /**
     * A dismiss that comes before the page has been created closes it as soon as it is.
     */
    private static boolean pending;

    private TextView messageView;
    private ProgressBar spinner;
    /**
     * Both the handler and close are single objects per page, so removeCallbacks can cancel
     * exactly the auto-close that setMessage posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable close = this::finish;

    public static void show(Context context) {
        showLoading(context, null);
    }

    public static void showLoading(Context context, String message) {
        show(context, message, false);
    }

    private static void show(Context context, String message, boolean closes) {
        // A page that is already finishing is not reused, since a message set on it would vanish
        // with it; a new page is started instead.
        FrameworkLoadingActivity activity = current != null ? current.get() : null;
        if (activity != null && !activity.isFinishing()) {
            activity.setMessage(message, closes);
            return;
        }
        pending = true;
        Intent intent = new Intent(context, FrameworkLoadingActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_CLOSES, closes);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void showLoadingMessage(Context context, String message) {
        show(context, message, true);
    }

    public static void dismiss() {
        pending = false;
        FrameworkLoadingActivity activity = current != null ? current.get() : null;
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        // Cleared even when no page was found, so the next show always starts a fresh page.
        current = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!pending) {
            finish();
            return;
        }
        // A launch arriving while an earlier page is still up replaces it, so only the newest page
        // stays. The earlier page's later onDestroy leaves current alone, because current already
        // points here.
        FrameworkLoadingActivity previous = current != null ? current.get() : null;
        if (previous != null && previous != this && !previous.isFinishing()) {
            previous.finish();
        }
        current = new WeakReference<>(this);
        // The transparent window background lets the page below show through; only the spinner and
        // message are drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        spinner = new ProgressBar(this);
        layout.addView(spinner);
        messageView = new TextView(this);
        messageView.setGravity(Gravity.CENTER);
        layout.addView(messageView);
        setContentView(layout);
        // The launch extras go through the same setMessage used for live updates, so a
        // message-only launch also schedules its auto-close. A missing closes extra means the
        // spinner stays.
        setMessage(getIntent().getStringExtra(EXTRA_MESSAGE), getIntent().getBooleanExtra(EXTRA_CLOSES, false));
    }

    private void setMessage(String message, boolean closes) {
        // messageView is null before onCreate builds the layout, and it stays null when onCreate
        // finished early; calls made then do nothing. Example: showLoadingMessage hides the
        // spinner and posts finish for 1000 ms later. A showLoading inside that second removes the
        // post and brings the spinner back.
        if (messageView != null) {
            messageView.setText(TextUtils.isEmpty(message) ? "" : message);
            spinner.setVisibility(closes ? View.GONE : View.VISIBLE);
            handler.removeCallbacks(close);
            if (closes) {
                handler.postDelayed(close, MESSAGE_MILLIS);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Waiting is not cancelled by back; the page that showed it dismisses it.
    }

    @Override
    protected void onDestroy() {
        // Drops a pending auto-close so it cannot run on a destroyed page.
        handler.removeCallbacks(close);
        if (current != null && current.get() == this) {
            current = null;
        }
        super.onDestroy();
    }
}
