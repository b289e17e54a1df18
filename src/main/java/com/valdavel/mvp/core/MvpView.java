package com.valdavel.mvp.core;

/**
 * Marker for a view that a {@link Presenter} drives.
 */
public interface MvpView {
}
