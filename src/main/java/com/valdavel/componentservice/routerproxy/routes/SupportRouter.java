/*
 * Static navigation helpers for the support module's login, account binding, activation and
 * password screens, each building a route from a SupportPaths constant, attaching typed extras and
 * navigating. Two methods differ: openSettingPwd and openChangePwd add optional strings only when
 * they are non-empty, and openChangePwd can open its screen for a result on a given activity.
 * openBeforeLogin breaks the pattern by delegating to AppRouteProxy.
 */
package com.valdavel.componentservice.routerproxy.routes;

import android.app.Activity;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valdavel.router.Route.RouteBuilder;
import com.valdavel.componentservice.routerproxy.annotation.BindProxy;

import java.util.ArrayList;

@BindProxy
public final class SupportRouter {
    public static void openBeforeLogin(){
        // Delegates instead of building a route here; beforeLoginPath in SupportPaths is not read
        // by this method.
        AppRouteProxy.openBeforeLoginPage();
    }

    public static void openLogin(){
        new RouteBuilder(SupportRouter.SupportPaths.loginPath).build().navigate();
    }

    public static void openBindingSelect(String key, String phone){
        new RouteBuilder(SupportPaths.bindingSelectPath).withString("key",key).withString("phone",phone).build().navigate();
    }

    public static void openBinding(String key, String phone){
        new RouteBuilder(SupportPaths.bindingPath).withString("key",key).withString("phone",phone).build().navigate();
    }

    public static void openManager(){
        new RouteBuilder(SupportPaths.managerPath).build().navigate();
    }

    public static void openAssociation(String cardNum, @Nullable String key, @Nullable String userId){
        // key and userId are marked @Nullable and are passed to withString unconditionally, unlike
        // openSettingPwd, which leaves empty values out.
        new RouteBuilder(SupportPaths.associationPath).withString("cardNum",cardNum).withString("key",key).withString("userId",userId).build().navigate();
    }

    public static void openActivation(Parcelable data){
        new RouteBuilder(SupportPaths.activationPath).withParcelable("data",data).build().navigate();
    }

    public static void openSettingPwd(@Nullable String key, String phone, @Nullable String cardNum, @Nullable String userId, @Nullable String memberShipId){
        RouteBuilder builder = new RouteBuilder(SupportPaths.settingPwdPath);
        // TextUtils.isEmpty is true for both null and "", so an omitted or blank value produces no
        // extra at all; phone, by contrast, is always added.
        if (!TextUtils.isEmpty(key)) {
            builder.withString("key", key);
        }
        builder.withString("phone", phone);
        if (!TextUtils.isEmpty(cardNum)) {
            builder.withString("cardNum", cardNum);
        }
        if (!TextUtils.isEmpty(userId)) {
            builder.withString("userId", userId);
        }
        if (!TextUtils.isEmpty(memberShipId)) {
            builder.withString("memberShipId", memberShipId);
        }
        builder.build().navigate();
    }

    public static void openInactivated(ArrayList<? extends Parcelable> data){
        // The list is passed whole under the key "data" via withParcelableArrayList;
        // openActivation and openMultipleChangePwd use the same key for a single Parcelable.
        new RouteBuilder(SupportPaths.inactivatedPath).withParcelableArrayList("data",data).build().navigate();
    }

    public static void openMultipleChangePwd(Parcelable data){
        new RouteBuilder(SupportPaths.multipleChangePwdPath).withParcelable("data",data).build().navigate();
    }

    public static void openChangePwd(Activity activity, boolean hideCancel, int requestCode, @Nullable String token, @Nullable String userId){
        RouteBuilder builder = new RouteBuilder(SupportPaths.changePwdPath)
                .withBoolean("hideCancel",hideCancel);
        // token and userId are only attached when non-empty, matching openSettingPwd.
        if (!TextUtils.isEmpty(token)) {
            builder.withString("token",token);
        }
        if (!TextUtils.isEmpty(userId)) {
            builder.withString("userId",userId);
        }
        // requestCode为-1时不需要返回结果
        if(requestCode == -1) {
            builder.build().navigate();
        }else{
            // Any other code, for example 100, becomes navigateForResult(activity, 100), so
            // activity is read only on this branch.
            builder.build().navigateForResult(activity,requestCode);
        }
    }

    public static void openActivationSuccess(String memberShipId){
        new RouteBuilder(SupportPaths.activationSuccessPath).withString("memberShipId",memberShipId).build().navigate();
    }

    /**
     * Paths of the support module's screens, all under /support/com/valdavel/blsupport/ui/.
     * bindingSelectPath and multipleChangePwdPath add a further segment below the path of a
     * related screen.
     */
    public interface SupportPaths {
        String beforeLoginPath = "/support/com/valdavel/blsupport/ui/beforeLogin";
        String bindingSelectPath = "/support/com/valdavel/blsupport/ui/binding/select";
        String bindingPath = "/support/com/valdavel/blsupport/ui/binding";
        String associationPath = "/support/com/valdavel/blsupport/ui/association";
        String managerPath = "/support/com/valdavel/blsupport/ui/manager";
        String activationPath = "/support/com/valdavel/blsupport/ui/activation";
        String activationSuccessPath = "/support/com/valdavel/blsupport/ui/activationSuccess";
        String settingPwdPath = "/support/com/valdavel/blsupport/ui/settingPwd";
        String inactivatedPath = "/support/com/valdavel/blsupport/ui/inactivated";
        String multipleChangePwdPath = "/support/com/valdavel/blsupport/ui/multiple/changepwd";
        String changePwdPath = "/support/com/valdavel/blsupport/ui/changepwd";
        String loginPath = "/support/com/valdavel/blsupport/ui/login";
    }
}
