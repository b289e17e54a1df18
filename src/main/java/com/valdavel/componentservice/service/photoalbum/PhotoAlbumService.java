/*
 * Declares an ARouter provider with one call, openAlbum, given a referer string.
 */
package com.valdavel.componentservice.service.photoalbum;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface PhotoAlbumService extends IProvider {
    void openAlbum(String referer);
}
