// Stand-in for the AOP permission library (not served): the annotation that marks a method whose
// body needs Android permissions. value names permission groups ("permission_camera", ...) or
// plain Android permission names.
package com.ninetripods.aopermission.permissionlib.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NeedPermission {
    String[] value();

    int requestCode() default 0;

    boolean force() default false;

    boolean defaultProcess() default true;
}
