// Stand-in for ObjectBox (its native library is not served for Linux on Arm): receives published data.
package io.objectbox.reactive;

public interface DataObserver<T> {
    void onData(T data);
}
