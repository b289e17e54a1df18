/*
 * Shows the membership activation success screen. The jump button closes the activity, and the
 * badge image is chosen from membershipId, which ARouter fills from the "memberShipId" extra and
 * which must be injected before initView reads it. The presenter adds no behavior of its own.
 */
package com.valdavel.blsupport.ui.activation.success;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.valdavel.blsupport.R;
import com.valdavel.framework.base.FrameworkBaseActivity;

@Route(path = "/support/com/valdavel/blsupport/ui/activationSuccess")
public final class ActivationCardSuccessActivity extends FrameworkBaseActivity
        implements ActivationCardSuccessContract.ActivationCardSuccessView {

    @Autowired(name = "memberShipId")
    String membershipId;
    @BindView(2131427404)
    Button mBtnJump;
    @BindView(2131427553)
    ImageView mImgVersion;

    @NonNull
    @Override
    public ActivationCardSuccessContract.ActivationCardSuccessPresenter createPresenter() {
        return new ActivationCardSuccessPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.blsupport_activation_card_successs;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Tapping the jump button closes the activity; it is the one listener this screen sets.
        mBtnJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Badge image for the activated membership level
        switch (membershipId == null ? "" : membershipId) {
            case "1":
                mImgVersion.setImageResource(R.drawable.support_activition_v1);
                break;
            case "2":
                mImgVersion.setImageResource(R.drawable.support_activition_v2);
                break;
            case "3":
                mImgVersion.setImageResource(R.drawable.support_activition_v3);
                break;
            // Any other value, e.g. "4" or a missing id, shows the v0 badge.
            default:
                mImgVersion.setImageResource(R.drawable.support_activition_v0);
                break;
        }
    }
}
