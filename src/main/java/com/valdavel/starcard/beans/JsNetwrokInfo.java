/*
 * Holds no logic. Each field is set and read only through its setter and getter, and all of them
 * start null or 0.
 */
package com.valdavel.starcard.beans;

import java.util.Map;
import java.util.TreeMap;

/**
 * A request a web page hands to the app (requestUrl, requestMap), and the answer sent back to it:
 * resultCode (the HTTP code, -1 on failure), resultStr (the parsed body) or errorStr.
 */
public class JsNetwrokInfo {
    private String requestUrl;
    /**
     * A TreeMap, so the parameters are iterated in key order.
     */
    private TreeMap<String, String> requestMap;
    /**
     * Starts at 0 until set, which is neither an HTTP code nor the -1 failure value.
     */
    private int resultCode;
    /**
     * Despite its name this is a raw Map, so its keys and values are untyped.
     */
    private Map resultStr;
    private String errorStr;

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public TreeMap<String, String> getRequestMap() {
        return requestMap;
    }

    public void setRequestMap(TreeMap<String, String> requestMap) {
        this.requestMap = requestMap;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public Map getResultStr() {
        return resultStr;
    }

    public void setResultStr(Map resultStr) {
        this.resultStr = resultStr;
    }

    public String getErrorStr() {
        return errorStr;
    }

    public void setErrorStr(String errorStr) {
        this.errorStr = errorStr;
    }
}
