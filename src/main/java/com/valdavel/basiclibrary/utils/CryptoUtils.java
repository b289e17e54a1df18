package com.valdavel.basiclibrary.utils;

/**
 * The password encoding of EncryptUtils, under the name some callers use.
 */
public class CryptoUtils extends EncryptUtils {
}
