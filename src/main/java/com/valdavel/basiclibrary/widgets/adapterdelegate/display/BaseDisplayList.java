/*
 * Ordered item list for adapters, read by position through a generic getter whose unchecked cast
 * picks the type the caller needs.
 */
package com.valdavel.basiclibrary.widgets.adapterdelegate.display;

import java.util.ArrayList;
import java.util.List;

/**
 * The items an adapter displays, in order; delegates read them by position.
 */
public class BaseDisplayList {

    private final List<?> items;

    public BaseDisplayList(List<?> items) {
        // The caller's list is kept as given; null becomes an empty list.
        this.items = items == null ? new ArrayList<>() : items;
    }

    @SuppressWarnings("unchecked")
    public <T> T getItem(int position) {
        // The type comes from the caller, so an item of another type throws ClassCastException
        // where the result is assigned.
        return (T) items.get(position);
    }
}
