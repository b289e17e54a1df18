/*
 * Click callback for list items, carrying the clicked view, the item and its adapter position.
 */
package com.valdavel.basiclibrary.widgets.adapterdelegate;

import android.view.View;

/**
 * A click on a bound list item, with the item and its adapter position.
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, T item, int position);
}
