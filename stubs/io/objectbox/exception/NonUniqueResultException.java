// Stand-in for ObjectBox (its native library is not served for Linux on Arm): thrown by Query.findUnique when more than one object matches.
package io.objectbox.exception;

public class NonUniqueResultException extends DbException {
    public NonUniqueResultException(String message) {
        super(message);
    }
}
