/*
 * Three boolean callbacks: one for display text, one per error code, one for a code with its
 * message.
 */
package com.valdavel.basiclibrary.error;

/**
 * A page that shows the errors NetErrorHandler hands it. The two proce* methods say whether a code
 * is left to the default message; showErrorMsg shows it.
 */
public interface ErrorView {
    boolean showErrorMsg(String msg);

    boolean proceErrorCode(String code);

    boolean proceErrorCodeWithMsg(String code, String msg);
}
