/*
 * Holds the endpoint addresses used by the membership code. Most are built by appending a path to
 * ApiEndpoints.gatewayUrl, and a few are fixed static pages. The fields are static and computed
 * when the class first loads, so a later change to ApiEndpoints.gatewayUrl does not reach them.
 * They are also public and non-final, so any code can reassign them.
 */
package com.valdavel.starcard.membership.repo;

import com.valdavel.basiclibrary.http.ApiEndpoints;

public class MbApiUrls {
    /**
     * Same path as MbApi.getUserInfo. This absolute form is what MbApiUtils.fetchUserInfo sends
     * its plain OkHttp request to.
     */
    public static String userInfoUrl = ApiEndpoints.gatewayUrl + "/vip/v1/index/getUserInfo";

    public static String categoryListUrl = ApiEndpoints.gatewayUrl + "/vip/v1/category/list";

    public static String moduleListUrl = ApiEndpoints.gatewayUrl + "/vip/v1/module/list";

    /**
     * MbApiUtils.getModuleList posts to this address, not to moduleListUrl.
     */
    public static String moduleVersionControlUrl = ApiEndpoints.gatewayUrl + "/vip/v1/module/listAppVersionControl";

    public static String userLevelByCardNumUrl = ApiEndpoints.gatewayUrl + "/vip/v1/userLevel/queryByCardNum";

    public static String levelListUrl = ApiEndpoints.gatewayUrl + "/vip/v1/level/list";

    public static String membershipListUrl = ApiEndpoints.gatewayUrl + "/vip/v2/membership/list";

    public static String privilegeListUrl = ApiEndpoints.gatewayUrl + "/vip/v1/privilege/list";

    public static String levelRatioUrl = ApiEndpoints.gatewayUrl + "/vip/v1/levelDetail/ratio";

    public static String upgradeUrl = ApiEndpoints.gatewayUrl + "/vip/v1/index/upgrade";

    public static String levelDetailListUrl = ApiEndpoints.gatewayUrl + "/vip/v1/levelDetail/list";

    public static String recordSortUrl = ApiEndpoints.gatewayUrl + "/vip/v1/userLevelRecord/getSort";

    /**
     * Same gateway as the others, but under a different service prefix.
     */
    public static String upgradeCardStyleUrl = ApiEndpoints.gatewayUrl + "/cmsserver/remote/card/style/getUpgradeCardStyle";

    /**
     * MbApiUtils.getPrivileges posts to this address.
     */
    public static String membershipPrivilegeUrl = ApiEndpoints.gatewayUrl + "/vip/v1/membership/getPrivilege";

    /**
     * Unlike the gateway fields, this and the next three are complete fixed addresses that do not
     * depend on ApiEndpoints.
     */
    public static String membershipRuleUrl = "http://static.cardhub.example/app/membership-rule.html";

    public static String privacyPolicyUrl = "http://static.cardhub.example/app/privacy-policy.html";

    public static String marketingUrl = "https://static.cardhub.example/marketing/2052/v2/dd865f73-5c3f-43ac-b707-c08359252cb5.html";

    public static String profileUrl = "https://static.cardhub.example/membership/profile.html";

    public static String promoteModuleUrl = ApiEndpoints.gatewayUrl + "/vip/v1/promoteModule/getPromoteModule";

    public static String membershipModuleVoUrl = ApiEndpoints.gatewayUrl + "/vip/v1/promoteModule/getMembershipModuleVo";

    public static String queryMembershipFeeUrl = ApiEndpoints.gatewayUrl + "/oc/v2.0/order/queryMemberShipFee";

}
