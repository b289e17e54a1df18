/*
 * Subclasses override canHandle to claim data. The base claims nothing, so a subclass that does
 * not override it declines all data.
 */
package com.valdavel.componentservice.routerproxy;

/**
 * Base of the route proxies in routerproxy.routes. A proxy that can open a given piece of data
 * (a link, a path) says so in canHandle.
 */
public abstract class BaseRouteProxy {

    /**
     * @return whether this proxy can open the data; none by default
     */
    public boolean canHandle(String data) {
        return false;
    }
}
