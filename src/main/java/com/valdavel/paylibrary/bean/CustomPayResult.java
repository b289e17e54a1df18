/*
 * Pairs a status string with a finished flag; both are plain mutable fields, and no value of the
 * status is checked here.
 */
package com.valdavel.paylibrary.bean;

/**
 * description: 支付操作结果码值
 */

public class CustomPayResult {

    private String resultStatus;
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
}
