/*
 * Accepts an event's source class, name and statistics map, then does nothing with them.
 */
package com.valdavel.basiclibrary.utils;

import java.util.Map;

/**
 * 事件统计入口，当前为空实现
 */
public final class EventReporter {
    public static void reportEvent(Class cls, String eventName, Map<String, String> statisticsMap) {
    }
}
