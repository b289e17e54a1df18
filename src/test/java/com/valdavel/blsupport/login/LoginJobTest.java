package com.valdavel.blsupport.login;

import android.app.Activity;
import android.widget.Button;

import com.valdavel.blsupport.widgets.LoginRelativeLayout;
import com.valdavel.starcard.AppTestSupport;
import com.valdavel.starcard.R;
import com.valdavel.starcard.activities.BeforeLoginPageActivity;
import com.valdavel.starcard.activities.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void smsLogin() {
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        AppTestSupport.settle(300);
        Activity before = AppTestSupport.follow(loading);
        assertEquals(BeforeLoginPageActivity.class, before.getClass());
        AppTestSupport.settle(300);
        before.findViewById(R.id.tv_login).performClick();
        Activity login = AppTestSupport.follow(before);
        assertNotNull(login);
        System.out.println("LOGIN SCREEN " + login + " " + AppTestSupport.texts(login));
        LoginRelativeLayout phone = login.findViewById(com.valdavel.blsupport.R.id.cardcode);
        LoginRelativeLayout code = login.findViewById(com.valdavel.blsupport.R.id.securityCode);
        phone.getEditText().setText("13800000001");
        code.getBtn().performClick();
        AppTestSupport.settle(500);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        String c = AppTestSupport.server().lastCode("13800000001");
        System.out.println("CODE " + c);
        code.getEditText().setText(c);
        login.findViewById(com.valdavel.blsupport.R.id.login).performClick();
        AppTestSupport.settle(1000);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        Activity home = AppTestSupport.follow(login);
        System.out.println("HOME " + home);
        if (home != null) System.out.println("HOME texts " + AppTestSupport.texts(home));
    }
}
