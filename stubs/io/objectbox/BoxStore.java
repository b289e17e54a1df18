// Stand-in for ObjectBox (its native library is not served for Linux on Arm): an in-memory store
// holding one Box per registered entity. Writes (a put or remove, or all of runInTx) hold one
// store lock; when the outermost write ends, subscribers of the changed entity classes are told.
package io.objectbox;

import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataPublisher;
import io.objectbox.reactive.SubscriptionBuilder;

import java.io.Closeable;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

public class BoxStore implements Closeable {
    final ReentrantLock lock = new ReentrantLock();
    private final Map<Class<?>, EntityInfo<?>> entityInfos = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new ConcurrentHashMap<>();
    private final Map<Class<?>, List<DataObserver<Class>>> classObservers = new ConcurrentHashMap<>();
    private final AtomicLong handles = new AtomicLong();
    private final Set<Class<?>> changed = new LinkedHashSet<>();
    private int writeDepth;
    private volatile boolean closed;

    BoxStore(BoxStoreBuilder builder) {
        for (EntityInfo<?> info : builder.entityInfoList) {
            entityInfos.put(info.getEntityClass(), info);
        }
    }

    @SuppressWarnings("unchecked")
    <T> EntityInfo<T> getEntityInfo(Class<T> entityClass) {
        return (EntityInfo<T>) entityInfos.get(entityClass);
    }

    long nextHandle() {
        return handles.incrementAndGet();
    }

    void beginWrite() {
        if (closed) {
            throw new IllegalStateException("Store is closed");
        }
        lock.lock();
        writeDepth++;
    }

    void endWrite(Class<?> entityClass) {
        Set<Class<?>> toNotify = null;
        try {
            if (entityClass != null) {
                changed.add(entityClass);
            }
            writeDepth--;
            if (writeDepth == 0 && !changed.isEmpty()) {
                toNotify = new LinkedHashSet<>(changed);
                changed.clear();
            }
        } finally {
            lock.unlock();
        }
        // Observers run here on the writing thread once the lock is released, whereas ObjectBox
        // delivers change notifications from its own background threads.
        if (toNotify != null) {
            for (Class<?> c : toNotify) {
                List<DataObserver<Class>> observers = classObservers.get(c);
                if (observers != null) {
                    for (DataObserver<Class> observer : observers) {
                        observer.onData(c);
                    }
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        Box<?> box = boxes.get(entityClass);
        if (box == null) {
            if (!entityInfos.containsKey(entityClass)) {
                throw new IllegalArgumentException(entityClass + " is not a known entity");
            }
            synchronized (boxes) {
                box = boxes.get(entityClass);
                if (box == null) {
                    box = new Box<>(this, entityClass);
                    boxes.put(entityClass, box);
                }
            }
        }
        return (Box<T>) box;
    }

    /** Runs the runnable as one write: no other write interleaves, and observers hear of it after. */
    public void runInTx(Runnable runnable) {
        beginWrite();
        try {
            // A throwing runnable leaves its changes in place here, while ObjectBox aborts the
            // transaction and discards them.
            runnable.run();
        } finally {
            endWrite(null);
        }
    }

    /** Data changes of one entity class; the observer gets the class. */
    public <T> SubscriptionBuilder<Class<T>> subscribe(final Class<T> forClass) {
        return new SubscriptionBuilder<>(new DataPublisher<Class<T>>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public void subscribe(DataObserver<Class<T>> observer, Object param) {
                List<DataObserver<Class>> list = classObservers.get(forClass);
                if (list == null) {
                    synchronized (classObservers) {
                        list = classObservers.get(forClass);
                        if (list == null) {
                            list = new CopyOnWriteArrayList<>();
                            classObservers.put(forClass, list);
                        }
                    }
                }
                list.add((DataObserver) observer);
            }

            @Override
            public void publishSingle(DataObserver<Class<T>> observer, Object param) {
                observer.onData(forClass);
            }

            @Override
            public void unsubscribe(DataObserver<Class<T>> observer, Object param) {
                List<DataObserver<Class>> list = classObservers.get(forClass);
                if (list != null) {
                    list.remove(observer);
                }
            }
        }, forClass);
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        // close() only sets the flag in this stub, and reads still work after it, while ObjectBox
        // releases the store and rejects further use.
        closed = true;
    }
}
