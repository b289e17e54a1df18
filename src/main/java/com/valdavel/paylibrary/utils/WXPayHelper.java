/*
 * Copies the seven credential fields into a PayReq and hands it to the shared WeChat API from
 * PayUtils. When sendReq returns false, no answer will come from WeChat. A PayResp with
 * ERR_SENT_FAILED is then built here and pushed through PayUtils.postPayResult, so listeners get a
 * result either way.
 */
package com.valdavel.paylibrary.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Sends a WeChat pay request built from the create-order response. Its "credential" holds
 * WeChat's app-pay fields (appid, partnerid, prepayid, package, noncestr, timestamp, sign).
 * WeChat answers in wxapi.WXPayEntryActivity; when the request cannot be sent, a failed result is
 * posted at once.
 */
public class WXPayHelper {

    private final Context context;

    public WXPayHelper(Context context) {
        this.context = context;
    }

    public void pay(JSONObject object) {
        // The credential arrives as a JSON string inside the response and is parsed a second time.
        // If parsing gives null, the request goes out with every field unset.
        JSONObject credential = JSON.parseObject(object.getString("credential"));
        PayReq req = new PayReq();
        if (credential != null) {
            req.appId = credential.getString("appid");
            req.partnerId = credential.getString("partnerid");
            req.prepayId = credential.getString("prepayid");
            req.packageValue = credential.getString("package");
            req.nonceStr = credential.getString("noncestr");
            req.timeStamp = credential.getString("timestamp");
            req.sign = credential.getString("sign");
        }
        IWXAPI api = PayUtils.getWXAPI(context);
        if (!api.sendReq(req)) {
            PayResp resp = new PayResp();
            resp.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
            resp.errStr = "微信支付请求发送失败";
            PayUtils.postPayResult(resp);
        }
    }
}
