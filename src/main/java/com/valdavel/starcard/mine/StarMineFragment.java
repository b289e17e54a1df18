/*
 * Displays the current cache size and a masked phone number, and handles taps on five rows.
 * loadData fills the two labels, and click picks an action by view id. A cache clear moves
 * cacheState from 1 to 2 at once and to 3 one second later. setClearingState shows either the
 * progress bar or the size label, never both.
 */
package com.valdavel.starcard.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdavel.basiclibrary.base.BaseFragment;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.basiclibrary.utils.ThreadUtils;
import com.valdavel.componentservice.routerproxy.routes.AppRouteProxy;
import com.valdavel.starcard.R;
import com.valdavel.starcard.activities.AboutActivity;
import com.valdavel.starcard.datetime.CacheHelper;
import com.valdavel.starcard.datetime.LogoutDialogHelper;

public class StarMineFragment extends BaseFragment {

    @BindView(R.id.tv_cache_size)
    TextView mTvCacheSize;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_person_phone)
    TextView mTvPersonPhone;

    // 1为有缓存，2为正在清理缓存，3为没有缓存数据
    private int cacheState = 1;

    @Override
    protected boolean shouldTrack() {
        return false;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {
        try {
            // A failure while measuring the cache is only logged, so the phone label below is
            // still filled.
            mTvCacheSize.setText(CacheHelper.getCacheSize(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 隐藏手机号中间四位
        String phone = ConfigManager.getInstance().getConfig("user_phone").getValue();
        // isEmpty also covers a null value, and the length check keeps substring(7) from throwing.
        // For example, "12345678901" becomes "123****8901", and a 7-character value keeps only its
        // first three characters followed by the four asterisks.
        if (TextUtils.isEmpty(phone) || phone.length() < 7) {
            mTvPersonPhone.setText("");
        } else {
            mTvPersonPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @OnClick({R.id.ll_about, R.id.ll_service, R.id.ll_private, R.id.ll_clear_cache, R.id.tv_outlogin})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ll_about:
                AboutActivity.start(getContext());
                break;

            case R.id.ll_service:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
                break;

            case R.id.ll_private:
                AppRouteProxy.openWebview("https://app.example/m/privacy.html", "", 0);
                break;

            case R.id.ll_clear_cache:
                // Only state 1 starts a clear; taps while clearing (2) or afterwards (3) do
                // nothing. Nothing in this class sets the state back to 1, so only a new instance
                // can clear again.
                if (cacheState == 1) {
                    CacheHelper.clearCache(getContext());
                    cacheState = 2;
                    setClearingState(true);
                    // After 1000 ms the label is set to "0.00M" whatever the clear actually freed,
                    // and the progress bar is hidden again.
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cacheState = 3;
                            setClearingState(false);
                            mTvCacheSize.setText("0.00M");
                        }
                    }, 1000);
                }
                break;

            case R.id.tv_outlogin:
                LogoutDialogHelper.showLogoutDialog(getBaseActivity());
                break;

        }
    }

    /**
     * Passing true hides the size label behind the progress bar; passing false does the reverse.
     */
    private void setClearingState(boolean clearing) {
        ViewUtils.setVisible(progress, clearing);
        ViewUtils.setVisible(mTvCacheSize, !clearing);
    }
}
