package com.valdavel.basiclibrary.utils;

import android.os.Looper;

/**
 * ThreadUtils plus main-thread helpers that run at once when already on the main thread.
 */
public class ThreadUtils2 extends ThreadUtils {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs the task now on the main thread, or posts it there from any other thread.
     */
    public static void runOnUiThread(Runnable task) {
        if (task == null) {
            return;
        }
        if (isMainThread()) {
            task.run();
        } else {
            post(task);
        }
    }

    public static void runOnMainThread(Runnable task) {
        runOnUiThread(task);
    }

    public static void runDelayed(Runnable task, long delay) {
        postDelayed(task, delay);
    }
}
