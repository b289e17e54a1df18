/*
 * Hands out one Gson built with default GsonBuilder settings, created on the first getInstance
 * call and reused afterwards.
 */
package com.valdavel.basiclibrary.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Lazily created singleton holding a shared Gson instance.
 */
public final class GsonHolder {

    private final Gson gson;

    private GsonHolder() {
        gson = new GsonBuilder().create();
    }

    /**
     * The JVM initializes this nested class once, on first access, so concurrent first calls still
     * see one instance.
     */
    private static class SingletonHolder {
        private static final GsonHolder instance = new GsonHolder();
    }

    public static GsonHolder getInstance() {
        return SingletonHolder.instance;
    }

    public Gson getGson() {
        return gson;
    }

}
