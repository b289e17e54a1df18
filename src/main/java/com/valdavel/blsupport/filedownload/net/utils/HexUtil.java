/*
 * Maps each byte to two characters taken from a 16-entry digit table, high half first.
 */
package com.valdavel.blsupport.filedownload.net.utils;

/**
 * Lower-case hex text of bytes, two digits each.
 */
public final class HexUtil {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexUtil() {
    }

    public static String toHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask after the shift drops the sign bits of negative bytes. For example, (byte)
            // 0xA5 gives indexes 10 and 5, so "a5".
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0x0f];
        }
        return new String(out);
    }
}
