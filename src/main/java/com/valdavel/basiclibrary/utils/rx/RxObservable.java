/*
 * Thin wrapper around an RxJava Observable that callers build with create, zip or map, optionally
 * move to the io and main threads, and then subscribe with an RxObserver. create runs a
 * ListProducer that fills a list and afterwards emits the items one by one, so nothing reaches the
 * subscriber until production ends. scheduleIoToMain changes this wrapper in place, while map and
 * zip return new wrappers. timer is a standalone helper.
 */
package com.valdavel.basiclibrary.utils.rx;

import com.valdavel.basiclibrary.utils.rx.observer.RxObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RxObservable<T> {


    private Observable<T> observable;


    public Observable<T> getObservable() {
        return observable;
    }

    private RxObservable(Observable<T> observable) {
        this.observable = observable;
    }

    public static <T> RxObservable<T> create(final ListProducer<T> producer) {
        Observable<T> created = Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                // Items are emitted only after produce returns, so a slow producer delays every
                // item.
                List<T> list = new ArrayList<>();
                Exception error = null;
                try {
                    producer.produce(list);
                } catch (Exception e) {
                    e.printStackTrace();
                    error = e;
                } finally {
                    // This runs in finally, so items added before a failure are still emitted and
                    // the error follows them. For example, a producer that adds two items and then
                    // throws emits both items, then onError.
                    for (int i = 0, size = list.size(); i < size; i++) {
                        emitter.onNext(list.get(i));
                    }
                    // 生产出错且未取消订阅时回调错误，否则正常结束
                    if (error != null && !emitter.isDisposed()) {
                        emitter.onError(error);
                    } else {
                        emitter.onComplete();
                    }
                }
            }
        });

        return new RxObservable<T>(created);
    }


    public Disposable subscribe2(final RxObserver<T> observer) {
        // Fails fast with a NullPointerException carrying this message when the wrapped observable
        // is null.
        ObjectHelper.requireNonNull(this.observable, "mObservable is null");
        // Forwards each signal to the matching RxObserver callback; the returned Disposable stops
        // delivery.
        return this.observable.subscribe(new Consumer<T>() {
            @Override
            public void accept(T t) throws Exception {
                observer.onNext(t);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                observer.onError(throwable);
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                observer.onComplete();
            }
        });
    }


    public static <H, Q, T> RxObservable<T> zip(final RxObservable<H> oh, final RxObservable<Q> oq, final Combiner<H, Q, T> combiner) {
        // Pairs items by position, so the result has as many items as the shorter source; sources
        // of three and two items yield two combined items.
        Observable<T> zipped = Observable.zip(oh.getObservable(), oq.getObservable(), new BiFunction<H, Q, T>() {
            @Override
            public T apply(H h, Q q) throws Exception {
                return combiner.combine(h, q);
            }
        });
        return new RxObservable<T>(zipped);
    }

    /**
     * 调度 Observable<T> 的订阅线程，结果回调运行在主线程
     */
    public RxObservable<T> scheduleIoToMain() {
        ObjectHelper.requireNonNull(this.observable, "mObservable is null");
        // Reassigns the field and returns this, so the change also affects every other reference
        // to this wrapper.
        this.observable = this.observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return this;
    }

    /**
     * 将对象 T 转换为对象 Q
     */
    public <Q> RxObservable<Q> map(final Mapper<T, Q> mapper) {
        ObjectHelper.requireNonNull(this.observable, "mObservable is null");
        Observable<Q> mapped = this.observable.map(new Function<T, Q>() {
            @Override
            public Q apply(T t) throws Exception {
                return mapper.convert(t);
            }
        });
        // Returns a new wrapper and leaves this one's observable unchanged.
        return new RxObservable<>(mapped);
    }


    public static Disposable timer(long delay, TimeUnit unit, final RxObserver<Long> observer) {
        // Observable.timer emits the single value 0 after the delay on RxJava's computation
        // scheduler by default, so observer.onNext runs on that thread.
        Observable<Long> observable = Observable.timer(delay, unit);
        return observable.subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                observer.onNext(aLong);
            }
        });

    }

    public interface Combiner<H, Q, T> {
        T combine(H h, Q q);
    }

    public interface ListProducer<T> {
        void produce(List<T> list) throws Exception;
    }


    public interface Mapper<T, Q> {
        Q convert(T entry);
    }
}
