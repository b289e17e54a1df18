/*
 * Static entry points that open screens of the secret-area module through the router. Each method
 * builds a route for one SecretareaPaths constant, attaches its arguments as typed extras under
 * fixed string keys, and calls navigate. The WithTask variants target the same path as their plain
 * counterparts and only add the isRn flag and taskId, so both forms reach one destination with
 * different extras. getFriendListFragment is the one method that uses the value navigate returns,
 * turning it into a Fragment. The class holds no state, so calls can be made in any order.
 */
package com.valdavel.componentservice.routerproxy.routes;

import android.support.v4.app.Fragment;

import com.ninetripods.aopermission.permissionlib.annotation.NeedPermission;
import com.valdavel.router.Route.RouteBuilder;
import com.valdavel.componentservice.routerproxy.BaseRouteProxy;

public class SecretareaRouter extends BaseRouteProxy {

    /**
     * 选择本地内容
     * @param choice 选择的参数,int型
     */
    @NeedPermission({"permission_camera", "permission_storage"})
    public static void openSelectedLocalContent(int choice) {
        // Annotated as needing both the camera and storage permissions before the route is opened;
        // the choice value is passed on under the key "choice".
        new RouteBuilder(SecretareaPaths.selectedLocalContentPath)
                .withInt("choice", choice)
                .build()
                .navigate();
    }

    /**
     * 选择本地内容
     * @param choice 选择的参数,int型
     * @param isRn isRn参数
     */
    @NeedPermission({"permission_camera", "permission_storage"})
    public static void openSelectedLocalContentWithTask(int choice, boolean isRn, String taskId) {
        // Same path and permission annotation as openSelectedLocalContent, with isRn and taskId
        // added; a null taskId is handed to withString as it is.
        new RouteBuilder(SecretareaPaths.selectedLocalContentPath)
                .withInt("choice", choice)
                .withBoolean("isRn", isRn)
                .withString("taskId", taskId)
                .build()
                .navigate();
    }

    /**
     * 发布评论
     * @param isImage 是否为图片
     * @param uriPath uri路径
     */
    public static void startPushComment(String uriPath, boolean isImage) {
        new RouteBuilder(SecretareaPaths.pushCommentPath)
                .withString("uriPath", uriPath)
                .withBoolean("isImage", isImage)
                .build()
                .navigate();
    }

    /**
     * 发布评论
     * @param isImage 是否为图片
     * @param uriPath uri路径
     * @param isRn isRn参数
     */
    public static void startPushCommentWithTask(String uriPath, boolean isImage, boolean isRn, String taskId) {
        new RouteBuilder(SecretareaPaths.pushCommentPath)
                .withString("uriPath", uriPath)
                .withBoolean("isImage", isImage)
                .withBoolean("isRn", isRn)
                .withString("taskId", taskId)
                .build()
                .navigate();
    }

    /**
     * 单个播放
     * @param isImage 是否为图片
     * @param uriPath uri路径
     */
    public static void startSinglePlay(boolean isImage, String uriPath) {
        // Parameter order here is isImage then uriPath, the reverse of startPushComment, while the
        // extra keys stay "uriPath" and "isImage".
        new RouteBuilder(SecretareaPaths.singlePlayPath)
                .withString("uriPath", uriPath)
                .withBoolean("isImage", isImage)
                .build()
                .navigate();
    }

    /**
     * 好友列表Fragment
     * @return 路由结果不是Fragment时返回null
     */
    public static Fragment getFriendListFragment() {
        // The Object returned by navigate is kept here instead of being discarded, since this path
        // is a fragment path rather than an activity path.
        Object object = new RouteBuilder(SecretareaPaths.friendListFragmentPath)
                .build()
                .navigate();
        // instanceof is false for null as well as for any non-Fragment result, so a failed or
        // mismatched lookup yields null instead of a ClassCastException.
        return object instanceof Fragment ? (Fragment) object : null;
    }

