/*
 * Builds GradientDrawable rectangles for view backgrounds. Each method sets shape, corner radius,
 * fill and an optional stroke. Sizes in dp become whole pixels through DisplayUtils.dp2px, and
 * colour resource ids become colour values through ViewUtils.getColor. Every call returns a new
 * drawable, so one can be changed without affecting others. The extra names are aliases that
 * forward unchanged.
 */
package com.valdavel.basiclibrary.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;

/**
 * Rounded and stroked rectangle backgrounds built in code. Radii and stroke widths named "Dp" are
 * converted with DisplayUtils; colours are resource ids unless marked @ColorInt.
 */
public class DrawableUtils {

    /**
     * A rectangle filled with the colour, corners rounded by radiusDp.
     */
    public static GradientDrawable createRoundDrawable(float radiusDp, @ColorRes int colorRes) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // dp2px rounds to whole pixels; for example, a 4dp radius at density 2.75 is 11.5
        // truncated to 11px.
        drawable.setCornerRadius(DisplayUtils.dp2px(radiusDp));
        drawable.setColor(ViewUtils.getColor(colorRes));
        return drawable;
    }

    /**
     * A transparent rectangle outlined 1dp in the colour, corners rounded by radiusDp.
     */
    public static GradientDrawable createCornerDrawable(float radiusDp, @ColorRes int strokeColorRes) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(DisplayUtils.dp2px(radiusDp));
        // The explicit transparent fill lets whatever is behind the view show through inside the
        // outline.
        drawable.setColor(Color.TRANSPARENT);
        // The 1dp outline is rounded like the radius, e.g. 2.75 + 0.5 gives 3px at density 2.75.
        drawable.setStroke(DisplayUtils.dp2px(1), ViewUtils.getColor(strokeColorRes));
        return drawable;
    }

    public static GradientDrawable createRoundedBackground(float radiusDp, @ColorRes int strokeColorRes) {
        return createCornerDrawable(radiusDp, strokeColorRes);
    }

    /**
     * A rectangle filled with fillColorRes and outlined strokeDp in strokeColorRes, corners
     * rounded by radiusDp.
     */
    public static GradientDrawable createRoundRect(@ColorRes int fillColorRes, float radiusDp, float strokeDp, @ColorRes int strokeColorRes) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(DisplayUtils.dp2px(radiusDp));
        drawable.setColor(ViewUtils.getColor(fillColorRes));
        drawable.setStroke(DisplayUtils.dp2px(strokeDp), ViewUtils.getColor(strokeColorRes));
        return drawable;
    }

    public static GradientDrawable roundedStrokeDrawable(@ColorRes int fillColorRes, float radiusDp, float strokeDp, @ColorRes int strokeColorRes) {
        return createRoundRect(fillColorRes, radiusDp, strokeDp, strokeColorRes);
    }

    /**
     * A square-cornered rectangle filled with fillColor (a colour value) and outlined strokeWidthPx
     * in strokeColorRes.
     */
    public static GradientDrawable createStrokeDrawable(@ColorInt int fillColor, @ColorRes int strokeColorRes, int strokeWidthPx) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // Unlike the other builders, the fill is a colour value and the stroke width is already in
        // pixels, so neither goes through ViewUtils or dp2px. No radius is set, so the corners
        // stay square.
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidthPx, ViewUtils.getColor(strokeColorRes));
        return drawable;
    }
}
