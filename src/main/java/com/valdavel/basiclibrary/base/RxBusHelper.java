/*
 * Static helpers over the Rx2Bus singleton. observeEvent and observeSticky return observables for
 * an event type, and postEvent and postSticky send events to the bus. getOrCreate keeps one
 * instance per class name in a shared cache behind soft references. It creates the instance again
 * with the no-arg constructor after the garbage collector clears it.
 */
package com.valdavel.basiclibrary.base;

import com.valdavel.basiclibrary.utils.rx.Rx2Bus;

import io.reactivex.Observable;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

public final class RxBusHelper {
    private static final String TAG = "i";
    private static final String STICKY_SUFFIX = "_sticky";

    private static ConcurrentHashMap<String, Object> instanceCache = new ConcurrentHashMap<>();
    private RxBusHelper() {
    }

    public static <T extends Object> Observable<T> observeEvent(Class<T> eventType) {
        return Rx2Bus.getInstance().toObservable(eventType);
    }

    public static <T extends Object> Observable<T> observeSticky(Class<T> eventType) {
        return Rx2Bus.getInstance().obtainStickyEvent(eventType);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getOrCreate(Class<T> subject) {
        // A missing entry and a cleared reference both lead to a new instance, which replaces the
        // entry. A class without an accessible no-arg constructor, or one whose constructor
        // throws, ends in a RuntimeException naming the class.
        SoftReference<?> reference = (SoftReference<?>) instanceCache.get(subject.getName());
        Object instance = reference == null ? null : reference.get();
        if (instance == null) {
            try {
                instance = subject.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(subject.getName() + "--没有默认的构造函数");
            }
            // 软引用
            instanceCache.put(subject.getName(),new SoftReference<Object>(instance));
        }
        return (T) instance;
    }

    public static <T> void postEvent(T event, Class<? super T> eventClass) {
        Rx2Bus.getInstance().post(event);
    }
    public static <T> void postSticky(T event, Class<? super T> eventClass) {
        Rx2Bus.getInstance().postStickyEvent(event);
    }
}
