/*
 * Static publish-subscribe hub for integer business states. setState pushes a value through a
 * serialised PublishSubject to every registered listener, and each listener's onReady runs only
 * for state 0. Subscriptions are kept in a concurrent map keyed by listener so unregister can
 * dispose them. A PublishSubject does not replay, so a listener registered after setState(0)
 * misses it. Registering the same listener twice replaces its map entry, so unregister disposes
 * only the latest subscription.
 */
package com.valdavel.basiclibrary.state;

import android.support.annotation.NonNull;

import com.valdavel.basiclibrary.utils.LogUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 用于业务状态管理的 Manager
 */
public final class StateManager {

    /**
     * Throws even when called through reflection, so no instance can exist.
     */
    private StateManager() {
        throw new UnsupportedOperationException("不能调用构造方法");
    }

    // State 0 表示不忙碌
    private static final int STATE_IDLE = 0;

    /**
     * Serialises onNext calls from different threads. Listeners run on whichever thread calls
     * setState.
     */
    private static final Subject<Integer> stateSubject = PublishSubject.<Integer>create().toSerialized();
    private static final ConcurrentHashMap<StateListener, Disposable> disposables = new ConcurrentHashMap<>();
    /**
     * Receives an exception thrown by onReady. RxJava then ends that listener's subscription, so
     * it gets no later states.
     */
    private static final Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
        public void handleError(Throwable e) throws Exception {
            LogUtils.error("业务状态管理器", "业务状态管理器出错了", e);
        }

        @Override
        public void accept(Throwable throwable) throws Exception {
            handleError(throwable);
        }
    };

    public static void register(@NonNull StateListener listener) {
        Disposable disposable = stateSubject.subscribe(new StateObserver(listener), errorConsumer);
        disposables.put(listener, disposable);
    }


    public static void setState(int state) {
        stateSubject.onNext(state);
    }

    // 注销时移除并释放该 Listener 的订阅引用
    public static void unregister(@NonNull StateListener listener) {
        // Removing first means a second unregister finds nothing and does nothing.
        Disposable disposable = disposables.remove(listener);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private static class StateObserver implements Consumer<Integer> {

        private final StateListener listener;

        StateObserver(StateListener listener) {
            this.listener = listener;
        }

        @Override
        public void accept(Integer integer) throws Exception {
            onState(integer);
        }

        public void onState(Integer integer) throws Exception {
            // Unboxes and compares with 0. Every other state value is ignored.
            if (integer == STATE_IDLE) {
                listener.onReady();
            }
        }
    }

}
