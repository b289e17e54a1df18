/*
 * Opens gold screens through the router. Each opener builds a parameterless route for one
 * GoldPaths constant and navigates. These openers are instance methods, so the caller needs a
 * GoldRouter instance, unlike the static openers elsewhere.
 */
package com.valdavel.componentservice.routerproxy.routes;

import com.valdavel.componentservice.routerproxy.BaseRouteProxy;
import com.valdavel.componentservice.routerproxy.annotation.RouterPathType;
import com.valdavel.router.Route.RouteBuilder;

public class GoldRouter extends BaseRouteProxy {

    /**
     * GoldPaths is an inner class, not an interface, so its modifiers are written out. Its fields
     * are compile-time constants, so GoldPaths.mainPath can be read without an outer instance.
     */
    @RouterPathType
    public class GoldPaths {

        public static final String mainPath = "/gold/com/valdavel/gold/main";

        public static final String historyPath = "/gold/com/valdavel/gold/history";

        public static final String taskPath = "/gold/com/valdavel/gold/task";

        public static final String goldExchangeRecordPath = "/gold/com/valdavel/gold/goldExchangeRecord";

        public static final String newGoldHomePath = "/gold/com/valdavel/gold/newGoldHome";

    }

    public void openMain() {
        new RouteBuilder(GoldPaths.mainPath)
                .build().navigate();
    }

    public void openHistory() {
        new RouteBuilder(GoldPaths.historyPath)
                .build().navigate();
    }

    public void openTask() {
        new RouteBuilder(GoldPaths.taskPath)
                .build().navigate();
    }

    public void openGoldExchangeRecord() {
        new RouteBuilder(GoldPaths.goldExchangeRecordPath)
                .build().navigate();
    }

    public void openNewGoldHome() {
        new RouteBuilder(GoldPaths.newGoldHomePath)
                .build().navigate();
    }

}
