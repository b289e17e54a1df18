// Stand-in for ObjectBox (its native library is not served for Linux on Arm): marks members meant for generated code.
package io.objectbox.annotation.apihint;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
@Documented
public @interface Internal {
}
