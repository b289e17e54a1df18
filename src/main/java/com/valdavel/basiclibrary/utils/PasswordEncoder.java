/*
 * Appends the key to the password and passes the result to Md5Utils.md5Hex. A null password
 * returns null; a null key counts as empty.
 */
package com.valdavel.basiclibrary.utils;

/**
 * Encodes a password before it is sent: the lower-case MD5 hex of the password followed by the
 * key, so the plain password never leaves the device. An empty key hashes the password alone.
 */
public class PasswordEncoder {

    public static String encode(String password, String key) {
        if (password == null) {
            return null;
        }
        return Md5Utils.md5Hex(password + (key == null ? "" : key));
    }
}
