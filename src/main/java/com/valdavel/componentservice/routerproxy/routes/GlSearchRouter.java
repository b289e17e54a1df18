/*
 * Opens the search page by building a route for the one path constant in GlSearchPaths and
 * navigating to it.
 */
package com.valdavel.componentservice.routerproxy.routes;

import com.valdavel.router.Route.RouteBuilder;
import com.valdavel.componentservice.routerproxy.BaseRouteProxy;

/**
 * 搜索 Router
 */

public class GlSearchRouter extends BaseRouteProxy {

    /**
     * 跳转到搜索页
     */
    public static void openGlSearch() {
        new RouteBuilder(GlSearchPaths.glSearchPath).build().navigate();
    }

    public interface GlSearchPaths {
        String glSearchPath = "/app/glSearch";

    }
}
