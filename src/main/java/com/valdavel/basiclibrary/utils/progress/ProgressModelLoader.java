/*
 * Glide stream model loader that turns a String model into a ProgressDataFetcher for that URL.
 * buildFetcher first looks in an optional ModelCache keyed by model, width and height, and records
 * the model on a miss. It then hands the resolved string and the progress listener to the fetcher.
 * The Factory shares one cache of 500 entries across every loader it builds and passes no
 * listener, so those loaders fetch with a null listener.
 */
package com.valdavel.basiclibrary.utils.progress;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.InputStream;

/**
 * Glide ModelLoader for loading Strings (i.e. URLs) and returning image data as InputStream.
 */
public class ProgressModelLoader implements StreamModelLoader {
    private final ModelCache<String, String> cache;
    ProgressListener progressListener;

    @Override
    public DataFetcher getResourceFetcher(Object model, int width, int height) {
        // The model is cast to String, so any other model type throws ClassCastException here.
        return buildFetcher((String) model, width, height);
    }

    public ProgressModelLoader(ProgressListener progressListener) {
        this((ModelCache<String, String>) null, progressListener);
    }

    public ProgressModelLoader(ModelCache<String, String> cache) {
        this(cache, (ProgressListener) null);
    }

    public ProgressModelLoader(ModelCache<String, String> cache, ProgressListener progressListener) {
        this.cache = cache;
        this.progressListener = progressListener;
    }

    public DataFetcher<InputStream> buildFetcher(String model, int width, int height) {
        // With no cache the lookup is skipped and the model is used as given.
        String result = cache != null ? cache.get(model, width, height) : null;
        if (result == null) {
            if (cache != null) {
                // The model is stored as its own value, so a later request for the same model and
                // size resolves to the same string; for example, "a.png" at 100x100 maps to
                // "a.png".
                cache.put(model, width, height, model);
            }
        } else {
            model = result;
        }
        return new ProgressDataFetcher(model, progressListener);
    }

    public static class Factory implements ModelLoaderFactory<String, InputStream> {
        /**
         * Created once per factory and handed to every loader built from it.
         */
        private final ModelCache<String, String> cache = new ModelCache<>(500);

        @Override
        public ModelLoader<String, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new ProgressModelLoader(this.cache);
        }

        @Override
        public void teardown() {
        }
    }
}
