/*
 * Gets the new discovery home Fragment from the router. openHomeNewFragment navigates to
 * homeNewPath and hands back the result only if it is a Fragment.
 */
package com.valdavel.componentservice.routerproxy.routes;

import android.support.v4.app.Fragment;

import com.valdavel.componentservice.routerproxy.BaseRouteProxy;
import com.valdavel.router.Route.RouteBuilder;

/**
 * Desc : 发现页相关路由
 */

public class DiscoveryRouter extends BaseRouteProxy {

    public interface DiscoveryPaths {

        String homePath = "/discvoery/fragment/com/valdavel/discovery/ui/home";
        String homeNewPath = "/discvoery/fragment/com/valdavel/discovery/ui/homenew";

    }


    public static Fragment openHomeNewFragment() {
        Object route = new RouteBuilder(DiscoveryPaths.homeNewPath)
                .build()
                .navigate();

        // instanceof is false for null, so a null result and a result of another type both return
        // null. Callers must check before use.
        if (route instanceof Fragment) {
            return (Fragment) route;
        } else {
            return null;
        }
    }

}
