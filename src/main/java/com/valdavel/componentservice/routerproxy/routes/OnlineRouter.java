/*
 * Gets the online home Fragment from the router. openHomeFragment navigates to homePath and
 * returns the result cast to Fragment, or null when the result is null or not a Fragment.
 */
package com.valdavel.componentservice.routerproxy.routes;

import android.support.v4.app.Fragment;

import com.valdavel.componentservice.routerproxy.BaseRouteProxy;
import com.valdavel.router.Route.RouteBuilder;

public class OnlineRouter extends BaseRouteProxy {

    public interface OnlinePaths {
        String homePath = "/online/fragment/com/valdavel/online/fragments/home";
    }

    public static Fragment openHomeFragment() {
        Object rs = new RouteBuilder(OnlinePaths.homePath)
                .build()
                .navigate();
        if (rs instanceof Fragment) {
            return (Fragment) rs;
        }
        return null;
    }

}
