/*
 * Callback that reports which banner data position the user clicked.
 */
package com.valdavel.basiclibrary.widgets.banner.listener;

/**
 * A click on the banner page at the given data position.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
