/*
 * Callback that StateManager calls whenever state 0, the idle state, is published.
 */
package com.valdavel.basiclibrary.state;

public interface StateListener {

    void onReady();

}
