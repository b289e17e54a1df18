/*
 * Guards, then forwards. A null bean or an empty url returns without doing anything. Otherwise the
 * url goes unchanged to RouterHelper.openUri, which does the in-app or web dispatch. context is
 * accepted but never used.
 */
package com.valdavel.starcard.datetime;

import android.content.Context;
import android.text.TextUtils;

import com.valdavel.componentservice.router.RouterHelper;
import com.valdavel.starcard.beans.HomeIndexBean;

/**
 * Opens what a home tile (top menu, paged icon, banner or bottom card) points at. The tile's url
 * decides: an in-app dit:// link goes to its route, an http(s) link opens in the web container.
 * Blank padding tiles (no url) do nothing.
 */
public class HomeIndexNavigator {

    public static void handleHomeIndexClick(Context context, HomeIndexBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getUrl())) {
            return;
        }
        RouterHelper.openUri(bean.getUrl());
    }
}
