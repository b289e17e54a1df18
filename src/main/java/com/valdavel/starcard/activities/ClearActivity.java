/*
 * Clears login state and global data, then returns the app to the pre-login page. When started
 * with toHome set, it instead opens NewHomeActivity and clears nothing. All of this happens in
 * initData; the view hooks are empty.
 */
package com.valdavel.starcard.activities;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.valdavel.analysis.AnalyticsReporter;
import com.valdavel.basiclibrary.manager.AppManager;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.dbBeans.ConfigBean;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.mbdata.MbGlobalData;
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.componentservice.routerproxy.routes.SupportRouter;

/**
 * 清除掉一些全局变量，缓存，数据库
 */
@Route(path = "/app/com/valdavel/dit/activities/clear"
        , extras = 1)
public class ClearActivity extends BaseActivity {

    private static final String TAG = "ClearActivity";


    @Override
    protected void initView() {

    }


    @Override
    protected void onCreateView() {

    }

    @Override
    protected boolean initData() {
        if (getIntent().getBooleanExtra("toHome",false)) {
            Intent intent = new Intent(ClearActivity.this, NewHomeActivity.class);
            startActivity(intent);
            finish();
            return false;
        }
        MbGlobalData.clear();
        AnalyticsReporter.reset();
        SharedPrefsHelper.setToken("");
        SharedPrefsHelper.resetPreservingConfig();
        // selfStop is recorded as true in the config database, together with the current image
        // host.
        ConfigManager.getInstance().save(new ConfigBean("selfStop", true));
        ConfigManager.getInstance().save(new ConfigBean("DEFAULT_IMAGE_HOST", ApiEndpoints.imageBaseUrl));//环境重置
        // Written after SharedPrefsHelper.clear() so the values survive the reset.
        SharedPrefsHelper.writeString("app_default_host", ApiEndpoints.appHost);//环境重置
        SharedPrefsHelper.writeString("app_default_gw_host", ApiEndpoints.gatewayUrl);//环境重置

        // Finishes every tracked activity except ClearActivity itself, which stays alive until it
        // has opened the pre-login route and then finishes last.
        for (int i = 0; i < AppManager.activityStack.size(); i++) {
            Activity stackActivity = AppManager.activityStack.get(i);
            LogUtils.info(TAG, "name-->" + stackActivity.getClass().getSimpleName());
            if (!(stackActivity instanceof ClearActivity)) {
                stackActivity.finish();
            }
        }
        SupportRouter.openBeforeLogin();
        finish();
        return false;
    }

    @Override
    protected boolean isCountFragment() {
        return false;
    }
}
