/*
 * Fetches an image URL for Glide as an InputStream over OkHttp, wrapping each network response
 * body in a ProgressResponseBody built with the listener. loadData delegates to fetchStream, which
 * runs the call synchronously on the calling thread. cancel only raises a flag that is read after
 * the call returns. cleanup closes the stream and cancels the stored Call.
 */
package com.valdavel.basiclibrary.utils.progress;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Data fetcher for getting the image data as InputStream from URL.
 * Input InputStream is initialized with an OkHttp Response and a progress Interceptor.
 */
public class ProgressDataFetcher implements DataFetcher {
    private static final String TAG = "ProgressDataFetcher";
    private final String url;
    private final ProgressListener progressListener;
    private InputStream stream;
    /**
     * Volatile so that a write made by cancel on another thread is seen by fetchStream.
     */
    private volatile boolean cancelled;
    /**
     * Kept in a field so that cleanup can cancel the request.
     */
    private Call call;

    public ProgressDataFetcher(String url, ProgressListener progressListener) {
        this.url = url;
        this.progressListener = progressListener;
    }

    @Override
    public Object loadData(Priority priority) throws Exception {
        return fetchStream(priority);
    }

    public InputStream fetchStream(Priority priority) throws Exception {
        Request request = new Request.Builder().url(url).build();

        // A new client is built for every fetch, so fetches through this code share no connection
        // pool or cache.
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // As a network interceptor this sees the response straight from the
                        // network, and the body is wrapped before anything reads it. Every byte
                        // read later through byteStream therefore passes through
                        // ProgressResponseBody.
                        Response originalResponse = chain.proceed(chain.request());
                        ResponseBody body = originalResponse.body();
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(body, progressListener))
                                .build();
                    }
                }).build();

        try {
            call = client.newCall(request);
            Response response = call.execute();

            // The flag is read only after execute returns, so a cancel during the request does not
            // interrupt it; once the flag is set, null is returned.
            if (!cancelled) {
                if (response.isSuccessful()) {
                    stream = response.body().byteStream();
                } else {
                    throw new IOException("Unexpected code " + response);
                }
            } else {
                return null;
            }

        } catch (IOException e) {
            // A failed request or a non-2xx status ends up here: the trace is printed and the
            // method falls through to return stream, which is null unless an earlier call set it.
            e.printStackTrace();
        }
        return stream;
    }

    @Override
    public void cleanup() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // ignored
            }
        }
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public String getId() {
        // The URL alone serves as the fetcher's id.
        return url;
    }

    @Override
    public void cancel() {
        cancelled = true;
    }
}
