package com.valdavel.blsupport.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs LoginActivity's woven body with the stored join point
public class LoginActivityInvoker extends AroundClosure {
    public LoginActivityInvoker(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] params) {
        Object[] args = state;
        LoginActivity target = (LoginActivity) args[0];
        LoginActivity.sendVerifyCode(target, (JoinPoint) args[1]);
        return null;
    }
}
