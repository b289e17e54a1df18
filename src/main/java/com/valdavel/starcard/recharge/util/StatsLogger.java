/*
 * Provides one static hook, logEvent, that takes a module, an action and a label string.
 */
package com.valdavel.starcard.recharge.util;

public final class StatsLogger {

    public static void logEvent(String module, String action, String label) {
    }
}
