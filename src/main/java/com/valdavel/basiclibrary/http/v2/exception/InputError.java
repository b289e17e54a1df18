/*
 * Plain public fields with no constructor logic; only message has a getter, code is read directly.
 */
package com.valdavel.basiclibrary.http.v2.exception;

/**
 * One entry of a result's inputErrors list: the field-level error code and its message.
 */
public class InputError {
    public String code;
    public String message;

    public String getMessage() {
        return message;
    }
}
