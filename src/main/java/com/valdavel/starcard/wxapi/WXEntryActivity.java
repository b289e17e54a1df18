/*
 * Receives WeChat's callback intents, both when the page is created and when a running page is
 * reused, and hands them to the SDK's handleIntent, which calls back onReq or onResp. Only a
 * send-message response becomes a ShareHelper status, reported with the static shareBean; every
 * path ends in finish, so the page never stays open.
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
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valdavel.starcard.R;
import com.valdavel.starcard.application.ShareHelper;
import com.valdavel.starcard.beans.ShareBean;

/**
 * WeChat's callback page. A share result comes back here and is reported for the bean that
 * ShareHelper stored before the share panel opened; the page then closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Static and set from outside, so it is read as it stands when the response arrives; if no
     * bean was stored it is null, and that null is passed to notifyShareResult.
     */
    public static ShareBean shareBean;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(getApplicationContext(), getString(R.string.WX_APP_ID), false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest callback rather than the one that
        // started the page.
        setIntent(intent);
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
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            int status;
            // ERR_OK maps to success and ERR_USER_CANCEL to cancel; every other code counts as
            // failure.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                status = ShareHelper.STATUS_SUCCESS;
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                status = ShareHelper.STATUS_CANCEL;
            } else {
                status = ShareHelper.STATUS_FAILURE;
            }
            ShareHelper.notifyShareResult(shareBean, status);
        }
        finish();
    }
}
