/*
 * Returns a built, un-navigated Route for the gold-use tip path in ServicePaths; the private
 * constructor blocks instances.
 */
package com.valdavel.componentservice.service;

import com.valdavel.router.Route.RouteBuilder;

public final class GoldTipFactory {
    private GoldTipFactory() {
    }


    /**
     * 金币使用提示对外接口
     *
     * @return 金币使用提示对外接口
     */
    public static com.valdavel.router.Route createGoldUseTip() {
        return new RouteBuilder(ServicePaths.GoldTipPath.path).build();
    }

}
