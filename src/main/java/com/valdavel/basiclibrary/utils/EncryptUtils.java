package com.valdavel.basiclibrary.utils;

/**
 * The password encoding of PasswordEncoder, under the encrypt name some callers use.
 */
public class EncryptUtils extends PasswordEncoder {

    public static String encrypt(String password, String key) {
        return encode(password, key);
    }
}
