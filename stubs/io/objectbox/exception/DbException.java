// Stand-in for ObjectBox (its native library is not served for Linux on Arm): the base of the store's exceptions.
package io.objectbox.exception;

/**
 * Only a message constructor here, unlike ObjectBox's DbException, which also accepts a cause.
 */
public class DbException extends RuntimeException {
    public DbException(String message) {
        super(message);
    }
}
