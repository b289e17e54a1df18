/*
 * Holds coupon and privilege endpoint URLs that are built once, at class load, from the gateway
 * host, so later changes to ApiEndpoints.gatewayUrl do not reach them. The static block runs after
 * the field initializers and picks the privilege page for the online or the test environment.
 */
package com.valdavel.starcard.coupon;

import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.v2.ApiUrls;

public class CouponUrls {
    public static String baseUrl = ApiEndpoints.gatewayUrl+"/coupon";
    // 获取星卡的优惠券列表
    public static String couponListUrl = baseUrl+"/remote/couponUser/list";
    public static String promoteUrl = baseUrl+"/remote/promote/getPromoteForApp";
    public static String usableCouponListUrl = baseUrl+"/remote/couponUser/usableCouponList";
    public static String receivedCouponListUrl = baseUrl+"/remote/couponUser/getCouponReceived";
    public static String getCouponUrl = baseUrl+"/remote/couponUser/getCoupon";
    public static String privilegeListUrl = baseUrl+"/remote/privilege/privilegeList";

    public static  String privilegePageUrl = "http://testweb.vendor.example/hd/privilegeCard/privilege.html";

    static {
        if(ApiUrls.isOnlineEnvironment()){//上线
            privilegePageUrl = "https://static.vendor.example/hd/privilegeCard/privilege.html";
        }else {
            privilegePageUrl = "http://testweb.vendor.example/hd/privilegeCard/privilege.html";
        }
    }
}
