// Stand-in for ObjectBox (its native library is not served for Linux on Arm): a task run by a Scheduler with one argument.
package io.objectbox.reactive;

public interface RunWithParam<T> {
    void run(T param);
}
