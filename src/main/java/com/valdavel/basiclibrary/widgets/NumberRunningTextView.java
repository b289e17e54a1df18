/*
 * Shows a number by animating it up from zero to the given value, either as an amount with two
 * decimals or as a whole number, chosen by the textType attribute. The constructor reads all
 * settings from XML attributes, and setContent is the entry point that may skip repeats before
 * handing off to animateByType. animateByType passes the string to animateMoney or animateInteger.
 * Each of these starts a fresh ValueAnimator whose update listener writes every frame into the
 * text. Text that cannot be parsed, or whose size is under the configured minimum, is shown
 * exactly as given.
 */
package com.valdavel.basiclibrary.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.valdavel.basiclibrary.R;
import com.valdavel.basiclibrary.utils.NumberUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 数字滚动变化TextView
 */

public class NumberRunningTextView extends AppCompatTextView {

    /**
     * These are the values of the textType attribute, and TYPE_MONEY is the default when it is not
     * set.
     */
    private static final int TYPE_MONEY = 0;
    private static final int TYPE_INTEGER = 1;

    private int duration;
    private int textType;
    /**
     * Every money frame is printed with exactly two decimals, so a frame value of 1234.5 is shown
     * as "1234.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private boolean useCommaFormat;
    private int minNum;
    private float minMoney;
    /**
     * This only changes while runWhenChange is true, so it holds the last string that was
     * animated.
     */
    private String lastContent;
    private boolean runWhenChange;

    public NumberRunningTextView(Context context) {
        this(context, null);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * Attribute defaults: 1000 ms duration, money type, comma grouping on, runWhenChange on,
     * minNum 3 and minMoney 0.1.
     */
    public NumberRunningTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NumberRunningTextView);
        duration = ta.getInt(R.styleable.NumberRunningTextView_duration, 1000);
        textType = ta.getInt(R.styleable.NumberRunningTextView_textType, TYPE_MONEY);
        useCommaFormat = ta.getBoolean(R.styleable.NumberRunningTextView_useCommaFormat, true);
        runWhenChange = ta.getBoolean(R.styleable.NumberRunningTextView_runWhenChange, true);
        minNum = ta.getInt(R.styleable.NumberRunningTextView_minNum, 3);
        minMoney = ta.getFloat(R.styleable.NumberRunningTextView_minMoney, 0.1f);
        ta.recycle();
    }

    /**
     * With runWhenChange on, the first call always animates and a repeat of the same string does
     * nothing, so rebinding the same value does not restart the count. With it off, every call
     * animates and lastContent is left unchanged.
     */
    public void setContent(String str) {

        if (runWhenChange) {
            if (TextUtils.isEmpty(lastContent)) {
                lastContent = str;
                animateByType(str);
                return;
            } else if (lastContent.equals(str)) {
                return;
            }
            lastContent = str;
        }
        animateByType(str);
    }

    private void animateByType(String str) {
        if (textType == TYPE_MONEY) {
            animateMoney(str);
        } else if (textType == TYPE_INTEGER) {
            animateInteger(str);
        }
    }

    public void animateMoney(String str) {

        // Commas are removed before parsing, so "-1,234.50" animates from 0 down to -1234.50.
        // Text that still fails to parse is shown unchanged by the catch block.
        String numberText = str.replace(",", "");
        try {
            BigDecimal bigDecimal = new BigDecimal(numberText);

            // The size is compared after abs(), so "0.05" and "-0.05" are both under the default
            // 0.1 and are set as-is.
            if (bigDecimal.abs().floatValue() < minMoney) {
                setText(str);
                return;
            }

            // The animator runs from BigDecimal zero to the parsed value over duration ms.
            ValueAnimator animator = ValueAnimator.ofObject(new BigDecimalEvaluator(), new BigDecimal(0), bigDecimal);
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    BigDecimal value = (BigDecimal) animation.getAnimatedValue();
                    // Each frame goes through double before two-decimal formatting, and comma
                    // grouping is then applied by NumberUtils.formatWithComma to that formatted
                    // string.
                    String numberStr = decimalFormat.format(Double.parseDouble(value.toString()));
                    if (useCommaFormat) {
                        String monthSteelStr = NumberUtils.formatWithComma(numberStr);
                        setText(monthSteelStr);
                    } else {
                        setText(numberStr);
                    }
                }
            });
            animator.start();

        } catch (NumberFormatException e) {
            e.printStackTrace();
            setText(str);
        }
    }

    public void animateInteger(String str) {

        String numberText = str.replace(",", "");
        try {
            // Decimal text or a value outside the int range makes parseInt throw, and the catch
            // block below then shows the original string.
            int num = Integer.parseInt(numberText);

            // Values whose size is below minNum, 3 by default, are set as-is because counting to
            // them would not be visible.
            if (Math.abs(num) < minNum) {
                setText(str);
                return;
            }

            new ValueAnimator();
            // Frames are plain integers without comma grouping, so "1,200" counts from 0 to 1200
            // and ends as "1200".
            ValueAnimator animator = ValueAnimator.ofInt(0, num);
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    setText(String.valueOf(value));
                }
            });
            animator.start();

        } catch (NumberFormatException e) {
            e.printStackTrace();
            setText(str);
        }
    }
}
