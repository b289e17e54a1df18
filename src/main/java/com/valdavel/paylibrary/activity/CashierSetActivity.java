/*
 * Lets the user view and change the cashier setting: a switch, and a seek bar whose value appears
 * as an amount in two labels. On start it fetches the current setting through PayAPI, caches its
 * usePwd code under KEY_USE_PWD in ConfigManager, and sets the switch and slider from it. Pressing
 * the top bar's back control sends the switch state and slider value through PayAPI, then closes
 * the screen whether the call succeeds or fails.
 */
package com.valdavel.paylibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.dbBeans.ConfigBean;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.basiclibrary.widgets.TopbarLayout;
import com.valdavel.paylibrary.R;
import com.valdavel.paylibrary.bean.CashierSetBean;
import com.valdavel.paylibrary.utils.PayAPI;

import java.util.TreeMap;

public class CashierSetActivity extends BaseActivity {


    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.iv_switch)
    ImageView mIvSwitch;
    @BindView(R.id.tv_set_price)
    TextView tvSetPrice;
    @BindView(R.id.tv_set_price_with_unit)
    TextView tvSetPriceWithUnit;
    @BindView(R.id.topbar)
    TopbarLayout topBar;

    /**
     * Stays null until loadSetting succeeds and parses; the back handler relies on that to skip
     * saving when nothing was loaded.
     */
    CashierSetBean setting;

    @Override
    protected void onCreateView() {
        setContentView(R.layout.paylib_activity_cashier_set);
    }

    @Override
    protected boolean initData() {
        return false;
    }

    @Override
    protected void initView() {
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: progress 30 shows "30元" in one label and "¥ 30" in the other.
                tvSetPrice.setText(progress + "元");
                tvSetPriceWithUnit.setText("¥ " + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //触碰
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //离开
            }
        });
        topBar.setTopbarOptListener(new TopbarLayout.TopbarOptListener() {
            @Override
            public void onBackClick() {
                //先设置一下数据
                if (setting == null) {
                    // Nothing was loaded, so there is no setting to write back.
                    finish();
                    return;
                }
                saveSetting();
            }
        });
        loadSetting();
    }

    @Override
    protected boolean isCountFragment() {
        return false;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CashierSetActivity.class));
    }

    @OnClick(R.id.iv_switch)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_switch) {
            //开关切换
            boolean isEnable = mIvSwitch.isSelected();
            int state = isEnable ? 1 : 2;
            // state is 1 when the switch is selected and 2 otherwise, so passing state == 2 flips
            // the switch: selected becomes unselected with the slider enabled, and the other way
            // round.
            updateSwitchState(state == 2);
        }
    }

    private void loadSetting() {
        PayAPI.getCashierSetInfo(this, new TreeMap<String, String>(), new PayAPI.OnResult() {
            @Override
            public void onSuccess(String result) {
                setting = JSON.parseObject(result, CashierSetBean.class);
                int limit;
                if (setting == null) return;
                limit = setting.getAllowAmount();
                int drift = setting.getUsePwd();

                // The raw code is cached before the branches, so it is stored even when none of
                // them matches.
                ConfigManager.getInstance().save(new ConfigBean("KEY_USE_PWD", drift));
                // usePwd picks the layout: 0 selects the switch and forces the slider to 100; 1
                // leaves the switch off with the slider at allowAmount; 2 selects it at
                // allowAmount. Any other value is only cached, leaving the views as they were.
                if (0 == drift) {
                    mSeekBar.setProgress(100);
                    updateSwitchState(true);
                    tvSetPrice.setText(mSeekBar.getProgress() + "元");
                    tvSetPriceWithUnit.setText("¥ " + mSeekBar.getProgress());
                } else if (1 == drift) {
                    mSeekBar.setProgress(limit);
                    updateSwitchState(false);
                    tvSetPrice.setText(limit + "元");
                    tvSetPriceWithUnit.setText("¥ " + limit);
                } else if (2 == drift) {
                    mSeekBar.setProgress(limit);
                    updateSwitchState(true);
                    tvSetPrice.setText(limit + "元");
                    tvSetPriceWithUnit.setText("¥ " + limit);
                }
            }

            // On failure setting stays null, so back closes the screen without saving.
            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * true selects the switch and both labels and disables the slider, so the amount can only be
     * dragged while the switch is off.
     */
    private void updateSwitchState(boolean isUsable) {
        mIvSwitch.setSelected(isUsable);
        mSeekBar.setEnabled(!isUsable);
        tvSetPrice.setSelected(isUsable);
        tvSetPriceWithUnit.setSelected(isUsable);
    }

    private void saveSetting() {
        svProgressHUD.a("设置中");
        boolean isEnable = mIvSwitch.isSelected();
        // This reverses the mapping that loadSetting reads: selected sends 2 and unselected sends
        // 1, so a loaded 0 is written back as 2. Example: switch selected with the slider at 50
        // sends "2" and "50".
        int state = isEnable ? 2 : 1;
        PayAPI.setCashierSetInfo(this, state + "", mSeekBar.getProgress() + "", new PayAPI.OnResult() {
            @Override
            public void onSuccess(String result) {
                svProgressHUD.h();
                // The cache is updated only after the server accepts the change, keeping
                // KEY_USE_PWD in step with what was saved.
                ConfigManager.getInstance().save(new ConfigBean("KEY_USE_PWD", state));
                updateSwitchState(state == 2);
                ToastUtils.showLong("设置成功");
                finish();
            }

            @Override
            public void onFailure() {
                ToastUtils.showLong("设置失败");
                finish();
            }
        });
    }
}
