/*
 * Item decoration for vertical RecyclerViews: getItemOffsets reserves a strip of the divider's
 * height below each item but the last, and onDraw fills that strip from the item's bottom edge.
 * The builder is the only way to create one and always uses its fixed height and colour.
 */
package com.valdavel.basiclibrary.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines for vertical lists.
 */
public class RecyclerViewDivider {

    /**
     * A line under every item except the last, drawn across the item's width.
     */
    public static class Decoration extends RecyclerView.ItemDecoration {

        private final Paint paint = new Paint();
        private final int height;

        /**
         * Package-private, so code outside this package builds instances through Builder.
         */
        Decoration(int height, int color) {
            this.height = height;
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Reserving space below the item is what makes room for the line drawn in onDraw; the
            // last item gets none, so the list does not end with a gap.
            int position = parent.getChildAdapterPosition(view);
            // The last index comes from the adapter's item count, not from the visible children,
            // so only the true final item is skipped.
            int last = state.getItemCount() - 1;
            outRect.set(0, 0, 0, position == last ? 0 : height);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int last = state.getItemCount() - 1;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (parent.getChildAdapterPosition(child) == last) {
                    continue;
                }
                // The line fills the reserved strip, from the child's bottom to bottom + height,
                // between its left and right edges.
                int top = child.getBottom();
                c.drawRect(child.getLeft(), top, child.getRight(), top + height, paint);
            }
        }

        /**
         * Defaults: 1px, light grey (#EEEEEE).
         */
        public static class Builder {
            /**
             * The fields are final and set here, so every built decoration is the same.
             */
            private final int height = 1;
            private final int color = 0xFFEEEEEE;

            public Builder(Context context) {
            }

            public Decoration build() {
                return new Decoration(height, color);
            }
        }
    }
}
