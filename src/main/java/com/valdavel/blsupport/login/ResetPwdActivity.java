/*
 * Asks for a card number or phone number, posts it as a signed form to the reset-code endpoint,
 * and on success opens ResetPwdValidateActivity with the phone, card number and user id that come
 * back. The submitting flag keeps a second submission from starting while one is pending. It is
 * cleared on empty input, on network failure, on an error callback, or once the next screen has
 * started.
 */
package com.valdavel.blsupport.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.blsupport.R;

import java.io.IOException;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码
 */
public class ResetPwdActivity extends BaseActivity implements View.OnClickListener {

    private EditText idInput;
    private boolean submitting = false;

    @Override
    protected void onCreateView() {
        setContentView(R.layout.blsupport_activity_pwd_reset);
        idInput = (EditText) findViewById(R.id.et_id);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);
    }

    @Override
    protected boolean initData() {
        return false;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean isCountFragment() {
        return false;
    }

    @Override
    public void onClick(View view) {
        // Fast repeated taps are dropped before either button is handled.
        if (ViewUtils.isFastDoubleClick()) return;
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.bt_submit) {
            // submitting is set before validation, so empty input must clear it again, as the else
            // branch below does.
            if (submitting) return;
            submitting = true;
            String cardnum = idInput.getText().toString().trim();
            if (TextUtils.isEmpty(cardnum)) {
                ToastUtils.showLong("请输入卡号或手机号");
                submitting = false;
            } else {
                submitCardNum(cardnum);
            }
        }
    }

    private void submitCardNum(String cardnum) {
        // A TreeMap keeps the keys sorted, so buildSignQuery sees cardNum before nonce. The same
        // two values plus the resulting sign are posted.
        final TreeMap<String, String> params = new TreeMap<>();
        // A fresh random nonce for each submission, so no two requests are signed over the same
        // values.
        String nonce = UUID.randomUUID().toString();
        params.put("cardNum", cardnum);
        params.put("nonce", nonce);
        String sign = AppUtils2.buildSignQuery(params);
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("nonce", nonce);
        builder.add("cardNum", cardnum);
        builder.add("sign", sign);
        final Request request = new Request.Builder().url(ApiEndpoints.psCodeUrl).post(builder.build()).build();
        ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls this on its own thread after a transport error; the flag is cleared
                // first so the user can try again.
                submitting = false;
                handleFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleCodeAndGetData(response, new ResponseCallback() {
                    @Override
                    public void onData(String data) {
                        try {
                            // The data must hold phone, cardNum and id; a missing key throws
                            // JSONException, which is only logged. id is passed on as the "userId"
                            // extra.
                            JSONObject jsonObject = new JSONObject(data);
                            Intent intent = new Intent(ResetPwdActivity.this, ResetPwdValidateActivity.class);
                            intent.putExtra("phone", jsonObject.getString("phone"));
                            intent.putExtra("cardNum", jsonObject.getString("cardNum"));
                            intent.putExtra("userId", jsonObject.getString("id"));
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_right_in, R.anim.activity_static);
                            submitting = false;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onResponse() {

                    }

                    @Override
                    public void onEmpty() {

                    }

                    @Override
                    public void onError(String code, String message) {
                        submitting = false;
                    }
                });
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_static, R.anim.slide_out_right);
    }
}
