/*
 * Process-wide cache of Retrofit service proxies. getInstance lazily makes the single factory, and
 * create builds a proxy through NetClient.buildRetrofit for a given host. One proxy is kept per
 * service interface, together with the host it was built for, so repeated calls with the same
 * class and host reuse it.
 */
package com.valdavel.basiclibrary.http.v2.api;

import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.v2.NetClient;

import java.util.HashMap;

public class ApiFactory {

    private static ApiFactory instance;
    /**
     * Both maps are keyed by service class, and create writes them together, so any class in
     * serviceCache also has its host in hostCache.
     */
    private HashMap<Class, Object> serviceCache;
    private HashMap<Class, String> hostCache;

    public static ApiFactory getInstance() {
        if (instance == null) {
            synchronized (ApiFactory.class) {
                if (instance == null) {
                    instance = new ApiFactory();
                }
            }
        }
        return instance;
    }

    private ApiFactory() {
        initCache();
    }

    private void initCache() {
        serviceCache = new HashMap<>();
        hostCache = new HashMap<>();
    }

    public <T> T create(Class<T> service) {
        return create(service, ApiEndpoints.gatewayUrl);
    }

    public <T> T create(Class<T> service, String host) {
        // The cache is keyed by class. A cached instance is reused only when it was built
        // for the same host.
        String cachedHost = hostCache.get(service);
        if (serviceCache.containsKey(service)
                && (host == null ? cachedHost == null : host.equals(cachedHost))) {
            return (T) serviceCache.get(service);
        }
        Object result = NetClient.buildRetrofit(host).create(service);
        serviceCache.put(service, result);
        hostCache.put(service, host);
        return (T) result;
    }
}
