/*
 * Declares prophet route paths and opens some of them through the router. openChoose and
 * openStatusDialog navigate with their arguments. openShare navigates with a context and a
 * RouteCallback. getHomeFragment returns the home fragment or null. canHandle is overridden.
 */
package com.valdavel.componentservice.routerproxy.routes;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.valdavel.componentservice.routerproxy.BaseRouteProxy;
import com.valdavel.router.RouteCallback;
import com.valdavel.router.Route.RouteBuilder;

public class ProphetRouter extends BaseRouteProxy {

    public static void openHome() {

    }

    public static void openDetail(long id) {

    }

    public static void openList(int value) {

    }

    public static void openCommentList(long id) {

    }

    public static void openReport(long id) {

    }

    /**
     * Returns false for any data, including null, without looking at it.
     */
    @Override
    public boolean canHandle(String data) {
        return false;
    }

    public interface ProphetPaths {

        String homePath = "/prophet/com/valdavel/prophet/ui/home";

        String listPath = "/prophet/com/valdavel/prophet/ui/list";

        String commentListPath = "/prophet/com/valdavel/prophet/ui/comment/list";

        String reportPath = "/prophet/com/valdavel/prophet/ui/report";

        String choosePath = "/prophet/com/valdavel/prophet/ui/choose";

        String sharePath = "/prophet/com/valdavel/prophet/ui/share";

        String statusDialogPath = "/prophet/com/valdavel/prophet/ui/dialog/status";

        String detailPath = "/prophet/com/valdavel/prophet/ui/detail";

        String homeFragmentPath = "/prophet/fragment/com/valdavel/prophet/ui/home";

    }

    /**
     * informationId is sent as a long.
     */
    public static void openChoose(long informationId) {
        new RouteBuilder(ProphetPaths.choosePath)
                .withParam("informationId", informationId)
                .build().navigate();
    }

    /**
     * Passes the context and cb to navigateWithCallback instead of calling navigate. The same
     * informationId key as openChoose is attached first.
     */
    public static void openShare(Context context, long informationId, RouteCallback cb) {
        new RouteBuilder(ProphetPaths.sharePath)
                .withParam("informationId", informationId)
                .build().navigateWithCallback(context, cb);
    }

    /**
     * number is sent as a float and type as an int.
     */
    public static void openStatusDialog(int type, float number) {
        new RouteBuilder(ProphetPaths.statusDialogPath)
                .withParam("number", number)
                .withParam("type", type)
                .build().navigate();
    }

    /**
     * Uses homeFragmentPath, whose fragment segment sets it apart from homePath. It returns the
     * route result cast to Fragment, or null when the result is null or another type.
     */
    public static Fragment getHomeFragment() {
        Object route = new RouteBuilder(ProphetPaths.homeFragmentPath)
                .build()
                .navigate();
        if (route instanceof Fragment) {
            return (Fragment) route;
        } else {
            return null;
        }
    }

}
