/*
 * Runs submitted tasks on one shared thread pool.
 */
package com.valdavel.basiclibrary.manager;

import com.valdavel.basiclibrary.utils.LogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManager {
    /**
     * With an unbounded queue the pool stays at its 10 core threads, and further tasks wait in the
     * queue.
     */
    private static ExecutorService executor = new ThreadPoolExecutor(10,500,0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    public static void execute(Runnable command){
        try {
            executor.execute(command);
        }catch (Exception e){
            LogUtils.error("ThreadManager执行异常");
        }
    }
}
