/*
 * Builds a vertical header in code: a horizontal row with a fixed label and a TimerView, then a
 * smaller explanation line below it. All text is white and centred, with 12dp padding. Callers
 * drive the countdown through getTimerView and toggle the explanation with setItemVisible. The
 * layout itself never starts or stops the timer.
 */
package com.valdavel.basiclibrary.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdavel.basiclibrary.widgets.TimerView;

/**
 * The header of an unpaid order: the payment countdown and, below it, a line of explanation
 * (the item) that callers show or hide. Its views are built in code.
 */
public class OrderDetailTopLayout extends LinearLayout {

    private TimerView timerView;
    private TextView itemView;

    public OrderDetailTopLayout(Context context) {
        // Delegates to the two-argument constructor, so the views are built the same way when the
        // layout is inflated from XML.
        this(context, null);
    }

    public OrderDetailTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // One value for all four sides, converted once.
        int padding = DisplayUtils.dp2px(12);
        setPadding(padding, padding, padding, padding);

        LinearLayout timerRow = new LinearLayout(context);
        timerRow.setOrientation(HORIZONTAL);
        // Centres the label vertically against the timer text in the same row.
        timerRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView label = new TextView(context);
        label.setText("剩余支付时间 ");
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        timerRow.addView(label);
        // Kept in a field so that getTimerView returns this same instance.
        timerView = new TimerView(context);
        timerView.setTextColor(Color.WHITE);
        timerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        timerRow.addView(timerView);
        addView(timerRow);

        itemView = new TextView(context);
        itemView.setText("超时未支付，订单将自动取消");
        itemView.setTextColor(Color.WHITE);
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(itemView);
    }

    public TimerView getTimerView() {
        return timerView;
    }

    /**
     * Shows or hides the explanation line; takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setItemVisible(int visibility) {
        itemView.setVisibility(visibility);
    }
}
