/*
 * Completable that relays another CompletableSource but ties its disposal to an OkHttp Call. Each
 * subscription wraps the downstream observer in CompletableCallObserver, which hands itself
 * downstream as the Disposable. Disposing it disposes the upstream subscription and cancels the
 * Call, so an in-flight request is abandoned when the subscriber goes away. Completion and errors
 * pass through unchanged.
 */
package com.valdavel.framework.component.rx;

import android.support.annotation.Nullable;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableSource;

import okhttp3.Call;

/**
 * dispose时同时取消OkHttp的Call。
 */
public class CancellableCompletable extends Completable {

    private final CompletableSource source;
    private final Call call;

    public CancellableCompletable(CompletableSource source, Call call) {
        this.source = source;
        this.call = call;
    }

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        source.subscribe(new CompletableCallObserver(observer, call));
    }

    private final class CompletableCallObserver implements CompletableObserver, Disposable {

        private final CompletableObserver downstream;
        private final Call call;
        @Nullable
        private Disposable upstream;

        CompletableCallObserver(CompletableObserver downstream, Call call) {
            this.downstream = downstream;
            this.call = call;
        }

        @Override
        public void onSubscribe(Disposable upstream) {
            this.upstream = upstream;
            // Downstream receives this wrapper rather than upstream, so that its dispose also
            // reaches the Call.
            downstream.onSubscribe(this);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void dispose() {
            if (upstream != null) {
                upstream.dispose();
            }

            // The guard skips a second cancel when the Call was already cancelled.
            if (!call.isCanceled()) {
                call.cancel();
            }
        }

        @Override
        public boolean isDisposed() {
            // Reports disposed before onSubscribe has set upstream.
            return upstream == null || upstream.isDisposed();
        }
    }
}
