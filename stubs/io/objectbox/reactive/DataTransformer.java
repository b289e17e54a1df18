// Stand-in for ObjectBox (its native library is not served for Linux on Arm): turns published data into what the observer gets.
package io.objectbox.reactive;

public interface DataTransformer<FROM, TO> {
    TO transform(FROM source) throws Exception;
}
