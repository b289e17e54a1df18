/*
 * Wraps another drawable so it is drawn centred vertically on the canvas and then raised by the
 * bottom font metric of a given TextView. Intrinsic size, alpha, color filter and opacity all pass
 * through to the wrapped drawable. The bounds are copied from it once, in the constructor.
 */
package com.valdavel.basiclibrary.widgets;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.TextView;

public final class CenteredTextDrawable extends Drawable {

    private final TextView textView;
    private final Drawable drawable;

    public CenteredTextDrawable(TextView textView, Drawable drawable) {
        this.textView = textView;
        this.drawable = drawable;
        setBounds(drawable.getBounds());
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        int count = canvas.save();

        // Clamped at 0 so a drawable taller than the canvas is never moved up here; a 100 px
        // canvas and a 40 px drawable give 30, and a font bottom of 5 then leaves a net 25.
        float translateY = Math.max(0.0F, (canvas.getHeight() - drawable.getIntrinsicHeight()) / 2.0F);

        canvas.translate(0, translateY);

        /*
         * 再向上偏移字体度量的 bottom 值
         */
        if(textView.getPaint() != null){
            translateY = textView.getPaint().getFontMetrics().bottom;
            canvas.translate(0, -translateY);
        }

        drawable.draw(canvas);

        // Restoring to the saved count undoes both translations, so later drawing on this canvas
        // is not shifted.
        canvas.restoreToCount(count);
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }
}
