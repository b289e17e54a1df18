package com.valdavel.componentservice.router;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.PathReplaceService;
import com.valdavel.basiclibrary.utils.LogUtils;

/**
 * ARouter finds this service by its route; ARouter passes navigation paths and uris through it
 * before routing.
 */
@Route(path = "/path/replace")
public class PathReplaceServiceImpl implements PathReplaceService {

    private static final String TAG = "PathReplaceServiceImpl";

    /**
     * For normal path.
     *
     * @param path raw path
     */
    @Override
    public String forString(String path) {
        // Plain path strings are never rewritten; only uri navigation consults RouteRedirects.
        return path;
    }

    /**
     * For uri type.
     *
     * @param uri raw uri
     */
    @Override
    public Uri forUri(Uri uri) {
        // An empty path has nothing to look up.
        if (TextUtils.isEmpty(uri.getPath())) {
            return uri;
        }

        // Exact path lookup. Scheme, host and query survive buildUpon, e.g. "/gold/home" becomes
        // "/gold/com/valdavel/gold/newGoldHome".
        String replacement = RouteRedirects.redirects.get(uri.getPath());
        if (TextUtils.isEmpty(replacement)) {
            return uri;
        }

        LogUtils.info(TAG, "uri-->" + uri.buildUpon().path(replacement).build().toString());
        return uri.buildUpon().path(replacement).build();
    }

    /**
     * 初始化阿尔启动时候调用
     *
     * @param context
     */
    @Override
    public void init(Context context) {
        LogUtils.info(TAG, "init");
    }
}
