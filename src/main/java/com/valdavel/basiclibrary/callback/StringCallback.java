/*
 * Single-method callback through which code hands back one String result.
 */
package com.valdavel.basiclibrary.callback;

public interface StringCallback {
    public void onResult(String str);
}
