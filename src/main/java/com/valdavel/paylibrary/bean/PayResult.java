/*
 * Splits the raw string on semicolons, picks each piece's field by its leading name and keeps the
 * text inside its braces. Example: "resultStatus={9000};memo={};result={ok}" gives status "9000",
 * memo "" and result "ok". A field that never appears stays null, and a malformed one becomes "".
 */
package com.valdavel.paylibrary.bean;

import android.text.TextUtils;

/**
 * The result string Alipay's PayTask.pay returns, in the form
 * "resultStatus={9000};memo={...};result={...}", split into its three fields.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String field : rawResult.split(";")) {
            // resultStatus is tested before result because it also starts with "result". In the
            // other order it would reach getValue with key result, which yields "" for it and
            // leaves the status null.
            if (field.startsWith("resultStatus")) {
                resultStatus = getValue(field, "resultStatus");
            } else if (field.startsWith("result")) {
                result = getValue(field, "result");
            } else if (field.startsWith("memo")) {
                memo = getValue(field, "memo");
            }
        }
    }

    /**
     * The text between "key={" and the last "}".
     */
    private String getValue(String field, String key) {
        String prefix = key + "={";
        int end = field.lastIndexOf("}");
        if (!field.startsWith(prefix) || end < prefix.length()) {
            return "";
        }
        return field.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
