/*
 * Opens the single React Native main path with a url, optionally adding otherUserId or cardNum.
 * The openers are instance methods on a class marked BindProxy, so they need an instance to call.
 */
package com.valdavel.componentservice.routerproxy.routes;

import com.valdavel.componentservice.routerproxy.BaseRouteProxy;
import com.valdavel.componentservice.routerproxy.annotation.BindProxy;
import com.valdavel.router.Route.RouteBuilder;

@BindProxy
public class ReactNativeRouter extends BaseRouteProxy {

    public interface ReactNativePaths {
        String mainPath = "/rn/com/valdavel/rn/ui/main";
    }

    /**
     * Only url is sent. The two variants below each add one more String key.
     */
    public void openMain(String url) {
        new RouteBuilder(ReactNativePaths.mainPath)
                .withParam("url", url)
                .build()
                .navigate();
    }

    public void openMainWithOtherUser(String url, String otherUserId) {
        new RouteBuilder(ReactNativePaths.mainPath)
                .withParam("url", url)
                .withParam("otherUserId", otherUserId)
                .build().navigate();
    }

    public void openMainWithCard(String url, String cardNum) {
        new RouteBuilder(ReactNativePaths.mainPath)
                .withParam("url", url)
                .withParam("cardNum", cardNum)
                .build().navigate();
    }

}
