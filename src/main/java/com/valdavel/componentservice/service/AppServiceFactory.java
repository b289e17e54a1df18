/*
 * Static factories that hand out router Route objects for the app module's exposed services. Each
 * Route is built from a fixed path but never navigated, leaving the caller to use the returned
 * Route. Paths come from ServicePaths.AppPath, except the secret-area RN route, which reuses
 * SecretareaRouter's rnServicePath.
 */
package com.valdavel.componentservice.service;

import com.valdavel.componentservice.routerproxy.routes.SecretareaRouter;
import com.valdavel.router.Route.RouteBuilder;

/**
 * 对外提供Service接口
 */

public final class AppServiceFactory {
    /**
     * Private so the class is used only through its static methods.
     */
    private AppServiceFactory() {
    }


    /**
     * @return 朋友圈对外接口
     */
    public static com.valdavel.router.Route createCircleOfFriend() {
        return new RouteBuilder(ServicePaths.AppPath.circleOfFriendPath).build();
    }

    /**
     * @return 订机票模块对外接口
     */
    public static com.valdavel.router.Route createDjdPlane() {
        return new RouteBuilder(ServicePaths.AppPath.djdPlanePath).build();
    }

    /**
     * 创建聊天对外接口
     *
     * @return 聊天对外接口
     */
    public static com.valdavel.router.Route createChat() {
        return new RouteBuilder(ServicePaths.AppPath.chatPath).build();
    }

    /**
     * 会员对外接口
     *
     * @return 会员对外接口
     */
    public static com.valdavel.router.Route createMembership() {
        return new RouteBuilder(ServicePaths.AppPath.membershipPath).build();
    }

    /**
     * @return newTravel工具对外接口
     */
    public static com.valdavel.router.Route createNewTravelUtils() {
        return new RouteBuilder(ServicePaths.AppPath.newTravelUtilsPath).build();
    }

    /**
     * 秘密花园对外接口
     */
    public static com.valdavel.router.Route createSecretAreaService() {
        return new RouteBuilder(ServicePaths.AppPath.secretAreaServicePath).build();
    }

    /**
     * 秘密花园Rn
     */
    public static com.valdavel.router.Route createSecretareaRnService() {
        // Reads the path from SecretareaRouter.SecretareaPaths rather than ServicePaths, so moving
        // that constant affects both classes.
        return new RouteBuilder(SecretareaRouter.SecretareaPaths.rnServicePath).build();
    }

    /**
     * tangram virtual对外接口
     */
    public static com.valdavel.router.Route createVirtualTangram() {
        return new RouteBuilder(ServicePaths.AppPath.tangramVirtualPath).build();
    }


}
