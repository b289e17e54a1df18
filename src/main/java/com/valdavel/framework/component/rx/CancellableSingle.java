package com.valdavel.framework.component.rx;

import android.support.annotation.Nullable;

import io.reactivex.ae;
import io.reactivex.ag;
import io.reactivex.aj;
import io.reactivex.disposables.b;

import okhttp3.Call;

/**
 * dispose时同时取消OkHttp的Call。
 */
public class CancellableSingle<T> extends ae<T> {

    private final aj<T> source;
    private final Call call;

    public CancellableSingle(aj<T> source, Call call) {
        this.source = source;
        this.call = call;
    }

    @Override
    protected void a(ag<? super T> observer) {
        source.b(new SingleCallObserver<>(call, observer));
    }


    private static class SingleCallObserver<T> implements ag<T>, b {
        private final ag<? super T> downstream;
        private final Call call;
        @Nullable
        private b upstream;

        private SingleCallObserver(Call call, ag<? super T> downstream) {
            this.call = call;
            this.downstream = downstream;
        }

        @Override
        public void a(b upstream) {
            this.upstream = upstream;
            downstream.a(this);
        }

        @Override
        public void a_(T t) {
            downstream.a_(t);
        }

        @Override
        public void a(Throwable e) {
            downstream.a(e);
        }

        @Override
        public void q_() {
            if (upstream != null) {
                upstream.q_();
            }

            if (!call.isCanceled()) {
                call.cancel();
            }
        }

        @Override
        public boolean s_() {
            return upstream == null || upstream.s_();
        }
    }

}
