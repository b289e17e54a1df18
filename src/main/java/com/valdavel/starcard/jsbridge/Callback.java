/*
 * Subclasses must implement onResult; errors are ignored unless onError is overridden.
 */
package com.valdavel.starcard.jsbridge;

/**
 * 通用的回调
 *
 * @param <T> 回调结果
 */
public abstract class Callback<T> {
    public abstract void onResult(T t);

    public void onError(String s) {
    }
}
