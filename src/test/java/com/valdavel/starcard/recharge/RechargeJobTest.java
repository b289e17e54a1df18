package com.valdavel.starcard.recharge;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valdavel.basiclibrary.dbBeans.ConfigBean;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.blsupport.api.AccountApi;
import com.valdavel.blsupport.data.bean.LoginBean;
import com.valdavel.starcard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {

    static void login(String phone) {
        String code = AppTestSupport.server().sendCode(phone);
        final LoginBean[] out = new LoginBean[1];
        AccountApi.loginByCode(null, code, phone, (success, obj) -> out[0] = success ? (LoginBean) obj : null);
        AppTestSupport.settle(500);
        LoginBean b = out[0];
        SharedPrefsHelper.setToken(b.getLoginToken());
        SharedPrefsHelper.setUserId(b.getUserId());
        SharedPrefsHelper.writeString("CARDNUM", b.getCardNum());
        List<ConfigBean> configs = new ArrayList<>();
        configs.add(new ConfigBean("CARDNUM", b.getCardNum()));
        configs.add(new ConfigBean("user_phone", b.getPhone()));
        ConfigManager.getInstance().saveConfigs(configs);
    }

    static Activity open(String path, String key, int value) {
        ARouter.getInstance().build(path).withInt(key, value).navigation();
        Application app = RuntimeEnvironment.getApplication();
        Intent next = shadowOf(app).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void phoneCredit() {
        login("13800000001");
        Activity center = open("/recharge/ui/RechargeCenterAc", "type", 6);
        AppTestSupport.settle(1000);
        System.out.println("CENTER " + center + " " + AppTestSupport.texts(center));
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
    }
}
