/*
 * Turns a TreeMap of request params into a signed form body by mutating the caller's map in place.
 * Each method adds a random UUID nonce, session values from SharedPrefsHelper and app or device
 * info. It then computes sign with AppUtils2.buildSignQuery over the whole map, so fields added
 * later would not be covered. The variants differ in which fields they add and whether caller
 * values or stored values win. Calling one twice on the same map replaces its nonce and sign.
 */
package com.valdavel.basiclibrary.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.FormBody;

public class RequestSigner {

  /**
   * nonce, versionNo, appInfo, gateDeviceId and gatePlugins are always overwritten. appKey, userId
   * and token are filled from storage only when missing, and userId and token only when the stored
   * value is non-empty.
   */
  public static FormBody.Builder buildSignedForm(TreeMap<String,String> params) {
    String nonce = UUID.randomUUID().toString();
    String token = SharedPrefsHelper.getToken();
    String cardNum = SharedPrefsHelper.getCardNum();
    String userId = SharedPrefsHelper.getUserId();
    params.put("nonce", nonce);
    params.put("versionNo", AppUtils2.getAppVersionName());
      if(!params.containsKey("appKey")) {
          params.put("appKey", "YOUR_APP_KEY");
      }
      if(!params.containsKey("userId") && !TextUtils.isEmpty(userId)) {
          params.put("userId", userId);
      }
      if(!params.containsKey("token") && !TextUtils.isEmpty(token)) {
          params.put("token", token);
      }

      // uid mirrors cardNum. A caller cardNum of "123" gives uid "123". With no caller cardNum,
      // the stored one fills both. With neither, any caller-supplied uid is left untouched.
      if(!params.containsKey("cardNum") && !TextUtils.isEmpty(cardNum)) {
          params.put("cardNum", cardNum);
          params.put("uid", cardNum);
      } else if (params.containsKey("cardNum")) {
          params.put("uid", params.get("cardNum"));
      }
    params.put("appInfo", "Android/" + AppUtils2.getAppVersionName());
    params.put("gateDeviceId", AppUtils2.fetchDeviceId());
    params.put("gatePlugins", "XkApp");
    String sign = AppUtils2.buildSignQuery(params);
    FormBody.Builder signedParams = new FormBody.Builder();
    // sign is added first, then the remaining entries follow in key order. Null or empty values
    // are passed to buildSignQuery but are left out of the form.
    signedParams.add("sign", sign);
    Iterator keyIt = params.keySet().iterator();
    while (keyIt.hasNext()) {
      String key = (String) keyIt.next();
      String value = params.get(key);
      if (!TextUtils.isEmpty(value)) {
        signedParams.add(key, value);
      }
    }
    return signedParams;
  }

  /**
   * Unlike buildSignedForm, token and uid are overwritten with stored values even when the caller
   * supplied them. Here uid carries the stored userId, while userId carries the card number.
   */
  public static FormBody.Builder buildLegacySignedForm(TreeMap<String,String> params) {
    String nonce = UUID.randomUUID().toString();
    String token = SharedPrefsHelper.getToken();
    String cardNum = SharedPrefsHelper.getCardNum();
    String userId = SharedPrefsHelper.getUserId();
    params.put("nonce", nonce);
    params.put("token", token);
    params.put("uid", userId);
      if (!params.containsKey("uid") && !params.containsKey("uid")) {
          params.put("uid", userId);
      }
      if (!params.containsKey("cardNum") && !TextUtils.isEmpty(cardNum)) {
          params.put("cardNum", cardNum);
          params.put("userId", cardNum);
      } else if (params.containsKey("cardNum")) {
          params.put("userId", params.get("cardNum"));
      }
    // No appKey, versionNo or gatePlugins are added in this variant.
    params.put("appInfo", "Android/" + AppUtils2.getAppVersionName());
    params.put("gateDeviceId", AppUtils2.fetchDeviceId());
    String sign = AppUtils2.buildSignQuery(params);
    FormBody.Builder signedParams = new FormBody.Builder();
    signedParams.add("sign", sign);
    Iterator keyIt = params.keySet().iterator();
    while (keyIt.hasNext()) {
      String key = (String) keyIt.next();
      String value = params.get(key);
      if (!TextUtils.isEmpty(value)) {
        signedParams.add(key, value);
      }
    }
    return signedParams;
  }

  /**
   * Returns the same map it was given, now holding nonce, token, userId and sign as entries. Null
   * stored values stay in the map because nothing filters them.
   */
  public static TreeMap<String,String> signMap(TreeMap<String,String> params) {
    String nonce = UUID.randomUUID().toString();
    String token = SharedPrefsHelper.getToken();
    String userId = SharedPrefsHelper.getUserId();
    params.put("nonce", nonce);
    params.put("token", token);
    params.put("userId", userId);
    String sign = AppUtils2.buildSignQuery(params);
    params.put("sign", sign);
    return params;
  }

  /**
   * Wraps the params in two layers of JSON. For example, {a=1} becomes {json={"a":"1"}}; then
   * source, uid, userId and the headParams are added. That whole map is serialized into a single
   * "data" field, and only the outer fields plus sign are sent.
   */
  public static FormBody.Builder buildEncryptedDataForm(TreeMap<String,String> params, Map<String,String> headParams) {
      // An empty map skips the first wrap, so "data" then holds only source, uid, userId and any
      // headParams.
      if(params.size()>0) {
          String json = JSON.toJSONString(params);
          params.clear();
          params.put("json", json);
      }
      params.put("source", "5");
    params.put("uid", ConfigManager.getInstance().getConfig("CARDNUM").getValue());
    params.put("userId", SharedPrefsHelper.getUserId());

    if (headParams != null && headParams.size() > 0) {
      // headParams are put after source, uid and userId, so a header param with one of those names
      // replaces it.
      for (String key : headParams.keySet()) {
        params.put(key, headParams.get(key));
      }
    }

    String data = JSON.toJSONString(params);
    params.clear();
    params.put("data", data);

    String nonce = UUID.randomUUID().toString();
    String token = SharedPrefsHelper.getToken();
    params.put("nonce", nonce);
    params.put("token", token);
    params.put("uid", SharedPrefsHelper.getCardNum());
    params.put("userId", SharedPrefsHelper.getUserId());
    params.put("appInfo", "Android/" + AppUtils2.getAppVersionName());
    params.put("gateDeviceId", AppUtils2.fetchDeviceId());
    // sign is then stored in the map itself, so the loop below emits it in key order alongside the
    // other fields.
    String sign = AppUtils2.buildSignQuery(params);
    params.put("sign", sign);
    FormBody.Builder signedParams = new FormBody.Builder();
    signedParams.add("sign", sign);
    FormBody.Builder dataParams = new FormBody.Builder();
    Iterator keyIt = params.keySet().iterator();
    while (keyIt.hasNext()) {
      String key = (String) keyIt.next();
      String value = params.get(key);
      if (!TextUtils.isEmpty(value)) {
        signedParams.add(key, value);
        dataParams.add(key, value);
      }
    }
    return dataParams;
  }

}
