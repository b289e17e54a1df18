/*
 * Adds removal of a pending task to the inherited ThreadUtils methods, using the same main
 * Handler.
 */
package com.valdavel.basiclibrary.utils;

/**
 * Posts to and removes from the shared main-thread Handler of ThreadUtils.
 */
public class HandlerUtils extends ThreadUtils {

    public static void removeCallbacks(Runnable task) {
        getMainHandler().removeCallbacks(task);
    }
}
