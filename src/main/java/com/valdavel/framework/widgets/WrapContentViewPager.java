/*
 * Adds nothing to ContentViewPager. Both constructors pass straight through, so all measuring
 * comes from the parent class.
 */
package com.valdavel.framework.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.valdavel.basiclibrary.widgets.ContentViewPager;

/**
 * A ViewPager that, when its height is not fixed, takes the height of its tallest page.
 */
public class WrapContentViewPager extends ContentViewPager {

    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
