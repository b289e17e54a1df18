/*
 * Opens recharge, entertainment and oil card screens through the router. Each static method builds
 * a route for one RechargePaths constant, adds its arguments under fixed keys and navigates,
 * ignoring the result. No state is kept and no call order is needed.
 */
package com.valdavel.componentservice.routerproxy.routes;

import android.os.Parcelable;

import com.valdavel.componentservice.routerproxy.BaseRouteProxy;
import com.valdavel.router.Route.RouteBuilder;

/**
 * Desc : 充值相关路由
 */

public class RechargeRouter extends BaseRouteProxy {

    public interface RechargePaths {

        String rechargeCenterPath = "/recharge/ui/RechargeCenterAc";

        String entertainmentCenterPath = "/recharge/ui/EntertainmentCenterActivity";

        String entertainmentOrderPath = "/recharge/ui/EntertainmentOrderActivity";

        String entertainmentDetailPath = "/recharge/ui/EntertainmentDetailActivity";

        String entertainmentSuccessPath = "/recharge/ui/EntertainmentSuccessActivity";

        String oilCardCenterPath = "/recharge/ui/OilCardCenterActivity";

        String oilCardHistoryPath = "/recharge/ui/OilCardHistoryActivity";

        String oilCardOrderPath = "/recharge/ui/OilCardOrderActivity";

    }

    /**
     * type is sent as an int and is the only parameter this method gives the recharge center.
     */
    public static void openRechargeCenter(int type) {
        new RouteBuilder(RechargePaths.rechargeCenterPath)
                .withParam("type", type)
                .build().navigate();
    }

    public static void openEntertainmentCenter() {
        new RouteBuilder(RechargePaths.entertainmentCenterPath)
                .build().navigate();
    }

    /**
     * id is sent as a String.
     */
    public static void openEntertainmentOrder(String id) {
        new RouteBuilder(RechargePaths.entertainmentOrderPath)
                .withParam("id", id)
                .build().navigate();
    }

    /**
     * orderSeq is sent as a String, the same key the success page uses.
     */
    public static void openEntertainmentDetail(String orderSeq) {
        new RouteBuilder(RechargePaths.entertainmentDetailPath)
                .withParam("orderSeq", orderSeq)
                .build().navigate();
    }

    /**
     * openEntertainmentSuccessWithData targets the same path and adds customData. This variant
     * sets orderSeq only.
     */
    public static void openEntertainmentSuccess(String orderSeq) {
        new RouteBuilder(RechargePaths.entertainmentSuccessPath)
                .withParam("orderSeq", orderSeq)
                .build().navigate();
    }

    public static void openEntertainmentSuccessWithData(String orderSeq, String customData) {
        new RouteBuilder(RechargePaths.entertainmentSuccessPath)
                .withParam("orderSeq", orderSeq)
                .withParam("customData", customData)
                .build()
                .navigate();
    }

    public static void openOilCardCenter() {
        new RouteBuilder(RechargePaths.oilCardCenterPath)
                .build().navigate();
    }

    /**
     * data must be a Parcelable, which the compiler checks through the parameter type.
     */
    public static void openOilCardHistory(Parcelable data) {
        new RouteBuilder(RechargePaths.oilCardHistoryPath)
                .withParam("data", data)
                .build().navigate();
    }

    /**
     * pid goes as a String here, while PrivilegeRouter sends pid as a long, so the same key name
     * carries different types in the two routers. info is attached as a Parcelable.
     */
    public static void openOilCardOrder(String pid, Parcelable info) {
        new RouteBuilder(RechargePaths.oilCardOrderPath)
                .withParam("pid", pid)
                .withParam("info", info)
                .build().navigate();
    }

}
