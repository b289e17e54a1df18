/*
 * Collects a new password for the card number passed in the "cardNum" intent extra, then signs it
 * and posts it to the password-change endpoint. onCreateView binds the views and click listeners,
 * initData shows the card number, and initView enables submit only while the trimmed input is not
 * blank. onClick either toggles password masking through the eye icon or calls submitNewPassword.
 * submitNewPassword sets isSubmitting so repeat taps are dropped until an OkHttp callback clears
 * it. Every click is then reported to a click-tracking aspect through a join point built from the
 * static part prepared when the class loads. After a successful change, an AutoLoginEvent carrying
 * the card number and the plain password goes out on the Rx bus and the screen closes.
 */
package com.valdavel.blsupport.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.PasswordEncoder;
import com.valdavel.basiclibrary.utils.ToastUtils;
import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.events.AutoLoginEvent;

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

public class ResetPwdSetNewActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Static part of the onClick join point, filled once by initJoinPoints in the static
     * initializer and reused for every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    private ImageView eyeIcon;
    private EditText idInput;
    private Button submitButton;
    private TextView tvNumber;
    private String cardNumber;
    /**
     * Set just before a request is queued and cleared in onFailure, onResponse or onError; while
     * it is true, bt_submit taps return without sending. Both the click handler and the network
     * callbacks write it.
     */
    boolean isSubmitting=false;

    static {
        initJoinPoints();
    }

    // Static join point used by the click-tracking aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("ResetPwdSetNewActivity.java", ResetPwdSetNewActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.valdavel.blsupport.login.ResetPwdSetNewActivity", "android.view.View",
                "view", "", "void"), 112);
    }

    @Override
    protected void onCreateView() {
        setContentView(R.layout.blsupport_activity_pwd_reset_set_new);
        tvNumber= (TextView) findViewById(R.id.tv_number);
        idInput = (EditText) findViewById(R.id.et_id);
        eyeIcon = (ImageView) findViewById(R.id.iv_eye);
        submitButton = (Button) findViewById(R.id.bt_submit);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.iv_eye).setOnClickListener(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);
    }

    @Override
    protected boolean initData() {
        // May be null if the extra is absent; the same value is displayed here and later signed
        // and sent as cardNum.
        cardNumber = getIntent().getStringExtra("cardNum");
        tvNumber.setText("VIP Number:"+cardNumber);
        return false;
    }

    @Override
    protected boolean isCountFragment() {
        return false;
    }

    @Override
    protected void initView() {
        // Activated means the text is currently shown, so the first eye tap switches the field to
        // masked input.
        eyeIcon.setActivated(true);
        idInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because of the trim, whitespace-only input keeps the button disabled.
                if(TextUtils.isEmpty(s.toString().trim())){
                    submitButton.setEnabled(false);
                }else{
                    submitButton.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        try {
            // Built before the handler runs so that the finally block can hand it to the tracking
            // aspect even when a branch returns early or throws.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                int id = v.getId();
                if(id==R.id.ll_back){
                    finish();
                }else if(id==R.id.iv_eye){
                    boolean activated = eyeIcon.isActivated();
                    // Measured on the trimmed text before the transformation swap; after the swap
                    // it puts the cursor back at that position.
                    int length = idInput.getText().toString().trim().length();
                    if(activated){
                        eyeIcon.setActivated(false);
                        idInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }else{
                        eyeIcon.setActivated(true);
                        idInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                    idInput.setSelection(length);
                }else if(id==R.id.bt_submit){
                    // Guard against a second request while one is still in flight.
                    if(isSubmitting){
                        return;
                    }
                    submitNewPassword();
                }
            } finally {
                // Click tracking runs after the handler
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            // Rethrows the original throwable unchanged; sneakyThrow's generic cast lets checked
            // exceptions pass without a throws clause on onClick.
            throw sneakyThrow(throwable);
        }
    }

    private void submitNewPassword() {
        final String phTxt = idInput.getText().toString().trim();
        // Input shorter than six characters after trimming is rejected before any state changes,
        // so isSubmitting stays false.
        if(phTxt.length()<6){
            ToastUtils.showLong("");
            return;
        }
        isSubmitting=true;
        String encrypted = PasswordEncoder.encode(phTxt, "");
        // TreeMap keeps its keys sorted, so buildSignQuery always sees cardNum, deviceId, encrypt,
        // nonce, password in that order.
        TreeMap<String, String> mp = new TreeMap<String, String>();
        String nonce = UUID.randomUUID().toString();
        mp.put("cardNum", cardNumber);
        mp.put("password", phTxt);
        mp.put("nonce", nonce);
        mp.put("encrypt","1");
        // This second put replaces the plain value stored above, so the signature covers the
        // encoded password, the same value the form body sends.
        mp.put("password", encrypted);
        String userId = AppUtils2.fetchDeviceId();
        // When useDefaultDeviceId returns true for this card, the literal "Default" replaces the
        // fetched id in both the signed map and the body.
        if(AppUtils2.useDefaultDeviceId(cardNumber)){
            userId = "Default";
        }

        mp.put("deviceId", userId);
        String sign = AppUtils2.buildSignQuery(mp);
        // The body repeats the five signed fields and adds sign, which is computed over them.
        final FormBody.Builder bodyBuilder =new FormBody.Builder();
        bodyBuilder.add("nonce",nonce);
        bodyBuilder.add("cardNum", cardNumber);
        bodyBuilder.add("encrypt","1");
        bodyBuilder.add("password", encrypted);
        bodyBuilder.add("sign", sign);
        bodyBuilder.add("deviceId",userId);
        Request request =new Request.Builder().url(ApiEndpoints.financeChangePsUrl).post(bodyBuilder.build()).build();
        ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Cleared before handleFailure so the user can tap submit again to retry.
                isSubmitting = false;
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
                        isSubmitting = false;
                        ToastUtils.showLong("");
                        // Carries the plain-text password, not the encoded one, to any subscriber
                        // of AutoLoginEvent on the bus.
                        AutoLoginEvent autoLoginEvent = new AutoLoginEvent(cardNumber,phTxt);
                        Rx2Bus.getInstance().post(autoLoginEvent);
                        finish();
                    }

                    @Override
                    public void onError(String code, String msg) {
                        isSubmitting = false;
                    }
                });
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the closing transition uses these animations; every finish
        // path on this screen, including back and success, goes through here.
        overridePendingTransition(R.anim.activity_static, R.anim.slide_out_right);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so this always throws; the RuntimeException return
        // type exists only so callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
