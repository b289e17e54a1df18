/*
 * Creates one instance per class on first request and reuses it after that. Instances are kept in
 * a concurrent map keyed by the Class object, so every later getRouter call for the same class
 * returns that same object.
 */
package com.valdavel.componentservice.routerproxy;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out one shared instance of each route proxy class, for callers that reach a proxy
 * through an object rather than its static methods.
 */
public final class RouterProxy {

    private static final ConcurrentHashMap<Class<?>, Object> routers = new ConcurrentHashMap<>();

    private RouterProxy() {
    }

    public static <T> T getRouter(Class<T> routerClass) {
        Object router = routers.get(routerClass);
        if (router == null) {
            try {
                // setAccessible lets a private no-argument constructor be used. A class with no
                // such constructor, or one whose constructor throws, surfaces as
                // IllegalArgumentException carrying the cause.
                Constructor<T> constructor = routerClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                router = constructor.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("Cannot create router " + routerClass.getName(), e);
            }
            // Two threads can both miss the map and both construct. putIfAbsent keeps whichever
            // was stored first and both callers return it, so a constructor may run more than once
            // and the extra instance is dropped.
            Object previous = routers.putIfAbsent(routerClass, router);
            if (previous != null) {
                router = previous;
            }
        }
        return routerClass.cast(router);
    }
}
