/*
 * Returns a built, un-navigated Route for the photo album home path in ServicePaths; the private
 * constructor blocks instances.
 */
package com.valdavel.componentservice.service;

import com.valdavel.router.Route.RouteBuilder;

public class PhotoAlbumFactory {
    private PhotoAlbumFactory() {
    }


    /**
     * @return 相册模块对外接口
     */
    public static com.valdavel.router.Route createPhotoAlbumHome() {
        return new RouteBuilder(ServicePaths.PhotoAlbumPath.path).build();
    }

}
