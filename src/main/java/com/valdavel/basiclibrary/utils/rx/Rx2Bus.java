/*
 * Singleton event bus built on two serialized RxJava subjects. post and toObservable deliver an
 * event only to subscribers present when it is posted. The sticky pair keeps the latest sticky
 * event and replays it to new subscribers. Both readers filter by type with ofType.
 */
package com.valdavel.basiclibrary.utils.rx;

import android.support.annotation.Keep;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 基于 RxJava 2.x 的事件总线
 */
@Keep
public final class Rx2Bus {

    private final Subject<Object> mPublishSubject;

    private final Subject<Object> mStickySubject;

    private Rx2Bus() {
        // toSerialized lets onNext be called from several threads without overlapping emissions.
        mPublishSubject = PublishSubject.create().toSerialized();
        // A BehaviorSubject holds only the one last value, whatever its type. So after posting an
        // A and then a B, obtainStickyEvent(A.class) replays nothing.
        mStickySubject = io.reactivex.subjects.BehaviorSubject.create().toSerialized();
    }

    public static Rx2Bus getInstance() {
        return InstanceHolder.INSTANCE;
    }


    public void post(final Object event) {
        mPublishSubject.onNext(event);
    }


    public void postStickyEvent(Object event) {
        mStickySubject.onNext(event);
    }


    public <T> Observable<T> toObservable(final Class<T> eventType) {
        return mPublishSubject.ofType(eventType);
    }


    public <T> Observable<T> obtainStickyEvent(final Class<T> eventType) {
        return mStickySubject.ofType(eventType);
    }

    private static class InstanceHolder {
        private static final Rx2Bus INSTANCE = new Rx2Bus();
    }
}
