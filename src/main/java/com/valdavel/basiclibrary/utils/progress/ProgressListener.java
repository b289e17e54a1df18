/*
 * Callback that a progress-reporting response body invokes on each read of the body.
 */
package com.valdavel.basiclibrary.utils.progress;

/**
 * Download progress: bytes read so far, the total (-1 when unknown) and whether the body has been
 * read to its end.
 */
public interface ProgressListener {
    void update(long bytesRead, long contentLength, boolean done);
}
