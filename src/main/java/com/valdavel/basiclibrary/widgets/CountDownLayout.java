/*
 * Minutes-and-seconds countdown shown as four digit TextViews, driven by a java.util.Timer that
 * posts a tick through ThreadUtils.runOnMainThread every second. The running value lives only in
 * the views' text: each tick parses and decrements the seconds digit and borrows through the
 * higher digits like a subtraction. setStatus takes a number of seconds, then resets and restarts
 * the timer. On the tick after the display reaches 00:00, the listener fires and the digits reset
 * to zero.
 */
package com.valdavel.basiclibrary.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdavel.basiclibrary.R;
import com.valdavel.basiclibrary.utils.ThreadUtils;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownLayout extends LinearLayout {


    private TextView minDecadeView;//十分
    private TextView minUnitView;//分
    private TextView secDecadeView;//十秒
    private TextView secUnitView;//秒


    private Timer timer;
    private TimerTask timerTask;
    private CompleteListener completeListener;

    //时间
    private int firstTens, secondTens, thirdTens;
    private int firstUnits, secondUnits, thirdUnits;

    public void setStatus(long mil) {
        // The value is treated as seconds and capped at 3600. For example, 125 becomes setTime(0,
        // 2, 5) and displays 02:05. 3600 becomes setTime(0, 60, 0), which passes the check because
        // sec may equal 60, and displays 60:00.
        long realtime = mil;
        if (realtime > 3600) {
            realtime = 3600;
        }
        // Stops first so that startCountDown gets a fresh Timer and TimerTask.
        stopCountDown();
        setTime(0, (int) (realtime / 60), (int) (realtime % 60));
        startCountDown();
    }

    public CountDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.countdown_layout, this);
        minDecadeView = (TextView) view.findViewById(R.id.tv_min_decade);
        minUnitView = (TextView) view.findViewById(R.id.tv_min_unit);
        secDecadeView = (TextView) view.findViewById(R.id.tv_sec_decade);
        secUnitView = (TextView) view.findViewById(R.id.tv_sec_unit);


    }

    public void startCountDown() {
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            tick();
                        }
                    });
                }
            };
        }
        // With zero delay the first tick runs right away, so the display drops by one second at
        // once. The same TimerTask cannot be scheduled twice, so calling this again without
        // stopCountDown makes Timer throw IllegalStateException.
        timer.schedule(timerTask, 0, 1000);
    }

    public void stopCountDown() {
        if (timer != null) {
            // A cancelled Timer cannot schedule again, so both objects are dropped and the next
            // start rebuilds them.
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        // This also clears the wrapped digits left behind by the final borrowing tick.
        minDecadeView.setText("0");
        minUnitView.setText("0");
        secDecadeView.setText("0");
        secUnitView.setText("0");
    }

    public void setTime(int min, int sec, int mSec) {
        // Each of the three arguments is validated and split into tens and units. Only the second
        // and third pairs are shown on the four views; the first pair is only stored.
        if (min >= 60 || sec > 60 || mSec >= 60 || min < 0 || sec < 0 || mSec < 0) {
            throw new RuntimeException("Time format is error,please check out your code");
        }
        this.firstTens = min / 10;
        this.firstUnits = min - firstTens * 10;
        this.secondTens = sec / 10;
        this.secondUnits = sec - secondTens * 10;
        this.thirdTens = mSec / 10;
        this.thirdUnits = mSec - thirdTens * 10;

        minDecadeView.setText(+secondTens + "");
        minUnitView.setText(secondUnits + "");
        secDecadeView.setText(thirdTens + "");
        secUnitView.setText(thirdUnits + "");

    }

    /**
     * Each nested call runs only when the digit below it wrapped. From 00:05 it takes five ticks
     * to show 00:00, and the sixth tick wraps all four digits, which stops the countdown and calls
     * the listener.
     */
    private void tick() {
        if (decrementUnitDigit(secUnitView)) {
            if (decrementTensDigit(secDecadeView)) {
                if (decrementUnitDigit(minUnitView)) {
                    if (decrementTensDigit(minDecadeView)) {
                        stopCountDown();
                        if (completeListener != null) {
                            completeListener.onComplete();
                        }
                    }
                }
            }

        }

    }

    private boolean decrementTensDigit(TextView decadeView) {
        // Parses the view's text, so each view must hold a single digit; non-numeric text throws
        // NumberFormatException.
        int count = Integer.valueOf(decadeView.getText().toString());
        count--;
        if (count < 0) {
            // Tens wrap to 5 because a seconds tens digit runs from 0 to 5; the minutes tens view
            // follows the same rule.
            count = 5;
            decadeView.setText(count + "");
            return true;
        }

        decadeView.setText(count + "");
        return false;

    }

    private boolean decrementUnitDigit(TextView unitView) {
        int count = Integer.valueOf(unitView.getText().toString());
        count--;
        if (count < 0) {
            // Returning true signals a borrow from the next digit.
            count = 9;
            unitView.setText(count + "");
            return true;
        }
        unitView.setText(count + "");
        return false;

    }

    public void setComplete(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public interface CompleteListener {
        void onComplete();
    }
}
