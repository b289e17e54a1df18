/*
 * AspectJ around-advice closure whose run resumes the intercepted call by invoking initContact on
 * the RechargeCenterAc held in state[0], returning null.
 */
package com.valdavel.starcard.recharge.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadContactPhoneInfosClosure extends AroundClosure {
    public LoadContactPhoneInfosClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ((RechargeCenterAc) state[0]).initContact();
        return null;
    }
}
