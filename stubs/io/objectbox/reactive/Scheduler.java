// Stand-in for ObjectBox (its native library is not served for Linux on Arm): where observers are called (see android.AndroidScheduler).
package io.objectbox.reactive;

public interface Scheduler {
    <T> void run(RunWithParam<T> runnable, T param);
}
