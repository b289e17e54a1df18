/*
 * Converts between bytes and Base64 text using the standard 64-character alphabet with '='
 * padding. encode packs each three bytes into a 24-bit value and emits four 6-bit characters. A
 * trailing one or two bytes get padding. decode skips whitespace and control characters and
 * reverses the packing four characters at a time through decodeChar. It stops writing at the '='
 * it reaches.
 */
package com.valdavel.basiclibrary.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Util {
    private static final char[] alphabet =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * Example: bytes 77, 97, 110 form d = 0x4D616E, whose 6-bit slices 19, 22, 5, 46 give "TWFu".
     * Empty input passes every test untaken and returns "".
     */
    public static String encode(byte[] data) {
        int start = 0;
        int len = data.length;
        StringBuffer buf = new StringBuffer(data.length * 3 / 2);
        int end = len - 3;
        int i = start;
        int n = 0;
        while (i <= end) {
            int d = ((((int) data[i]) & 0x0ff) << 16)
                    | ((((int) data[i + 1]) & 0x0ff) << 8)
                    | (((int) data[i + 2]) & 0x0ff);
            buf.append(alphabet[(d >> 18) & 63])
                    .append(alphabet[(d >> 12) & 63])
                    .append(alphabet[(d >> 6) & 63])
                    .append(alphabet[d & 63]);
            i += 3;
            // a space after every 15 encoded groups
            if (n++ >= 14) {
                n = 0;
                buf.append(" ");
            }
        }
        // After the loop, i equals len minus len % 3. So these tests pick a two-byte remainder
        // ("Ma" becomes "TWE=") or a one-byte remainder ("M" becomes "TQ==").
        if (i == start + len - 2) {
            int d = ((((int) data[i]) & 0x0ff) << 16)
                    | ((((int) data[i + 1]) & 255) << 8);
            buf.append(alphabet[(d >> 18) & 63])
                    .append(alphabet[(d >> 12) & 63])
                    .append(alphabet[(d >> 6) & 63])
                    .append("=");
        } else if (i == start + len - 1) {
            int d = ((((int) data[i]) & 0x0ff) << 16);
            buf.append(alphabet[(d >> 18) & 63])
                    .append(alphabet[(d >> 12) & 63])
                    .append("==");
        }
        return buf.toString();
    }


    /**
     * An IOException from the inner decode is only printed, and the bytes written before it are
     * still returned.
     */
    public static byte[] decode(String s) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            decode(s, bos);
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] decodedBytes = bos.toByteArray();
        try {
            bos.close();
        } catch (IOException ex) {
            System.err.println("Error while decoding BASE64: " + ex.toString());
        }
        return decodedBytes;
    }

    private static void decode(String s, OutputStream os) throws IOException {
        int i = 0;
        int len = s.length();
        while (true) {
            // Skipping characters at or below space between groups absorbs the spaces encode
            // inserts.
            while (i < len && s.charAt(i) <= ' ') {
                i++;
            }
            if (i == len) {
                return;
            }
            int tri = (decodeChar(s.charAt(i)) << 18)
                    + (decodeChar(s.charAt(i + 1)) << 12)
                    + (decodeChar(s.charAt(i + 2)) << 6)
                    + decodeChar(s.charAt(i + 3));
            os.write((tri >> 16) & 255);
            // '=' decodes to 0, so a padded group still yields a value. Returning here keeps those
            // zero padding bits out of the output.
            if (s.charAt(i + 2) == '=') {
                return;
            }
            os.write((tri >> 8) & 255);
            if (s.charAt(i + 3) == '=') {
                return;
            }
            os.write(tri & 255);
            i += 4;
        }
    }

    /**
     * Examples: 'z' maps to 51 and '9' to 61. '=' maps to 0 and any other character to -1.
     */
    private static int decodeChar(char c) {
        if (c >= 'A' && c <= 'Z') {
            return c - 'A';
        }
        if (c >= 'a' && c <= 'z') {
            return (c - 'a') + 26;
        }
        if (c >= '0' && c <= '9') {
            return (c - '0') + 26 + 26;
        }
        switch (c) {
            case '+':
                return 62;
            case '/':
                return 63;
            case '=':
                return 0;
            default:
                return -1;
        }
    }
}
