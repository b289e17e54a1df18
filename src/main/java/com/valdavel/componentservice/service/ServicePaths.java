/*
 * Holds the route path strings read by the service factories, grouped in one nested interface per
 * module. As interface fields they are implicitly public, static and final.
 */
package com.valdavel.componentservice.service;

public interface ServicePaths {
    /**
     * App的service path
     */
    interface AppPath {
        /**
         * AppServiceFactory reads its paths from these entries, except the secret-area RN path,
         * which it takes from SecretareaRouter instead.
         */
        String circleOfFriendPath = "/app/com/valdavel/dit/communication/circleOfFriend";
        String cashierPath = "/app/com/valdavel/dit/communication/cashier";
        String djdPlanePath = "/app/com/valdavel/dit/communication/djdPlane";
        String chatPath = "/app/com/valdavel/dit/communication/chat";
        String membershipPath = "/app/com/valdavel/dit/communication/membership";
        String newTravelUtilsPath = "/app/com/valdavel/dit/newTravel/utils";
        String secretAreaServicePath = "/app/com/valdavel/dit/communication/secretAreaService";
        String tangramVirtualPath = "/app/com/valdavel/dit/tangram/virtaual";

    }

    /**
     * Cardmanager的service path
     */
    interface CardManagerPath {
        /**
         * Single-path modules all use the field name path, so callers tell them apart only by the
         * enclosing interface, for example CardManagerPath.path versus PayPath.path.
         */
        String path = "/blsupport/com/valdavel/prophet/communication/cardManager";
    }

    /**
     * GoldTip的service path
     */
    interface GoldTipPath {
        String path = "/gold/com/valdavel/gold/widget/goldUseTipFragment";
    }
    /**
     * Prophet的service path
     */
    interface ProphetPath {
        String path = "/prophet/com/valdavel/prophet/communication/home";
    }

    /**
     * photoalbum的service path
     */
    interface PhotoAlbumPath {
        String path = "/photoAlbum/com/valdavel/photoalbum/communication/home";
    }

    /**
     * Pay的service path
     */
    interface PayPath {
        String path = "/pay/com/valdavel/paylib/pay";
    }

}
