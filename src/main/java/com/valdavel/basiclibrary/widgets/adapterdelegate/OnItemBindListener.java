/*
 * Callback made after an item is bound, with the item, its position and its holder.
 */
package com.valdavel.basiclibrary.widgets.adapterdelegate;

import android.support.v7.widget.RecyclerView;

/**
 * Called after an item has been bound to its holder.
 */
public interface OnItemBindListener<T> {
    void onItemBind(T item, int position, RecyclerView.ViewHolder holder);
}
