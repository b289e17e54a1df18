package com.valdavel.starcard.activities;

import android.app.Activity;
import android.app.Application;

import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.dbBeans.ConfigBean;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.starcard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.server().url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) { o.write(form.getBytes(StandardCharsets.UTF_8)); }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) { return s.useDelimiter("\\A").next(); }
    }

    @Test
    public void explore() throws Exception {
        StubServer s = AppTestSupport.server();
        post("/lc_hs/v1/code/send", "phone=13800000001");
        String r = post("/lc_hs/v1/login/star", "phone=13800000001&code=" + s.lastCode("13800000001"));
        System.out.println("LOGIN " + r);
        String token = r.replaceAll(".*\"loginToken\":\"([^\"]+)\".*", "$1");
        SharedPrefsHelper.setToken(token);
        SharedPrefsHelper.setUserId("10001");
        SharedPrefsHelper.writeString("CARDNUM", "6200000000000001");
        Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        AppTestSupport.settle(1000);
        Activity home = AppTestSupport.follow(loading);
        System.out.println("HOME " + home);
        AppTestSupport.settle(2000);
        System.out.println("TEXTS " + AppTestSupport.texts(home));
        home.findViewById(com.valdavel.starcard.R.id.ll_home_tab_order).performClick();
        AppTestSupport.settle(500);
        System.out.println("ORDER " + AppTestSupport.texts(home));
        home.findViewById(com.valdavel.starcard.R.id.ll_home_tab_mine).performClick();
        AppTestSupport.settle(500);
        System.out.println("MINE " + AppTestSupport.texts(home));
        home.findViewById(com.valdavel.starcard.R.id.ll_home_tab_star).performClick();
        AppTestSupport.settle(500);
        android.view.View v = home.findViewById(com.valdavel.starcard.R.id.starHomeLayout1);
        v.performClick();
        android.content.Intent i = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("NEXT " + i + " " + (i == null ? null : i.getExtras()));
    }
}
