package com.valdavel.basiclibrary.config;

import java.util.HashMap;

/**
 * Event tracking entry points; currently all of them do nothing.
 */
public class AppTrackEvent {
    /**
     * All four overloads ignore every argument, so a null event or a null or empty map is
     * accepted.
     */
    public static void track(String event, String v1, String v2) {


    }

    public static void track(String event, String v1) {

    }

    public static void track(String event) {

    }



    public static void track(String event, HashMap<String, String> values) {

    }

}
