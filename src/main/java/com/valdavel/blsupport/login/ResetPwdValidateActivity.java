/*
 * Verifies a code the user enters for a card number and, on success, opens ResetPwdSetNewActivity
 * with that card number. initView reads the phone, cardNum and userId extras, shows a masked phone
 * number and starts a 60-second countdown that keeps the resend and voice-code links disabled.
 * onClick routes taps to back, SMS resend, voice-code request and submit, and reports every click
 * to a tracking aspect afterwards. Each request puts its fields into a sorted TreeMap, signs them
 * with AppUtils2.buildSignQuery, and posts the same fields plus sign through OkHttp. A successful
 * check closes both this screen and the first ResetPwdActivity on the AppManager stack after a
 * delay.
 */
package com.valdavel.blsupport.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valdavel.basiclibrary.manager.AppManager;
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

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ResetPwdValidateActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Static part of the onClick join point, created once in the static initializer and shared by
     * every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    private TextView phoneText;
    private EditText codeInput;
    /**
     * Serves as the countdown display while disabled and as the SMS resend link once enabled.
     */
    private TextView resendView;
    private Button submitButton;
    private TextView voiceCodeView;
    private LinearLayout rootLayout;
    private String phone;
    private String userId;
    private String cardNumber;

    static {
        initJoinPoints();
    }

    // Static join point used by the click-tracking aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("ResetPwdValidateActivity.java", ResetPwdValidateActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valdavel.blsupport.login.ResetPwdValidateActivity", "android.view.View",
                "view", "", "void"), 154);
    }

    @Override
    protected void onCreateView() {
        setContentView(R.layout.blsupport_activity_pwd_reset_validate);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        codeInput = (EditText) findViewById(R.id.et_code);
        resendView = (TextView) findViewById(R.id.tv_num);
        submitButton = (Button) findViewById(R.id.bt_submit);
        voiceCodeView = (TextView) findViewById(R.id.tv_yuyin);
        rootLayout = (LinearLayout) findViewById(R.id.ll);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_num).setOnClickListener(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);
        findViewById(R.id.tv_yuyin).setOnClickListener(this);
    }

    @Override
    protected boolean initData() {
        return false;
    }

    @Override
    protected boolean isCountFragment() {
        return false;
    }

    @Override
    protected void initView() {
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked on every text change, so deleting the last character disables submit
                // again; unlike the new-password screen, whitespace alone counts as input here.
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN hides the keyboard; returning false leaves the touch
                // unconsumed, so child views still get the event.
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    hideKeyBoard();
                }
                return false;
            }
        });
        phone = getIntent().getStringExtra("phone");
        cardNumber = getIntent().getStringExtra("cardNum");
        userId = getIntent().getStringExtra("userId");
        // With no phone extra the method stops here, so no masked number is shown and no countdown
        // starts.
        if(TextUtils.isEmpty(phone)){
            return;
        }

        // Mask the middle digits of the phone number
        String replacedPhone = "";
        int length = phone.length();
        // Worked example: for 12345678901, substring(3,7) is 4567, so the display becomes
        // 123****8901. For 4 to 7 digits, everything after the third digit is masked, and for 3 or
        // fewer digits replacedPhone stays empty.
        if(length>7){
            replacedPhone = phone.replaceAll(phone.substring(3, 7), "****");
        }else if(length>3&&length<8){
            replacedPhone = phone.replaceAll(phone.substring(3, length), "****");
        }
        phoneText.setText(replacedPhone);
        // The countdown starts as soon as the screen opens with a phone number.
        startCountdown();
    }

    private void updateSubmitState(){
        String toString = codeInput.getText().toString();
        if(!TextUtils.isEmpty(toString)){
            submitButton.setEnabled(true);
        }else{
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                int id = v.getId();
                if(id==R.id.ll_back){
                    finish();
                }else if(id==R.id.tv_num){
                    requestSmsCode();
                }else if(id==R.id.bt_submit){
                    // ViewUtils.isFastDoubleClick drops rapid repeat taps; this screen has no
                    // in-flight flag, so that debounce is the only guard.
                    if(ViewUtils.isFastDoubleClick()){
                        return;
                    }
                    verifyCode();
                }else if(id==R.id.tv_yuyin){
                    requestVoiceCode();
                }
            } finally {
                // Click tracking runs after the handler
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void verifyCode(){
        final String code = codeInput.getText().toString().trim();
        svProgressHUD.a("");
        // Sorted key order is cardNum, code, codeType, nonce, and buildSignQuery works on that
        // order.
        TreeMap<String, String> mp = new TreeMap<String, String>();
        String nonce = UUID.randomUUID().toString();
        mp.put("code", code);
        mp.put("codeType", "");
        mp.put("cardNum", cardNumber);
        mp.put("nonce", nonce);
        String sign = AppUtils2.buildSignQuery(mp);
        final FormBody.Builder bodyBuilder =new FormBody.Builder();
        bodyBuilder.add("code", code);
        bodyBuilder.add("codeType", "");
        bodyBuilder.add("cardNum", cardNumber);
        bodyBuilder.add("nonce", nonce);
        bodyBuilder.add("sign", sign);
        // The form fields match the signed map one for one, with sign added last.
        Request request =new Request.Builder().url(ApiEndpoints.checkCodeUrl).post(bodyBuilder.build()).build();
        ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handleFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleCodeAndGetData(response, new ResponseCallback() {
                    @Override
                    public void onEmpty() {

                    }

                    @Override
                    public void onData(String data) {

                    }

                    @Override
                    public void onResponse() {
                        svProgressHUD.h();
                        // Only the card number travels to the next step; the phone and userId
                        // extras are not passed on.
                        Intent intent = new Intent(ResetPwdValidateActivity.this, ResetPwdSetNewActivity.class);
                        intent.putExtra("cardNum", cardNumber);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_right_in, R.anim.activity_static);
                        // Close the earlier reset screen and this one once the next screen is shown
                        postDelay(new Runnable() {
                            @Override
                            public void run() {
                                // Scans the shared AppManager.activityStack from index 0 and
                                // finishes only the first ResetPwdActivity it finds, then stops.
                                for(int i=0;i<AppManager.activityStack.size();i++){
                                    Activity activity = AppManager.activityStack.get(i);
                                    if(activity instanceof ResetPwdActivity){
                                        activity.finish();
                                        break;
                                    }
                                }
                                // The 500 ms delay passed below means both screens close only
                                // after the new screen has been started.
                                ResetPwdValidateActivity.this.finish();
                            }
                        },500);

                    }

                    @Override
                    public void onError(String code, String msg) {

                    }
                });
            }
        });
    }

    /**
     * Signs cardNum, msgType and nonce. On success it restarts the 60-second lock, and on error it
     * unlocks both links at once.
     */
    private void requestVoiceCode(){
        TreeMap<String, String> mp = new TreeMap<String, String>();
        String nonce = UUID.randomUUID().toString();
        mp.put("cardNum", cardNumber);
        mp.put("msgType", "");
        mp.put("nonce", nonce);
        String sign = AppUtils2.buildSignQuery(mp);
        final FormBody.Builder bodyBuilder =new FormBody.Builder();
        bodyBuilder.add("cardNum", cardNumber);
        bodyBuilder.add("msgType", "");
        bodyBuilder.add("nonce", nonce);
        bodyBuilder.add("sign", sign);
        Request request =new Request.Builder().url(ApiEndpoints.sendVoiceCodeUrl).post(bodyBuilder.build()).build();
        ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handleFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleCodeAndGetData(response, new ResponseCallback() {
                    @Override
                    public void onEmpty() {

                    }

                    @Override
                    public void onData(String data) {

                    }

                    @Override
                    public void onResponse() {
                        // Locks both links again and restarts from 60, so a voice request also
                        // blocks SMS resends.
                        startCountdown();
                        ToastUtils.showLong("\u5df2\u5411\u60a8\u7684\u7ed1\u5361\u624b\u673a\u62e8\u6253\u7535\u8bdd\uff0c\u8bf7\u6ce8\u610f\u63a5\u542c");
                    }

                    @Override
                    public void onError(String code, String msg) {
                        // updateCountdown(0) goes straight to the end-of-countdown branch,
                        // re-enabling both links so the user can retry immediately.
                        updateCountdown(0);
                    }
                });
            }
        });
    }

    /**
     * Same flow as requestVoiceCode, but it posts to psCodeUrl and signs only cardNum and nonce.
     */
    private void requestSmsCode(){
        TreeMap<String, String> mp = new TreeMap<String, String>();
        String nonce = UUID.randomUUID().toString();
        mp.put("cardNum", cardNumber);
        mp.put("nonce", nonce);
        String sign = AppUtils2.buildSignQuery(mp);
        final FormBody.Builder bodyBuilder =new FormBody.Builder();
        bodyBuilder.add("cardNum", cardNumber);
        bodyBuilder.add("nonce", nonce);
        bodyBuilder.add("sign", sign);
        Request request =new Request.Builder().url(ApiEndpoints.psCodeUrl).post(bodyBuilder.build()).build();
        ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handleFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleCodeAndGetData(response, new ResponseCallback() {
                    @Override
                    public void onEmpty() {

                    }

                    @Override
                    public void onData(String data) {

                    }

                    @Override
                    public void onResponse() {
                        startCountdown();
                        ToastUtils.showLong("\u5df2\u5411\u60a8\u7684\u7ed1\u5361\u624b\u673a\u53d1\u9001\u9a8c\u8bc1\u77ed\u4fe1\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536");
                    }

                    @Override
                    public void onError(String code, String msg) {
                        updateCountdown(0);
                    }
                });
            }
        });
    }

    private void startCountdown(){
        // Both links are disabled before the first tick, so neither can be tapped during the
        // countdown.
        resendView.setEnabled(false);
        voiceCodeView.setEnabled(false);
        updateCountdown(60);
    }
    /**
     * Holds the most recently scheduled tick; each updateCountdown call overwrites it with the
     * next one.
     */
    Runnable countdownRunnable;
    /**
     * Self-rescheduling one-second ticker that shows seconds-1 and schedules itself with
     * seconds-1. Trace from 60: the label shows 59, 58, down to 0, and the call with 0 about 60 s
     * later resets the label and unlocks both links.
     */
    private void updateCountdown(final int seconds){
        // Returns quietly if a tick or callback runs before onCreateView has bound the views.
        if(resendView==null){
            return;
        }
        // Zero or a negative count ends the countdown and makes both links tappable again.
        if(seconds<1){
            resendView.setText("");
            resendView.setEnabled(true);
            voiceCodeView.setEnabled(true);
            return;
        }
        resendView.setText(seconds-1+"");
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                updateCountdown(seconds-1);
            }
        };
        postDelay(countdownRunnable,1000);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish, so back, the delayed close after verification and any other
        // finish path use this slide-out animation.
        overridePendingTransition(R.anim.activity_static, R.anim.slide_out_right);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast makes this an unconditional rethrow that keeps the original exception
        // type.
        throw (T) thrown;
    }
}
