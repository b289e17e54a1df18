/*
 * Takes WeChat's pay callback intents on creation and on reuse, lets the pay library's IWXAPI
 * dispatch them, and forwards only pay responses; requests and other response types just close the
 * page.
 */
package com.valdavel.starcard.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.valdavel.paylibrary.utils.PayUtils;

/**
 * WeChat's pay callback page (WeChat opens <package>.wxapi.WXPayEntryActivity). A pay result is
 * handed to PayUtils.postPayResult, which reaches the cashier and the pay listeners; the page then
 * closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API instance comes from PayUtils, the same class that receives the pay result in
        // onResp.
        api = PayUtils.getWXAPI(this);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // When handleIntent returns false the intent carried no callback it could dispatch, and
        // the page closes at once.
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayUtils.postPayResult(resp);
        }
        finish();
    }
}
