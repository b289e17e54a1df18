/*
 * Holds the photo album route paths bootPagePath and mainPath, in a class built on the shared
 * BaseRouteProxy base.
 */
package com.valdavel.componentservice.routerproxy.routes;

import com.valdavel.componentservice.routerproxy.BaseRouteProxy;

public class PhotoAlbumRouter extends BaseRouteProxy {

    public interface PhotoAlbumPaths {
        String bootPagePath = "/photoAlbum/bootPage";
        String mainPath = "/photoAlbum/main";
    }

    public static void openBootPage() {

    }

    public static void openMainAlbum() {

    }

}
