// Stand-in for ObjectBox (its native library is not served for Linux on Arm): marks the long id
// field. assignable = true means the app sets the id itself (the in-memory box keeps any id given).
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Id {
    boolean assignable() default false;
}
