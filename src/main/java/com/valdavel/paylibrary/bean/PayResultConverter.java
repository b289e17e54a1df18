/*
 * Turns one pay-result object into a common status string ("success", "cancel", "fail" or
 * "invalid") plus a message. The constructor picks the mapping by the object's runtime type. The
 * setters can overwrite any field afterwards.
 */
package com.valdavel.paylibrary.bean;

import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.valdavel.paylibrary.utils.PayUtils;

public class PayResultConverter {
    private String resultStatus = "";
    private String msg = "";
    private ExtraData extraData;
    private boolean isFinish;

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    public ExtraData getExtraData() {
        // When extraData is missing, each call returns a new ExtraData that is never stored, so
        // changes made to that returned object are lost.
        return this.extraData != null ? extraData : new ExtraData();
    }

    public PayResultConverter(Object obj ){
        // A null argument, or a type not matched below, leaves resultStatus and msg as empty
        // strings and isFinish as false.
        if(obj == null) return;

        if(obj instanceof BaseResp){
            // This check runs before errCode is read, so any WeChat response becomes "invalid"
            // whenever the support check fails.
            if(!PayUtils.isSupportWeixinPay()){
                resultStatus = "invalid";
                msg = "未安装微信或者微信版本太低";
                return;
            }else{
                BaseResp resp = (BaseResp) obj;

                // An errCode of 0 maps to success and -2 maps to cancel; every other code, e.g.
                // -1, maps to fail.
                switch (resp.errCode){
                    case 0:
                        resultStatus = "success";
                        break;

                    case -2:
                        resultStatus = "cancel";
                        break;
                    default:
                        resultStatus = "fail";
                }
                msg = resp.errStr;

            }



        }else if(obj instanceof PayResult){

            PayResult result = (PayResult) obj;
            String state = result.getResultStatus();

            if (TextUtils.equals(state, "9000")) {//成功
                resultStatus = "success";
            } else if (TextUtils.equals(state, "6001")) {//取消
                resultStatus = "cancel";
            } else {//失败
                resultStatus = "fail";
            }

            msg = result.getMemo();
        }else if(obj instanceof CustomPayResult){
            CustomPayResult result = (CustomPayResult) obj;
            // A CustomPayResult's status is copied unchanged, and msg stays an empty string.
            resultStatus = result.getResultStatus();
            isFinish = result.isFinish();
        }


    }


}
