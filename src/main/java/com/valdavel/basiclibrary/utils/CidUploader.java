/*
 * Sends this device's push client id to the server off the calling thread, as the single "cid"
 * field of an untagged POST, and logs the response body; failures are ignored.
 */
package com.valdavel.basiclibrary.utils;

import com.igexin.sdk.PushManager;
import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.HttpRequestHelper;

import java.io.IOException;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class CidUploader {
    public static void uploadCid() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                TreeMap<String, String> map = new TreeMap<>();
                // Read inside the task, so the id is whatever the push SDK holds when the task
                // runs, not when uploadCid was called.
                String cid = PushManager.getInstance().getClientid(BaseApplication.getAppContext());
                map.put("cid", cid);
                Request request = HttpRequestHelper.buildUntaggedPostRequest(ApiEndpoints.gatewayUrl + "/guanwang/incentive/notify/update/flag", map);
                ApiEndpoints.getApiService()
                        .newCall(request)
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {

                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // string() reads the whole body and consumes it, so it can be read
                                // only this once.
                                LogUtils.error("uploadCidAfterLogin---" + response.body().string());
                            }
                        });
            }
        });
    }
}
