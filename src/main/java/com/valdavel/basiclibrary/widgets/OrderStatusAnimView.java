/*
 * Custom view that draws three dots in a row and lights one at a time, moved by a Runnable that
 * re-posts itself every 300 ms. Visibility changes start or stop the cycle, and detaching removes
 * any pending frame, so at most one frame is ever queued.
 */
package com.valdavel.basiclibrary.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The "in progress" mark of an order status: three dots, one lit at a time, moving every 300 ms
 * while the view is shown.
 */
public class OrderStatusAnimView extends View {

    private static final int DOT_COUNT = 3;
    private static final long FRAME_DELAY = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int litIndex;
    private final float density;

    /**
     * Cycles the lit dot 0, 1, 2, 0 and re-posts only while the view is shown, so hiding it ends
     * the loop after the current frame.
     */
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            litIndex = (litIndex + 1) % DOT_COUNT;
            invalidate();
            if (isShown()) {
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    public OrderStatusAnimView(Context context) {
        this(context, null);
    }

    public OrderStatusAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(0xFFFF9900);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 48x16 dp but accepts whatever the parent's spec allows.
        int width = resolveSize((int) (density * 48), widthMeasureSpec);
        int height = resolveSize((int) (density * 16), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is capped at 4 dp and half the height; the spacing is three radii, and the
        // middle dot sits at the horizontal centre. For example, at density 2 in a 96x32 px view
        // the radius is 8, the spacing 24, and the dots are at x = 24, 48 and 72.
        float radius = Math.min(getHeight() / 2f, density * 4);
        float gap = radius * 3;
        float startX = getWidth() / 2f - gap;
        float cy = getHeight() / 2f;
        for (int i = 0; i < DOT_COUNT; i++) {
            // The lit dot is fully opaque; the others are drawn at alpha 80 in the same colour.
            paint.setAlpha(i == litIndex ? 255 : 80);
            canvas.drawCircle(startX + i * gap, cy, radius, paint);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Removing first keeps repeated visibility changes from queuing more than one frame.
        removeCallbacks(frame);
        if (isShown()) {
            postDelayed(frame, FRAME_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending frame so the runnable does not keep posting to a detached view.
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }
}
