/*
 * Static checks on OkHttp headers and Okio buffers that a logger can run before printing a body as
 * text.
 */
package com.valdavel.basiclibrary.http;

import java.io.EOFException;

import okhttp3.Headers;
import okio.Buffer;

/**
 * Helpers for looking at HTTP bodies before logging them.
 */
public final class HttpUtils {

    private HttpUtils() {
    }

    /**
     * @return true when the body has a content encoding other than identity (e.g. gzip)
     */
    public static boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * @return true when the first code points of the buffer look like human-readable text
     */
    public static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Copies at most 64 bytes, so the caller's buffer is not consumed.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Tab and newline pass as whitespace; a NUL byte fails. An empty buffer breaks at
                // once and returns true.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }
}
