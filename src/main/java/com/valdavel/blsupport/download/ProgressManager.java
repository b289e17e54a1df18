/*
 * Process-wide singleton that keys progress listeners by full request URL. addDownloadListener
 * fills the shared map under a lock. On OkHttp's threads, the interceptor takes a snapshot of the
 * listeners for the response's URL and swaps the body for a counting wrapper. Because the wrapper
 * gets a copy, a listener added after a response has started is not told about that response.
 */
package com.valdavel.blsupport.download;

import android.os.Handler;
import android.os.Looper;

import com.valdavel.blsupport.download.body.ProgressResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports download progress per URL. A client built from a builder passed through configure
 * wraps the body of every response whose URL has listeners in a ProgressResponseBody, which posts
 * the updates to the main thread.
 */
public final class ProgressManager {
    /**
     * Minimum time between two updates to the same listener, in ms.
     */
    private static final int REFRESH_INTERVAL = 150;

    private static final ProgressManager instance = new ProgressManager();

    /**
     * Caller threads register here and OkHttp threads read here, so every access locks this map.
     */
    private final Map<String, List<ProgressListener>> responseListeners = new HashMap<>();
    /**
     * Bound to the main looper, so updates the wrapper posts through it run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            // The key is the URL string as OkHttp renders it, so it must match the string given to
            // addDownloadListener exactly, query included.
            List<ProgressListener> listeners = getListeners(request.url().toString());
            if (listeners == null || response.body() == null) {
                return response;
            }
            return response.newBuilder()
                    .body(new ProgressResponseBody(handler, response.body(), listeners, REFRESH_INTERVAL))
                    .build();
        }
    };

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return instance;
    }

    /**
     * Adds the progress interceptor to the builder and returns the same builder.
     */
    public OkHttpClient.Builder configure(OkHttpClient.Builder builder) {
        // Call this before the builder's build(), because only clients built afterwards carry the
        // interceptor. As a network interceptor it sees each redirect hop as its own request and
        // URL.
        return builder.addNetworkInterceptor(interceptor);
    }

    /**
     * Registers listener for downloads of url. Listeners stay registered for later downloads of the
     * same URL.
     */
    public void addDownloadListener(String url, ProgressListener listener) {
        synchronized (responseListeners) {
            List<ProgressListener> listeners = responseListeners.get(url);
            if (listeners == null) {
                listeners = new ArrayList<>();
                responseListeners.put(url, listeners);
            }
            listeners.add(listener);
        }
    }

    private List<ProgressListener> getListeners(String url) {
        synchronized (responseListeners) {
            List<ProgressListener> listeners = responseListeners.get(url);
            // Returns a copy so the wrapper can iterate while other threads add listeners. An
            // empty list maps to null, so the response passes through unwrapped.
            return listeners == null || listeners.isEmpty() ? null : new ArrayList<>(listeners);
        }
    }
}
