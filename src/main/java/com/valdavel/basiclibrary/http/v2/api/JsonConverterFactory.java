/*
 * Static factory only; each create() call wraps the Gson from GsonHolder in a new
 * GsonConverterFactory, so every Retrofit instance shares that Gson's registered adapters.
 */
package com.valdavel.basiclibrary.http.v2.api;

import com.valdavel.basiclibrary.json.GsonHolder;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit converter that reads and writes JSON with the app's shared Gson, so NetResult goes
 * through its own deserializer.
 */
public final class JsonConverterFactory {

    private JsonConverterFactory() {
    }

    public static Converter.Factory create() {
        return GsonConverterFactory.create(GsonHolder.getInstance().getGson());
    }
}
