// Stand-in for ObjectBox (its native library is not served for Linux on Arm): sets up an observer
// of a DataPublisher. The observer gets the current data at once (unless onlyChanges) and again on
// each change; a transformer runs first, in the publishing thread, then the scheduler (if any)
// calls the observer.
package io.objectbox.reactive;

import io.objectbox.annotation.apihint.Internal;

/**
 * Lacks ObjectBox's onError, weak and single options. So a failing transformer always throws here,
 * which ObjectBox does only when no ErrorObserver is set.
 */
public class SubscriptionBuilder<T> {
    private final DataPublisher<T> publisher;
    private final Object publisherParam;
    private DataTransformer<Object, Object> transformer;
    private Scheduler scheduler;
    private boolean onlyChanges;

    @Internal
    public SubscriptionBuilder(DataPublisher<T> publisher, Object param) {
        this.publisher = publisher;
        this.publisherParam = param;
    }

    /** No initial data; only changes are delivered. */
    public SubscriptionBuilder<T> onlyChanges() {
        onlyChanges = true;
        return this;
    }

    public SubscriptionBuilder<T> on(Scheduler scheduler) {
        this.scheduler = scheduler;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <TO> SubscriptionBuilder<TO> transform(DataTransformer<T, TO> transformer) {
        this.transformer = (DataTransformer<Object, Object>) (DataTransformer<?, ?>) transformer;
        return (SubscriptionBuilder<TO>) this;
    }

    public DataSubscription observer(final DataObserver<T> observer) {
        final DataTransformer<Object, Object> transformer = this.transformer;
        final Scheduler scheduler = this.scheduler;
        final boolean[] canceled = new boolean[1];
        final DataObserver<T> delivering = new DataObserver<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onData(T data) {
                Object out = data;
                if (transformer != null) {
                    try {
                        out = transformer.transform(data);
                    } catch (Exception e) {
                        throw new RuntimeException("Transformer failed without an ErrorObserver set", e);
                    }
                }
                if (scheduler == null) {
                    if (!canceled[0]) {
                        observer.onData((T) out);
                    }
                } else {
                    scheduler.run(new RunWithParam<T>() {
                        @Override
                        public void run(T param) {
                            if (!canceled[0]) {
                                observer.onData(param);
                            }
                        }
                    }, (T) out);
                }
            }
        };
        publisher.subscribe(delivering, publisherParam);
        if (!onlyChanges) {
            publisher.publishSingle(delivering, publisherParam);
        }
        return new DataSubscription() {
            @Override
            public synchronized void cancel() {
                canceled[0] = true;
                publisher.unsubscribe(delivering, publisherParam);
            }

            @Override
            public synchronized boolean isCanceled() {
                return canceled[0];
            }
        };
    }
}
