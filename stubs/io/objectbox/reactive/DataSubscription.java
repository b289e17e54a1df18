// Stand-in for ObjectBox (its native library is not served for Linux on Arm): the handle of an observer; cancel stops further calls.
package io.objectbox.reactive;

public interface DataSubscription {
    void cancel();

    boolean isCanceled();
}
