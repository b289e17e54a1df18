package com.valdavel.basiclibrary.http.v2.handler;

import com.valdavel.basiclibrary.http.v2.exception.NetException;

import okhttp3.Request;

/**
 * A listener that may take a failed request's error for itself.
 */
public interface ErrorHandler {
    /**
     * @return true when the error was handled and no other listener should see it
     */
    boolean handle(Request request, NetException e);
}
