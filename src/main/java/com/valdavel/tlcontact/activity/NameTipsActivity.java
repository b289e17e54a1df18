/*
 * Shows a page of notes on filling in names that closes when its content area is tapped. Because
 * finish is overridden, closing it by any path plays a slide-out-to-bottom exit animation.
 */
package com.valdavel.tlcontact.activity;

import android.os.Bundle;
import android.view.View;

import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.tlcontact.R;

/**
 * 填写姓名注意事项
 */

public class NameTipsActivity extends BaseActivity {
    @Override
    protected void onCreateView() {
        setContentView(R.layout.travel_activity_name_tips);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole content container acts as the close button, so a tap anywhere inside it ends
        // the page.
        findView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so these transition animations apply to the exit, whether it
        // came from the tap or from any other call to finish.
        overridePendingTransition(R.anim.activity_static, R.anim.slide_out_bottom);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean initData() {
        return false;
    }

    @Override
    protected boolean isCountFragment() {
        return false;
    }
}
