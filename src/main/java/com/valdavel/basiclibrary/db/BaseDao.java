/*
 * Generic ObjectBox data-access base whose methods each delegate to the public box field, which
 * must be assigned before any call or that call throws NullPointerException.
 */
package com.valdavel.basiclibrary.db;

import io.objectbox.Box;

import java.util.List;

public abstract class BaseDao<T> {
    public Box<T> box;

    public long count() {
        return box.query().build().count();
    }

    public void putAll(List<T> list) {
        box.put(list);
    }

    public void put(T t) {
        box.put(t);
    }

    public List<T> getAll() {
        return box.query().build().find();
    }

    public void clearAll() {
        box.removeAll();
    }
}
