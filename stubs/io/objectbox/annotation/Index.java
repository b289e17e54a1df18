// Stand-in for ObjectBox (its native library is not served for Linux on Arm): marks an indexed field (no index is kept in memory).
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Has no type() element, unlike ObjectBox's Index, where it picks the index type.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Index {

}
