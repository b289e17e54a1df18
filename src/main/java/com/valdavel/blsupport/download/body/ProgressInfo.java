/*
 * Plain holder of counters for one transfer. Only getPercent derives a value; every other field is
 * stored and read back as given.
 */
package com.valdavel.blsupport.download.body;

/**
 * Progress of one transfer, updated by ProgressRequestBody / ProgressResponseBody before each
 * listener call. id is the time the transfer started and tells transfers apart.
 */
public class ProgressInfo {
    /**
     * Set once at construction; it is the only field without a setter.
     */
    private final long id;
    private long currentbytes;
    private long contentLength;
    private long eachBytes;
    private long intervalTime;
    private boolean finish;

    public ProgressInfo(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public long getCurrentbytes() {
        return currentbytes;
    }

    public void setCurrentbytes(long currentbytes) {
        this.currentbytes = currentbytes;
    }

    public long getEachBytes() {
        return eachBytes;
    }

    /**
     * Bytes moved since the previous update; -1 at the end of the stream.
     */
    public void setEachBytes(long eachBytes) {
        this.eachBytes = eachBytes;
    }

    public long getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    /**
     * Share transferred so far, 0 to 100. 0 while the length is unknown (0 or -1).
     */
    public int getPercent() {
        // Zero and negative values, including -1 for an unknown length, both fall into this guard,
        // which also prevents division by zero.
        if (currentbytes <= 0 || contentLength <= 0) {
            return 0;
        }
        // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives 51200 /
        // 2048 = 25. The long arithmetic keeps large files from overflowing.
        return (int) ((100 * currentbytes) / contentLength);
    }
}
