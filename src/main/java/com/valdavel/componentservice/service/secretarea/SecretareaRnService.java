/*
 * Declares an ARouter provider contract. Its lifecycle calls (initRn, releaseRn, clearRnCache)
 * take no arguments. Its open calls take a Context, and most also take a page, module, URL, title,
 * width and height, or params and json strings.
 */
package com.valdavel.componentservice.service.secretarea;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SecretareaRnService extends IProvider {
    void initRn();
    void releaseRn();
    void clearRnCache();
    void openRnPage(Context context, String page);
    void openRnPageWithTitle(Context context, String page, String title);
    void openRnPageWithSize(Context context, String page, int width, int height);
    void openRnDebug(Context context);
    void openRnSettings(Context context);
    void openRnModule(Context context, String module);
    void openRnWithUrl(Context context, String url);
    void openRnWithParams(Context context, String params, String json);
}
