package com.valdavel.blsupport.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valdavel.basiclibrary.base.RxBusHelper;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.address.event.AddressEvent;
import com.valdavel.blsupport.api.AccountApi;
import com.valdavel.blsupport.data.bean.LoginBean;
import com.valdavel.starcard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {

    /** Logs in by SMS code through the app's AccountApi and keeps the login as LoginActivity does. */
    static void logIn(String phone) {
        AccountApi.sendCode(null, phone, 1, (ok, data) -> { });
        AppTestSupport.settle(300);
        final LoginBean[] bean = new LoginBean[1];
        AccountApi.loginByCode(null, AppTestSupport.server().lastCode(phone), phone, (ok, data) -> bean[0] = ok ? (LoginBean) data : null);
        AppTestSupport.settle(500);
        SharedPrefsHelper.setToken(bean[0].getLoginToken());
        SharedPrefsHelper.setUserId(bean[0].getUserId());
    }

    @Test
    public void explore() {
        logIn("13900000021");
        Intent open = null;
        ARouter.getInstance().build(Uri.parse("starcard://app/app/addressManagerActivity")).navigation(RuntimeEnvironment.getApplication());
        open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("OPEN " + open);
        Activity manage = Robolectric.buildActivity(AddressManageActivity.class, open).setup().get();
        AppTestSupport.settle(500);
        System.out.println("MANAGE " + AppTestSupport.texts(manage));
        manage.findViewById(R.id.address_bt_add).performClick();
        Activity edit = AppTestSupport.follow(manage);
        AppTestSupport.settle(300);
        System.out.println("EDIT " + AppTestSupport.texts(edit));
        ((EditText) edit.findViewById(R.id.address_et_name)).setText("Wang Wu");
        ((EditText) edit.findViewById(R.id.address_et_phone)).setText("13900000021");
        ((EditText) edit.findViewById(R.id.address_et_address)).setText("Road 1");
        edit.findViewById(R.id.address_ll).performClick();
        AppTestSupport.settle(300);
        for (String name : new String[]{"北京市", "北京市", "东城区", "东华门街道"}) {
            Dialog d = ShadowDialog.getLatestDialog();
            ListView list = find(d.getWindow().getDecorView(), ListView.class);
            int i = 0;
            while (!name.equals(list.getAdapter().getItem(i))) i++;
            list.performItemClick(null, i, i);
            AppTestSupport.settle(300);
        }
        System.out.println("AREA " + ((TextView) edit.findViewById(R.id.address_tv)).getText());
        edit.findViewById(R.id.address_edit_bt_save).performClick();
        AppTestSupport.settle(800);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast() + " finishing " + edit.isFinishing());
        System.out.println("MANAGE " + AppTestSupport.texts(manage));
        System.out.println("SERVER " + AppTestSupport.server().data.table("addresses"));
        System.out.println("LOG " + AppTestSupport.server().log);
    }

    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }
}
