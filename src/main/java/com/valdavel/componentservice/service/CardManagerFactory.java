/*
 * Returns a built but un-navigated Route for the card-manager service path in ServicePaths; the
 * private constructor blocks instances.
 */
package com.valdavel.componentservice.service;

import com.valdavel.router.Route.RouteBuilder;

public final class CardManagerFactory {
    private CardManagerFactory() {
    }


    /**
     * @return 卡片管理模块对外接口
     */
    public static com.valdavel.router.Route createCardManager() {
        return new RouteBuilder(ServicePaths.CardManagerPath.path).build();
    }

}
