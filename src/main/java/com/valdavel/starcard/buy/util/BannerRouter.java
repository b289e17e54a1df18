/*
 * Turns a tap on a home carousel banner into navigation. handleBannerClick prefers the banner's
 * route string and opens it through RouterHelper. Without a route string, it switches on the
 * numeric click type: type 2 opens a goods detail page by product id. Types other than 1 and 2 go
 * through handleJumpLink, which dispatches on the jump-link code of a HomeBannersBean built from
 * the banner's profile. StringUtils here is the imported library class, not the same-package one,
 * because a single-type import shadows types of the current package.
 */
package com.valdavel.starcard.buy.util;

import android.content.Context;
import android.text.TextUtils;

import com.valdavel.basiclibrary.bean.BannerBean;
import com.valdavel.basiclibrary.utils.StringUtils;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.componentservice.router.RouterHelper;
import com.valdavel.componentservice.routerproxy.RouterProxy;
import com.valdavel.componentservice.routerproxy.routes.CommerceRouter;
import com.valdavel.starcard.buy.bean.HomeBannersBean;
import com.valdavel.starcard.recharge.ui.RechargeCenterAc;

/**
 * 首页轮播图路由
 */
public class BannerRouter {

    public static void handleBannerClick(Context context,BannerBean banner){
        if (banner == null || StringUtils.isEmpty(""+banner.getClickType())){
            return;
        }
        // 检查跳转链接
        String url = banner.getRouteParams();
        // A non-empty route string wins, and the click type is then not consulted at all.
        if (!TextUtils.isEmpty(url)) {
            RouterHelper.openUri(url);
            return;
        }

        switch (banner.getClickType()){
            case 1:
                //链接
                openLink(context,banner);
                 break;
            case 2:
                //商品
                openProduct(context,banner);
                break;
                default:
                    // Any click type other than 1 or 2, for example 3, lands here.
                    handleJumpLink(context,new HomeBannersBean(banner.getProfile()));
                break;

        }
    }

    private static void openLink(Context context,BannerBean banner){
        if (StringUtils.isEmpty(banner.getLink())||StringUtils.isEmpty(banner.getTitle())){
            return;
        }
    }

    private static void openProduct(Context context,BannerBean banner){
        if (StringUtils.isEmpty(""+banner.getPid())){
            return;
        }
        CommerceRouter.openGoodsDetail(""+banner.getPid());
    }

    private static void handleJumpLink(Context context,HomeBannersBean homeBannersBean){
        if (StringUtils.isEmpty(""+homeBannersBean.getJumpLink())){
            return;
        }
        // The string switch compares with equals, so only the exact texts 1, 2 and 3 match; code 3
        // is matched but does nothing.
        switch (homeBannersBean.getJumpLink()){
            case "1":
                RouterProxy.getRouter(CommerceRouter.class).openNewSelection();
              break;
            //充值中心
            case "2":
                // This is the only branch in the class that uses the context.
                RechargeCenterAc.start(context);
              break;
            case "3":
              break;
            default:
                ToastUtils.showLong("");
              break;
        }
    }
}
