/*
 * Two-step page contract: createView builds an empty page view, then displayImage fills that view
 * with one item's image.
 */
package com.valdavel.basiclibrary.widgets.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Creates a banner page's view and shows one item's image in it.
 */
public interface ImageLoader<T> {
    View createView(Context context);

    void displayImage(Context context, int position, T data);
}
