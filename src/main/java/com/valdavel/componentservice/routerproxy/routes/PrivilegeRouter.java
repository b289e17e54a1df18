/*
 * Opens privilege market screens and gets its fragments through the router. The open methods build
 * a route for a PrivilegePaths constant, attach arguments under fixed keys and navigate, ignoring
 * the result. getListFragment and getSkuDialog instead keep what navigate returns and hand it back
 * only when it has the expected type, or null otherwise.
 */
package com.valdavel.componentservice.routerproxy.routes;

import android.os.Parcelable;
import android.support.v4.app.DialogFragment;

import com.valdavel.basiclibrary.base.BaseFragment;
import com.valdavel.componentservice.routerproxy.BaseRouteProxy;
import com.valdavel.router.Route.RouteBuilder;

/**
 * Desc : 特权市场相关路由
 */

public class PrivilegeRouter extends BaseRouteProxy {

    public interface PrivilegePaths {

        String marketHomePath = "/privilege/com/privilegemarket/ui/home/PrivilegeMarketHomeActivity";

        String skuDialogPath = "/privilege/com/privilegemarket/ui/home/PrivilegeSkuDialog";

        String orderPath = "/privilege/com/privilegemarket/ui/order/PrivilegeOrderActivity";

        String detailPath = "/privilege/com/privilegemarket/ui/detail/PrivilegeDetailActivity";

        String successPath = "/privilege/com/privilegemarket/ui/success/PrivilegeSuccessActivity";

        String listFragmentPath = "/privilege/com/privilegemarket/ui/list/PrivilegeListFragment";

        String emptyTestPath = "/privilege/com/privilegemarket/ui/EmptyTestActivity";

        String exchangeGoodsPath = "/privilege/com/privilegemarket/ui/home/PrivilegaExchangeGoodsActivity";

    }

    /**
     * pid is sent as a long. openExchangeGoods sends the same key and type to a different path.
     */
    public static void openMarketHome(long pid) {
        new RouteBuilder(PrivilegePaths.marketHomePath)
                .withParam("pid", pid)
                .build()
                .navigate();
    }

    /**
     * amount and skuId are both sent as ints.
     */
    public static void openOrder(int amount, int skuId) {
        new RouteBuilder(PrivilegePaths.orderPath)
                .withParam("amount", amount)
                .withParam("skuId", skuId)
                .build().navigate();
    }

    /**
     * groupSeq is the only key sent to the detail page.
     */
    public static void openDetail(String groupSeq) {
        new RouteBuilder(PrivilegePaths.detailPath)
                .withParam("groupSeq", groupSeq)
                .build().navigate();
    }

    /**
     * openSuccessWithData uses the same route and adds customData. This variant does not set that
     * key.
     */
    public static void openSuccess(String seq) {
        new RouteBuilder(PrivilegePaths.successPath)
                .withParam("seq", seq)
                .build().navigate();
    }

    public static void openSuccessWithData(String seq, String customData) {
        new RouteBuilder(PrivilegePaths.successPath)
                .withParam("seq", seq)
                .withParam("customData", customData)
                .build()
                .navigate();
    }

    /**
     * The check is against BaseFragment, not the wider Fragment used in other routers, so a plain
     * Fragment result also returns null.
     */
    public static BaseFragment getListFragment() {
        Object route = new RouteBuilder(PrivilegePaths.listFragmentPath)
                .build()
                .navigate();
        if (route instanceof BaseFragment) {
            return (BaseFragment) route;
        } else {
            return null;
        }
    }

    /**
     * Attaches privilegeSku before navigating. The method returns null for a null result or for
     * any object that is not a DialogFragment, so callers must check before using it.
     */
    public static DialogFragment getSkuDialog(Parcelable privilegeSku) {
        Object route = new RouteBuilder(PrivilegePaths.skuDialogPath)
                .withParam("privilegeSku", privilegeSku)
                .build()
                .navigate();
        if (route instanceof DialogFragment) {
            return (DialogFragment) route;
        } else {
            return null;
        }
    }

    /**
     * Navigates with no parameters.
     */
    public static void openEmptyTest() {
        new RouteBuilder(PrivilegePaths.emptyTestPath)
                .build().navigate();
    }

    public static void openExchangeGoods(long pid) {
        new RouteBuilder(PrivilegePaths.exchangeGoodsPath)
                .withParam("pid", pid)
                .build().navigate();
    }

}
