package com.valdavel.framework.component.rx;

import android.support.annotation.Nullable;

import io.reactivex.a_2;
import io.reactivex.c_2;
import io.reactivex.disposables.b;
import io.reactivex.f_2;

import okhttp3.Call;

/**
 * dispose时同时取消OkHttp的Call。
 */
public class CancellableCompletable extends a_2 {

    private final f_2 source;
    private final Call call;

    public CancellableCompletable(f_2 source, Call call) {
        this.source = source;
        this.call = call;
    }

    @Override
    protected void a(c_2 observer) {
        source.b(new CompletableCallObserver(observer, call));
    }

    private final class CompletableCallObserver implements c_2, b {

        private final c_2 downstream;
        private final Call call;
        @Nullable
        private b upstream;

        CompletableCallObserver(c_2 downstream, Call call) {
            this.downstream = downstream;
            this.call = call;
        }

        @Override
        public void a(b upstream) {
            this.upstream = upstream;
            downstream.a(this);
        }

        @Override
        public void a() {
            downstream.a();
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