    public static void handleChoice(int choice) {
    }

    /**
     * RechargeStep2Activity
     */
    public static void startRechargeStep2(String womens) {
        // Steps 2, 3 and 4 share one shape: the same womens string is forwarded under the key
        // "womens", and only the target path changes.
        new RouteBuilder(SecretareaPaths.rechargeStep2Path)
                .withString("womens",womens)
                .build()
                .navigate();
    }

    /**
     * RechargeStep3Activity
     */
    public static void startRechargeStep3(String womens) {
        new RouteBuilder(SecretareaPaths.rechargeStep3Path)
                .withString("womens",womens)
                .build()
                .navigate();
    }

    /**
     * RechargeStep4Activity
     */
    public static void startRechargeStep4(String womens) {
        new RouteBuilder(SecretareaPaths.rechargeStep4Path)
                .withString("womens",womens)
                .build()
                .navigate();
    }

    public static void handleWomens(String womens) {
    }

    /**
     * @param path video path
     * @param w video width
     * @param h video height
     */
    public static void startSingleVideo(String path, int w, int h) {
        // The w and h arguments travel under the keys "width" and "height", so the destination
        // must read those names, not the parameter names.
        new RouteBuilder(SecretareaPaths.singleVideoPath)
                .withString("path",path)
                .withInt("width",w)
                .withInt("height",h)
                .build()
                .navigate();
    }

    /**
     * @param userId user id
     */
    public static void startDynamic(String userId, String index) {
        // index is passed as a String extra, not an int, so the destination reads it with a string
        // getter.
        new RouteBuilder(SecretareaPaths.dynamicPath)
                .withString("userId",userId)
                .withString("index",index)
                .build()
                .navigate();
    }

    public static void startEntranceRouter() {
        // No extras are attached; the entrance screen gets only its path.
        new RouteBuilder(SecretareaPaths.entranceRouterPath)
                .build()
                .navigate();
    }

    /**
     * Route paths of the secret-area module. Each is /secretarea/, then the kind (activity,
     * fragment or provider), then a class path. AppServiceFactory also reads rnServicePath from
     * here.
     */
    public interface SecretareaPaths {
        String secretareaHomePath = "/secretarea/activity/com/valdavel/secretarea/activities/SecretareaHomeActivity";
        String pushCommentPath = "/secretarea/activity/com/valdavel/secretarea/activities/SecretarePushCommentActivity";
        String selectedLocalContentPath = "/secretarea/activity/com/valdavel/secretarea/activities/SelectedLocalContentActivity";
        String singlePlayPath = "/secretarea/activity/com/valdavel/secretarea/activities/SecretareaSinglePlayActivity";
        String friendListFragmentPath = "/secretarea/fragment/com/valdavel/secretarea/fragments/SecretareaFriendListFragment";


        /**
         * Recharge path
         */
        String rechargeStep1Path = "/secretarea/activity/com/ultimavip/secretarea/activities/SecretareaRechargeStep1Activity";
        String rechargeStep2Path = "/secretarea/activity/com/ultimavip/secretarea/activities/SecretareaRechargeStep2Activity";
        String rechargeStep3Path = "/secretarea/activity/com/ultimavip/secretarea/activities/SecretareaRechargeStep3Activity";
        String rechargeStep4Path = "/secretarea/activity/com/ultimavip/secretarea/activities/SecretareaRechargeStep4Activity";

        String rnServicePath = "/secretarea/provider/com/valdavel/secretarea/services/SecretareaRnServiceImpl";
        String singleVideoPath = "/secretarea/activity/com/valdavel/secretarea/activities/SingleVideoActivity";
        String dynamicPath = "/secretarea/activity/com/valdavel/secretarea/activities/SecretareaDynamicActivity";
        String entranceRouterPath = "/secretarea/activity/com/valdavel/secretarea/activities/SecretareaEntreanceRouterActivity";
    }
}
