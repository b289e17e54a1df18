package com.valdavel.basiclibrary.http.v2.api;

import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.v2.NetClient;

import java.util.HashMap;

/**
 * Process-wide singleton that builds each service interface once and reuses it.
 */
public class ApiFactory {

    private static ApiFactory instance;
    private HashMap<Class, Object> serviceCache;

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
    }

    public <T> T create(Class<T> service) {
        return create(service, ApiEndpoints.gatewayUrl);
    }

    public <T> T create(Class<T> service, String host) {
        // The cache is keyed by class only. A later call with a different host returns the
        // instance built for the first host.
        if (serviceCache.containsKey(service)) {
            return (T) serviceCache.get(service);
        }
        Object result = NetClient.buildRetrofit(host).create(service);
        serviceCache.put(service, result);
        return (T) result;
    }
}
