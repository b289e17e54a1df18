/*
 * Keeps one full-screen layer that it adds to and removes from the activity's content view. Each
 * show call first runs prepare, which cancels any pending auto-dismiss and sets the mask, then
 * picks which of spinner, progress bar and text to show, then calls attach. Messages arm a delayed
 * dismiss on the main-thread handler; dismissImmediately cancels it and detaches the layer.
 */
package com.valdavel.basiclibrary.svprogresshud;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A progress HUD drawn over the activity's content: a spinner or a progress bar with an optional
 * status line, or a status message that hides itself after a moment. Its views are built in code.
 * The one-letter methods are the names most callers use: a = showWithStatus, b =
 * showInfoWithStatus, d = showErrorWithStatus, e = show, g = isShowing, h = dismiss, i =
 * dismissImmediately, j = isShowingMessage.
 */
public class SVProgressHUD {

    /**
     * What lies behind the HUD: None lets touches through, Clear blocks them, Black also dims the
     * content.
     */
    public enum SVProgressHUDMaskType {
        None,
        Clear,
        Black
    }

    /**
     * How long a message stays up, in milliseconds, before dismissTask runs.
     */
    private static final long MESSAGE_DURATION = 1000;

    private final Context context;
    /**
     * Bound to the main looper, so the delayed dismissTask always runs on the UI thread, whichever
     * thread built the HUD.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The full-screen layer; whether it has a parent is the only record of whether the HUD is
     * showing.
     */
    private final FrameLayout rootView;
    private final ProgressBar spinner;
    private final ProgressBar progressBar;
    private final TextView statusView;
    /**
     * Set only by showMessage and cleared by prepare and dismissImmediately, so a spinner shown
     * after a message is not reported as a message.
     */
    private boolean showingMessage;

    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    /**
     * Builds the whole view tree once; each show call only toggles the spinner, progress bar and
     * text and re-attaches the layer.
     */
    public SVProgressHUD(Context context) {
        this.context = context;
        rootView = new FrameLayout(context);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = dp(16);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth(dp(100));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(8));
        box.setBackground(background);

        // Both indicators live in the box; show methods set one to VISIBLE and the other to GONE,
        // so only one takes space.
        spinner = new ProgressBar(context);
        box.addView(spinner, new LinearLayout.LayoutParams(dp(36), dp(36)));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        box.addView(progressBar, new LinearLayout.LayoutParams(dp(120), LinearLayout.LayoutParams.WRAP_CONTENT));

        statusView = new TextView(context);
        statusView.setTextColor(Color.WHITE);
        statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        statusView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(8);
        box.addView(statusView, textParams);

        rootView.addView(box, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Converts dp to pixels, rounded to nearest: at density 2.0, dp(16) is 16*2+0.5 = 32.5, cast
     * to 32; at density 1.5, dp(36) is 54.5, cast to 54.
     */
    private int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void show() {
        showSpinner(null, SVProgressHUDMaskType.Black);
    }

    public void showWithMaskType(SVProgressHUDMaskType maskType) {
        showSpinner(null, maskType);
    }

    public void showWithStatus(String status) {
        showSpinner(status, SVProgressHUDMaskType.Black);
    }

    public void showWithStatus(String status, SVProgressHUDMaskType maskType) {
        showSpinner(status, maskType);
    }

    /**
     * Shows a 0 to 100 progress bar; update it through getProgressBar() and setText().
     */
    public void showWithProgress(String status, SVProgressHUDMaskType maskType) {
        // prepare comes first so a pending message timer is cancelled before the bar appears;
        // progress restarts at 0 each time.
        prepare(maskType);
        spinner.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        setText(status);
        attach();
    }

    /**
     * Info, success and error all render the same text-only message; no icon distinguishes them.
     */
    public void showInfoWithStatus(String status) {
        showMessage(status);
    }

    public void showSuccessWithStatus(String status) {
        showMessage(status);
    }

    public void showErrorWithStatus(String status) {
        showMessage(status);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setText(String text) {
        statusView.setText(text);
        // Null or empty text hides the view, so the box does not keep an empty line and its
        // margin.
        statusView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    /**
     * True while a message from showInfo/Error/SuccessWithStatus is up and will hide itself.
     */
    public boolean isShowingMessage() {
        return showingMessage && isShowing();
    }

    public void dismiss() {
        dismissImmediately();
    }

    public void dismissImmediately() {
        // Cancelling first stops a pending message timer from firing after the HUD is removed and
        // later shown again for something else.
        handler.removeCallbacks(dismissTask);
        showingMessage = false;
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    private void showSpinner(String status, SVProgressHUDMaskType maskType) {
        prepare(maskType);
        spinner.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        setText(status);
        attach();
    }

    /**
     * A message without spinner that hides itself after MESSAGE_DURATION ms. Touches pass through.
     */
    private void showMessage(String status) {
        // prepare resets showingMessage, so it must run before the flag is set below.
        prepare(SVProgressHUDMaskType.None);
        spinner.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        setText(status);
        showingMessage = true;
        attach();
        // Posted even when attach showed nothing, in which case dismiss finds no parent and does
        // nothing.
        handler.postDelayed(dismissTask, MESSAGE_DURATION);
    }

    private void prepare(SVProgressHUDMaskType maskType) {
        handler.removeCallbacks(dismissTask);
        showingMessage = false;
        // Clickable and focusable on the full-screen layer swallow touches for Clear and Black;
        // with None the layer passes them to the content beneath.
        boolean blocking = maskType != SVProgressHUDMaskType.None;
        rootView.setClickable(blocking);
        rootView.setFocusable(blocking);
        rootView.setBackgroundColor(maskType == SVProgressHUDMaskType.Black ? 0x66000000 : Color.TRANSPARENT);
    }

    /**
     * Adds the HUD on top of the activity's content view; outside an activity nothing is shown.
     */
    private void attach() {
        // Already attached: re-showing only raises the layer above siblings added since, so
        // repeated show calls never add it twice.
        if (rootView.getParent() != null) {
            rootView.bringToFront();
            return;
        }
        // A non-activity context or a finishing activity leaves the HUD detached, so isShowing
        // stays false.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        if (content != null) {
            content.addView(rootView);
        }
    }

    public void a(String status) {
        showWithStatus(status);
    }

    public void b(String status) {
        showInfoWithStatus(status);
    }

    public void d(String status) {
        showErrorWithStatus(status);
    }

    public void e() {
        show();
    }

    public boolean g() {
        return isShowing();
    }

    /**
     * h and i end up identical, since dismiss has no delay of its own.
     */
    public void h() {
        dismiss();
    }

    public void i() {
        dismissImmediately();
    }

    public boolean j() {
        return isShowingMessage();
    }
}
