/*
 * Runtime exception carrying an integer code, for which two constants are predefined, and a string
 * map of extras.
 */
package com.valdavel.blsupport.controller.login;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description  : LoginException.</p>
 * 登陆相关异常
 */
public final class LoginException extends RuntimeException {
    public static final int ERROR_GENERIC = -1;

    public static final int ERROR_CANCELLED = -2;

    private final int code;

    /**
     * A repeated key overwrites the earlier value, and getExtra returns null for absent keys.
     */
    private Map<String, String> extras = new HashMap<>();

    public LoginException(int code) {
        super();
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns this, so extras can be chained right after construction.
     */
    public LoginException putExtra(String key, String value) {
        extras.put(key, value);
        return this;
    }

    public String getExtra(String key) {
        return extras.get(key);
    }
}
