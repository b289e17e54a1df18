/*
 * Returns a built, un-navigated Route for the prophet home path in ServicePaths; the private
 * constructor blocks instances.
 */
package com.valdavel.componentservice.service;

import com.valdavel.router.Route.RouteBuilder;

public final class ProphetFactory {
    private ProphetFactory() {
    }


    /**
     * @return Prophet模块对外接口
     */
    public static com.valdavel.router.Route createProphetHome() {
        return new RouteBuilder(ServicePaths.ProphetPath.path).build();
    }

}
