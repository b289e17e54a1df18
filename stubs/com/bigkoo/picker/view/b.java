// Stand-in for the "bigkoo picker" library (not served): view.b is the list adapter of the region
// picker (b_2). It holds one level's items and that level's label; a(T) gives an item's text.
package com.bigkoo.picker.view;

import java.util.ArrayList;
import java.util.List;

public abstract class b<T> {

    private final List<T> items;
    private final String label;

    public b(List<T> items, String label) {
        this.items = items != null ? items : new ArrayList<T>();
        this.label = label;
    }

    /** The text shown for an item. */
    public abstract String a(T item);

    public int getCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public String getLabel() {
        return label;
    }
}
