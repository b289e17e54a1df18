/*
 * Drawable that fixes its own bounds from a TextView's font metrics and the icon's aspect ratio,
 * then draws the wrapped icon in those bounds. Alpha and colour filter pass straight to the icon,
 * and a null icon draws nothing but still takes up space.
 */
package com.valdavel.basiclibrary.widgets;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * A compound drawable sized to the text of its TextView: as tall as the text (ascent to descent)
 * and as wide as the icon's aspect ratio gives. Its bounds are set on creation, as
 * setCompoundDrawables needs.
 */
public class ScaledIconDrawable extends Drawable {

    private final Drawable icon;

    public ScaledIconDrawable(TextView textView, Drawable icon) {
        this.icon = icon;
        Paint.FontMetrics fm = textView.getPaint().getFontMetrics();
        // Ascent is negative, so descent - ascent is the full text height; with ascent -28 and
        // descent 7 the icon is 35 px tall.
        int height = (int) Math.ceil(fm.descent - fm.ascent);
        int width = height;
        // A 48x24 icon at that height gets width 70; an icon with no intrinsic size stays square.
        if (icon != null && icon.getIntrinsicHeight() > 0 && icon.getIntrinsicWidth() > 0) {
            width = Math.round(height * icon.getIntrinsicWidth() / (float) icon.getIntrinsicHeight());
        }
        setBounds(0, 0, width, height);
        if (icon != null) {
            icon.setBounds(0, 0, width, height);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (icon != null) {
            // Bounds are applied again before each draw, so a later setBounds on this drawable
            // moves the icon too.
            icon.setBounds(getBounds());
            icon.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is the bounds set in the constructor, so layouts that read it get the
        // scaled size.
        return getBounds().width();
    }

    @Override
    public int getIntrinsicHeight() {
        return getBounds().height();
    }

    @Override
    public void setAlpha(int alpha) {
        if (icon != null) {
            icon.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (icon != null) {
            icon.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
