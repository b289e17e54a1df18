package com.valdavel.basiclibrary.utils;

/**
 * The login token, read from where the login stores it (SharedPrefsHelper).
 */
public class TokenStore {

    public static String getToken() {
        return SharedPrefsHelper.getToken();
    }
}
