/*
 * Process-wide registry of RxJava disposables grouped by class name, reached through a lazily
 * created holder singleton. addSubscription collects disposables under the caller's class name in
 * one CompositeDisposable. unsubscribe disposes that group and forgets it, so the next add for
 * that class starts a fresh group.
 */
package com.valdavel.basiclibrary.utils.rx;

import com.valdavel.basiclibrary.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * des:rx管理类
 */
public class CompositeManager {
    private static final String TAG = "CompositeManager";
    /**
     * Holds one CompositeDisposable per fully qualified class name in a plain HashMap with no
     * locking.
     */
    private HashMap<String, CompositeDisposable> subscriptions = new HashMap<>();

    private CompositeManager() {
    }

    private static class Holder {
        private static final CompositeManager INSTANCE = new CompositeManager();
    }

    public static CompositeManager getInstance() {
        return Holder.INSTANCE;
    }

    public void addSubscription(Class clazz, Disposable disposable) {
        String name = clazz.getName();
        // The log line below is written only when a new group is created.
        if (subscriptions.get(name) != null) {
            subscriptions.get(name).add(disposable);
        } else {
            CompositeDisposable disposables = new CompositeDisposable();
            disposables.add(disposable);
            subscriptions.put(name, disposables);
            LogUtils.errorChunked(TAG, "addSubscription-->" + name);
        }
    }

    public void unsubscribe(Class clazz) {
        String name = clazz.getName();
        if (!subscriptions.containsKey(name)) return;
        if (subscriptions.get(name) != null) {
            // Disposing the composite disposes each disposable it holds. The removal that follows
            // means a disposed composite is never reused, which matters because adding to a
            // disposed CompositeDisposable disposes the new item at once.
            subscriptions.get(name).dispose();
        }
        subscriptions.remove(name);

        LogUtils.errorChunked(TAG, "unSubscribe-->" + name);
    }

}
