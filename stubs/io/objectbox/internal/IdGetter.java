// Stand-in for ObjectBox (its native library is not served for Linux on Arm): reads the id of an
// entity object.
package io.objectbox.internal;

public interface IdGetter<T> {
    long getId(T object);
}
