package com.valdavel.paylibrary;

import android.app.Activity;

import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.starcard.AppTestSupport;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubserver.StubServer;

/** What the pay tests share: logging in through the stub server as the app does, and the server's records. */
public final class PayTestSupport {

    public static final String PHONE = "13800000001";

    private PayTestSupport() {
    }

    /** Logs the seed user (wallet 500, pay password 123456) in and keeps token, user id and card number as LoginHelper does. */
    public static JsonObject login() throws Exception {
        StubServer s = AppTestSupport.server();
        post("/lc_hs/v1/code/send", "phone", PHONE);
        JsonObject body = post("/lc_hs/v1/login/star", "phone", PHONE, "code", s.lastCode(PHONE));
        JsonObject data = body.getAsJsonObject("data");
        SharedPrefsHelper.setToken(data.get("loginToken").getAsString());
        SharedPrefsHelper.setUserId(data.get("userId").getAsString());
        SharedPrefsHelper.writeString("CARDNUM", data.get("cardNum").getAsString());
        return data;
    }

    public static JsonObject post(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.server().url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
        }
    }

    public static Map<String, Object> row(String table, String key, Object value) {
        List<Map<String, Object>> rows = AppTestSupport.server().data.table(table);
        synchronized (AppTestSupport.server().data) {
            for (Map<String, Object> r : rows) {
                if (String.valueOf(value).equals(String.valueOf(r.get(key)))) {
                    return r;
                }
            }
        }
        return null;
    }
}
