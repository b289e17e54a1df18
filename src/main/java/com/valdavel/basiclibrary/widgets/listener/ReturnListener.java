package com.valdavel.basiclibrary.widgets.listener;

/**
 * Passed to a view binder so it can hand control back to the caller; it declares no callback of
 * its own.
 */
public interface ReturnListener {
}
