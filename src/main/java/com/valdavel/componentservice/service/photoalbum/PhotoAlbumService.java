package com.valdavel.componentservice.service.photoalbum;

import com.alibaba.android.arouter.facade.template.d;

/**
 * Opens the album; the referer string is the only input.
 */
public interface PhotoAlbumService extends d {
    void openAlbum(String referer);
}
