// Stand-in for ObjectBox (its native library is not served for Linux on Arm): a write or read
// transaction handed to cursors. The in-memory store serialises writes itself, so this only
// carries the store.
package io.objectbox;

import java.io.Closeable;

public class Transaction implements Closeable {
    private final BoxStore store;
    private final long transaction;
    private boolean closed;

    /**
     * initialCommitCount is dropped here; ObjectBox's Transaction keeps it.
     */
    public Transaction(BoxStore store, long transaction, int initialCommitCount) {
        this.store = store;
        this.transaction = transaction;
    }

    public BoxStore getStore() {
        return store;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }

    @Override
    public String toString() {
        return "TX " + Long.toString(transaction, 16);
    }
}
