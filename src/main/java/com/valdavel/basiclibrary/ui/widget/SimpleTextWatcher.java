package com.valdavel.basiclibrary.ui.widget;

/**
 * The empty TextWatcher of ui.listener, under the package some callers import it from.
 */
public class SimpleTextWatcher extends com.valdavel.basiclibrary.ui.listener.SimpleTextWatcher {
}
