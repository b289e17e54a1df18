// Stand-in for ObjectBox (its native library is not served for Linux on Arm): a source of data for SubscriptionBuilder (a query's results, or the changes of an entity class).
package io.objectbox.reactive;

public interface DataPublisher<T> {
    void subscribe(DataObserver<T> observer, Object param);

    void publishSingle(DataObserver<T> observer, Object param);

    void unsubscribe(DataObserver<T> observer, Object param);
}
