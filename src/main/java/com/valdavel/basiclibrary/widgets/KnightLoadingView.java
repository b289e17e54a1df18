/*
 * Provides a white loading overlay that swaps places with a content view. withStyle inflates
 * either a progress layout or a looping layout and records the content view. showLoading and
 * hideLoading are posted to the view's queue; they toggle the overlay against that content view
 * and start or stop the loop. In loop style one child of the loop layout at a time is highlighted,
 * moving every 400 ms, and in progress style setProgress updates a bar and a percentage text from
 * any thread. Each time the overlay becomes visible, its layout params are widened to fill the
 * parent.
 */
package com.valdavel.basiclibrary.widgets;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valdavel.basiclibrary.R;
import com.valdavel.basiclibrary.utils.ViewUtils;

public class KnightLoadingView extends LinearLayout {

    private View contentView;

    public KnightLoadingView(Context context) {
        super(context);
        init(context, null);
    }

    public KnightLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public KnightLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public KnightLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * The starting visibility is set through ViewUtils.setInvisible; withStyle is what supplies
     * contentView and the style's child views that showLoading and the loop rely on.
     */
    private void init(Context context, AttributeSet attrs) {
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        this.setBackgroundColor(getResources().getColor(R.color.white));
        ViewUtils.setInvisible(this);
    }

    public enum LoadingStyle {
        PROGRESSBAR, LOOP
    }

    private LoadingStyle style;

    /**
     * Inflates the chosen layout into this view and looks up only the views that style uses, so
     * the other style's fields stay null and its methods return early. Returns this for chaining.
     */
    public KnightLoadingView withStyle(LoadingStyle style, View contentView) {
        this.contentView = contentView;
        this.style = style;
        switch (style) {
            case PROGRESSBAR:
                View.inflate(getContext(), R.layout.layout_knight_loading_progress, this);
                progressText = (TextView) findViewById(R.id.tv_progress);
                progressBar = (ProgressBar) findViewById(R.id.progressbar);
                break;
            case LOOP:
            default:
                View.inflate(getContext(), R.layout.layout_knight_loading_loop, this);
                loopLayout = (LinearLayout) findViewById(R.id.ll_loop);
        }

        return this;
    }

    private LinearLayout loopLayout;
    private int childCount;
    private int currentIndex;
    private Runnable loopRunnable;

    /**
     * Resets the index to -1 so the first step highlights child 0, and reads the child count once,
     * so children added later are not included. The runnable reads currentIndex when it runs, so
     * each step continues from where the last one stopped.
     */
    public void startLoop() {
        if (style != LoadingStyle.LOOP || null == loopLayout)
            return;
        childCount = loopLayout.getChildCount();
        currentIndex = -1;
        loopRunnable = new Runnable() {
            @Override
            public void run() {
                advanceLoop(currentIndex);
            }
        };
        post(loopRunnable);
    }

    public void stopLoop() {
        // A step that is already posted still runs once, finds the null and returns without
        // reposting.
        loopRunnable = null;//清除runnable，终止loop
    }

    /**
     * Clears the previous child's activated and highlighted state, highlights the next child and
     * reposts itself after 400 ms. The index wraps at childCount: with 3 children it goes 0, 1, 2,
     * 0.
     */
    private void advanceLoop(int oldIndex) {
        if (null == loopRunnable || null == loopLayout)
            return;
        if (oldIndex > -1) {
            loopLayout.getChildAt(oldIndex).setActivated(false);
            ViewUtils.setHighlighted(loopLayout.getChildAt(oldIndex), false);
        }
        currentIndex = oldIndex + 1 == childCount ? 0 : oldIndex + 1;
        ViewUtils.setHighlighted(loopLayout.getChildAt(currentIndex), true);
        postDelayed(loopRunnable, 400);
    }

    private ProgressBar progressBar;
    private TextView progressText;

    public void setProgress(final int progress) {
        if (this.style != LoadingStyle.PROGRESSBAR || null == progressBar || null == progressText)
            return;
        // Off the main thread the call is reposted to the view's queue and runs again on the UI
        // thread, where it passes this check.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            post(new Runnable() {
                @Override
                public void run() {
                    setProgress(progress);
                }
            });
            return;
        }
        // Values above 100 are capped, so 130 shows 100%; values below 0 pass through unchanged.
        int target = progress;
        if (progress > 100) {
            target = 100;
        }
        progressBar.setProgress(target);
        progressText.setText(target + "%");
    }

    /**
     * Sets width and height on the existing LayoutParams object in place, without creating new
     * params.
     */
    private void fillParent(){
        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

    }

    /**
     * Posted, so it may be called from any thread; the content view is hidden before the overlay
     * is shown, and startLoop does nothing outside loop style.
     */
    public void showLoading() {
        post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.hide(contentView);
                ViewUtils.show(KnightLoadingView.this);
                startLoop();
            }
        });

    }

    /**
     * Mirror of showLoading: hides the overlay, shows the content view again and ends the loop.
     */
    public void hideLoading() {
        post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.hide(KnightLoadingView.this);
                ViewUtils.show(contentView);
                stopLoop();
            }
        });
    }

    /**
     * Also fires when an ancestor's visibility changes, since changedView may be another view;
     * each VISIBLE result resets the overlay's params to fill the parent.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if(visibility == VISIBLE){
            fillParent();
        }
    }
}
