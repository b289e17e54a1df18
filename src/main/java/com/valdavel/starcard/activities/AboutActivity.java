/*
 * Shows an about screen with the app name followed by the installed version name, plus a back row
 * that closes it. The base class calls onCreateView to inflate the layout and initView to fill in
 * the version text; start opens this screen from any context.
 */
package com.valdavel.starcard.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.starcard.R;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    protected void initView() {
        mTvVersion.setText("星卡 V" + AppUtils2.getAppVersionName());
    }

    @OnClick(R.id.ll_back)
    void click(View view) {
        // Only the back row is wired to this handler, so the id check passes for every click that
        // reaches it.
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }

    @Override
    protected void onCreateView() {
        isSetStatusBar = false;
        if (Build.VERSION.SDK_INT >= 21) {
            AppUtils2.setTransparentStatusBar(this);
        }
        setContentView(R.layout.activity_about);
    }

    @Override
    protected boolean initData() {
        return false;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected boolean isCountFragment() {
        return false;
    }
}
