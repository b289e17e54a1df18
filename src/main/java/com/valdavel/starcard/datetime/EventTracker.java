/*
 * Builds a new one-entry map each call, {"Name": pageName}, and sends it to
 * AnalysisTracker.trackEvent with pageId as the event name.
 */
package com.valdavel.starcard.datetime;

import com.valdavel.analysis.AnalysisTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Coupon page events: the event is named by the page id and carries the page's name.
 */
public class EventTracker {

    public static void trackCouponClick(String pageId, String pageName) {
        Map<String, String> map = new HashMap<>();
        map.put("Name", pageName);
        AnalysisTracker.trackEvent(map, pageId);
    }
}
