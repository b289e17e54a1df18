/*
 * Single that relays another SingleSource while linking disposal to an OkHttp Call.
 * subscribeActual wraps the observer in SingleCallObserver, which forwards success and error
 * untouched and presents itself as the downstream Disposable. Disposing the subscription therefore
 * both disposes the upstream and cancels the Call. The same Call is handed to every subscriber of
 * this instance.
 */
package com.valdavel.framework.component.rx;

import android.support.annotation.Nullable;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

import okhttp3.Call;

/**
 * dispose时同时取消OkHttp的Call。
 */
public class CancellableSingle<T> extends Single<T> {

    private final SingleSource<T> source;
    private final Call call;

    public CancellableSingle(SingleSource<T> source, Call call) {
        this.source = source;
        this.call = call;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(new SingleCallObserver<>(call, observer));
    }


    /**
     * Static nested class, so it carries its own Call rather than reading the outer one.
     */
    private static class SingleCallObserver<T> implements SingleObserver<T>, Disposable {
        private final SingleObserver<? super T> downstream;
        private final Call call;
        @Nullable
        private Disposable upstream;

        private SingleCallObserver(Call call, SingleObserver<? super T> downstream) {
            this.call = call;
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable upstream) {
            this.upstream = upstream;
            // Passing this instead of upstream is what routes a downstream dispose to call.cancel.
            downstream.onSubscribe(this);
        }

        @Override
        public void onSuccess(T t) {
            downstream.onSuccess(t);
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

            if (!call.isCanceled()) {
                call.cancel();
            }
        }

        @Override
        public boolean isDisposed() {
            // True until onSubscribe has stored upstream.
            return upstream == null || upstream.isDisposed();
        }
    }

}
