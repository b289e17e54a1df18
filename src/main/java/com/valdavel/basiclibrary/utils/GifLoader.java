/*
 * Wraps a blocking OkHttp download in a cold Observable. Each subscription makes a new request,
 * reads the whole body into memory and decodes it with GifDrawable. One OkHttpClient is created
 * lazily and shared by all loads.
 */
package com.valdavel.basiclibrary.utils;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import pl.droidsonroids.gif.GifDrawable;

/**
 * Downloads a GIF and decodes it into a GifDrawable. The work runs on the thread that subscribes,
 * so callers subscribe on a background scheduler.
 */
public class GifLoader {

    private static OkHttpClient client;

    /**
     * Synchronized so that concurrent first calls still create only one client and share its
     * connection pool.
     */
    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * Emits one GifDrawable and completes, or fails with the download or decoding error.
     */
    public static Observable<GifDrawable> load(final String url) {
        return Observable.create(new ObservableOnSubscribe<GifDrawable>() {
            @Override
            public void subscribe(ObservableEmitter<GifDrawable> emitter) throws Exception {
                Request request = new Request.Builder().url(url).build();
                // execute blocks the subscribing thread. Exceptions thrown from subscribe reach
                // the subscriber as onError.
                Response response = getClient().newCall(request).execute();
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    byte[] bytes = response.body().bytes();
                    emitter.onNext(new GifDrawable(bytes));
                    emitter.onComplete();
                } finally {
                    // Closing in finally releases the connection on every path, including a failed
                    // status or a decode error.
                    response.close();
                }
            }
        });
    }
}
