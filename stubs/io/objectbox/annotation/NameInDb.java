// Stand-in for ObjectBox (its native library is not served for Linux on Arm): the name a class or field has in the database.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface NameInDb {
    String value() default "";
}
