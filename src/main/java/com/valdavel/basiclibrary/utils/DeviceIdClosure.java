/*
 * Carries one join point as closure state, and running the closure calls AppUtils2.getDeviceId2
 * with it, ignoring the run arguments.
 */
package com.valdavel.basiclibrary.utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceIdClosure extends AroundClosure {

    public DeviceIdClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
         return AppUtils2.getDeviceId2((JoinPoint) state[0]);
    }
}
