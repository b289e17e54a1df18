/*
 * Text view that counts down from a number of seconds, one tick per second, through a self-posting
 * Runnable guarded by a running flag. setStatus starts a new countdown, stop and detaching cancel
 * it, and the complete listener fires on the tick that reaches zero.
 */
package com.valdavel.basiclibrary.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * A text countdown shown as mm:ss (hh:mm:ss from one hour). setStatus starts it from a number of
 * seconds; the complete listener runs once when it reaches zero. It stops when detached.
 */
public class TimerView extends AppCompatTextView {

    public interface OnCompleteListener {
        void onComplete();
    }

    private long remainingSeconds;
    private OnCompleteListener completeListener;
    private boolean running;

    /**
     * The running check drops a tick that still runs after stop; each tick decrements, renders,
     * then either finishes or posts the next second.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            remainingSeconds--;
            render();
            // Reaching zero clears running before the listener is called, so the listener can call
            // setStatus again to start over.
            if (remainingSeconds <= 0) {
                running = false;
                if (completeListener != null) {
                    completeListener.onComplete();
                }
            } else {
                postDelayed(this, 1000);
            }
        }
    };

    public TimerView(Context context) {
        super(context);
    }

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the remaining seconds and counts down from them, replacing any countdown in progress.
     */
    public void setStatus(long seconds) {
        // Stopping first ensures two countdowns never tick together.
        stop();
        // Negative input counts as zero, which renders 00:00 and never runs the listener.
        remainingSeconds = Math.max(0, seconds);
        render();
        if (remainingSeconds > 0) {
            running = true;
            postDelayed(tick, 1000);
        }
    }

    public void setComplete(OnCompleteListener listener) {
        this.completeListener = listener;
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
    }

    private void render() {
        // 3725 seconds gives h=1, m=2, s=5, shown as 01:02:05; 125 seconds gives 02:05.
        long h = remainingSeconds / 3600;
        long m = remainingSeconds % 3600 / 60;
        long s = remainingSeconds % 60;
        if (h > 0) {
            setText(String.format(Locale.US, "%02d:%02d:%02d", h, m, s));
        } else {
            setText(String.format(Locale.US, "%02d:%02d", m, s));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached timer stays stopped; it does not resume when the view is attached again.
        stop();
        super.onDetachedFromWindow();
    }
}
