/*
 * Runs work either on a shared background pool that is created lazily or on the main thread.
 * getExecutor builds the pool once while holding the class lock, and execute and remove go through
 * it, so the pool exists before use. Main-thread work goes through one Handler bound to the main
 * Looper, which is created when the class loads.
 */
package com.valdavel.basiclibrary.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadUtils {
    private static ThreadPoolExecutor executor;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public synchronized static ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            // The cached pool has no upper thread limit. Raising the core size to the CPU count
            // keeps that many threads alive, and threads beyond the core size end after 10 idle
            // seconds.
            executor = (ThreadPoolExecutor) Executors.newCachedThreadPool(new NamedThreadFactory());
            executor.setCorePoolSize(Runtime.getRuntime().availableProcessors());
            executor.setKeepAliveTime(10, TimeUnit.SECONDS);
        }
        return executor;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static void execute(Runnable task) {
        if (task != null) {
            ThreadPoolExecutor exec = getExecutor();
            if (exec != null) {
                try {
                    // A null task is ignored, and exceptions from submission, such as rejection,
                    // are dropped silently.
                    exec.execute(task);
                } catch (Exception e) {
                    // ignore;
                }
            }
        }
    }

    public static void post(Runnable task) {
        mainHandler.post(task);
    }

    public static void postDelayed(Runnable task, long delay) {
        mainHandler.postDelayed(task, delay);
    }

    public static void remove(Runnable task) {
        if (task != null) {
            ThreadPoolExecutor exec = getExecutor();
            if (exec != null) {
                try {
                    // remove only takes out tasks still waiting in the queue, not running ones;
                    // purge then drops cancelled Future tasks from the queue.
                    exec.remove(task);
                    exec.purge();
                } catch (Exception e) {
                    // ignore;
                }
            }
        }
    }

    public static boolean isMainThread() {
        // A thread without a Looper gets null here, which never equals the main Looper.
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

    /**
     * 线程工厂类
     */
    private static class NamedThreadFactory implements ThreadFactory {
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        public NamedThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread()
                    .getThreadGroup();
            namePrefix = "HeikaThreadPool-" + poolNumber.getAndIncrement()
                    + "-" + "thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // Names are the prefix plus a running count from 1, so the second thread of the first
            // factory ends in "1-thread-2". Threads are forced to be non-daemon and normal
            // priority, whatever the creating thread had.
            Thread t = new Thread(group, r, namePrefix
                    + threadNumber.getAndIncrement(), 0);
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }
}
