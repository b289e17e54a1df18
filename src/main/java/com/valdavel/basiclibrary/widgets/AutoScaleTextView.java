/*
 * TextView that shrinks its font in one-pixel steps until the current text fits the width inside
 * its padding. It never goes below a minimum size and always starts again from the size it had
 * when constructed. Scaling runs when the text changes and when the view's width changes.
 */
package com.valdavel.basiclibrary.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 文字自适应控件
 */
public class AutoScaleTextView extends TextView {


    private Paint mPaint;

    private float mMinTextSize;

    private float mOriginalTextSize;//最初的文字大小


    /**
     * Static and never assigned here, so it stays 0f and becomes the floor for every instance.
     */
    private static float defaultMinTextSize;


    public AutoScaleTextView(Context context) {
        super(context);
        initPaint();
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        // Copies the view's paint so that measurements use its typeface and flags without changing
        // the real paint.
        mPaint.set(getPaint());
        mOriginalTextSize = getTextSize();
        mMinTextSize = defaultMinTextSize;
    }


    /**
     * 当文字的长度大于控件可用宽度时,自动缩小字号
     */
    private void autoScale(String mText, int viewWidth) {
        // The width is 0 before the first layout, so calls made during construction return here
        // before mPaint is touched.
        if (viewWidth <= 0) {
            return;
        }

        int availableWidth = viewWidth - getPaddingLeft() - getPaddingRight();
        float trySize = mOriginalTextSize;

        mPaint.setTextSize(trySize);
        // For example, 40px text measuring 220px against 200px of available width tries 39, 38 and
        // so on until it fits or reaches the minimum.
        while ((trySize > mMinTextSize) && (mPaint.measureText(mText) > availableWidth)) {
            trySize -= 1;
            if (trySize <= mMinTextSize) {
                trySize = mMinTextSize;
                break;
            }
            mPaint.setTextSize(trySize);
        }
        // Applied in pixels because trySize comes from getTextSize, which returns pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
    }


    /**
     * 文字监听,文字改变时,执行自适应函数
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        autoScale(text.toString(), getWidth());
    }


    /**
     * 在外层容器计算完宽度后再对文字进行自适应
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        if (w != oldW) {
            autoScale(getText().toString(), w);
        }
    }
}
