/*
 * Map from keys to view-type values that returns NO_TYPE (-1) for an absent key; registerType
 * stores a value under a shifted key.
 */
package com.valdavel.basiclibrary.widgets.adapterdelegate;

import java.util.HashMap;

public class TypeIndex extends HashMap<Integer, Integer> {

    private final static int KEY_OFFSET = Integer.MAX_VALUE - 100;
    public final static int NO_TYPE = -1;


    void putAllKeys(int value, int[] keys) {
        for (int key : keys) {
            put(key, value);
        }
    }

    void putKeyIfAbsent(int value, int key) {
        if (!containsKey(key)) {
            put(key, value);
        }
    }

    int registerType(int value) {
        int key = toInternalKey(value);
        put(key, value);
        return key;
    }

    int getValue(int key) {
        Integer v = get(key);
        return v != null ? v : NO_TYPE;
    }

    private int toInternalKey(int itemType) {
        // Example: itemType 3 gives 3 + 2147483547 = 2147483550.
        return itemType + KEY_OFFSET;
    }

}
