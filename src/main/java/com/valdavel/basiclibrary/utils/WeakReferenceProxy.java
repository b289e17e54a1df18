/*
 * Gives out an interface view of an object without keeping that object alive; calls reach the
 * object while it exists and return null after it is collected.
 */
package com.valdavel.basiclibrary.utils;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Wraps an object in a proxy of its interfaces that holds it only through a weak reference.
 */
public class WeakReferenceProxy {
    public static <T> T createWeakProxy(T instance) {
        // instance must be non-null; getInterfaces lists only interfaces declared by its own
        // class, not by superclasses.
        return (T) Proxy.newProxyInstance(instance.getClass().getClassLoader(), instance.getClass().getInterfaces(), new WeakInvocationHandler(instance));
    }

    private static class WeakInvocationHandler implements InvocationHandler {
        private WeakReference<Object> reference;

        public WeakInvocationHandler(Object object) {
            reference = new WeakReference<Object>(object);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            try {
                // Once collected, get() is null and the call throws; that, like any target
                // exception, is printed and null returned, which fails for primitive return types.
                return method.invoke(reference.get(), args);
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
