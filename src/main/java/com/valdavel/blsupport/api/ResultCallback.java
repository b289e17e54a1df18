/*
 * Callback carrying a success flag and either the result data or an error message.
 */
package com.valdavel.blsupport.api;

public interface ResultCallback {
    void onResult(boolean success, Object data);
}
