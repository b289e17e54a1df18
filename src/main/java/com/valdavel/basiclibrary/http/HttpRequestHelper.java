/*
 * Builds OkHttp POST requests for the app's form-encoded API. The builders differ mainly in which
 * RequestSigner method turns the caller's params into the form body. Each builder prefixes a
 * relative URL with ApiEndpoints.appHost, except the protobuf one. It then sets the cached
 * User-Agent and the form Content-Type, builds the request, passes the URL to recordRequestUrl,
 * and logs the params. Signing mutates the caller's TreeMap in place, and paramsForLog then calls
 * signMap on that same map, which adds a fresh nonce and sign after the body was already built.
 * toFormBody turns a map into a body with no signing at all.
 */
package com.valdavel.basiclibrary.http;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.valdavel.analysis.AnalyticsReporter;
import com.valdavel.basiclibrary.config.DNSManager;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.LogUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Request;

public class HttpRequestHelper {

    /**
     * Built on the first getUserAgent call and reused afterwards; it is static and unsynchronized,
     * so threads racing on the first call may each build it.
     */
    private static String userAgentCache;

  /**
   * Relative paths get ApiEndpoints.appHost in front. Anything starting with "http", "https"
   * included, is used as given.
   */
  public static Request buildPostRequest(String url, TreeMap<String,String> params, Map<String,String> headParams, String tag) {
    // Plain concatenation with no separator: appHost plus "user/info" gives appHost immediately
    // followed by "user/info", so relative paths must match how appHost ends.
    if (!url.startsWith("http")) {
      url = ApiEndpoints.appHost + url;
    }
    // removeHeader before addHeader leaves exactly one User-Agent on the builder. headParams may
    // be null; buildEncryptedDataForm checks it before merging.
    Request request = new Request.Builder().tag(tag).url(url).removeHeader("User-Agent").addHeader("User-Agent", getUserAgent()).addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8").post(RequestSigner.buildEncryptedDataForm(params, headParams).build()).build();
    // Runs after build() so a malformed URL throws before anything is recorded.
    recordRequestUrl(url);

    // By now buildEncryptedDataForm has cleared params and refilled them with data, nonce, token
    // and similar outer fields, so the log shows that outer map rather than the caller's original
    // keys.
    LogUtils.error("请求参数" + ": url=" + url + " " + paramsForLog(params));
    return request;
  }

  public static Request buildTaggedPostRequest(String url, TreeMap<String,String> params, String tag) {
    if (!url.startsWith("http")) {
      url = ApiEndpoints.appHost + url;
    }
    // buildSignedForm keeps caller-supplied appKey, userId, token and cardNum, and fills them from
    // stored values only when they are absent.
    Request request = new Request.Builder().tag(tag).url(url).removeHeader("User-Agent").addHeader("User-Agent", getUserAgent()).addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8").post(RequestSigner.buildSignedForm(params).build()).build();
    recordRequestUrl(url);

    LogUtils.error("请求参数" + ": url=" + url + " " + paramsForLog(params));
    return request;
  }

  public static Request buildLegacyPostRequest(String url,TreeMap<String,String> params, String tag) {
    if (!url.startsWith("http")) {
      url = ApiEndpoints.appHost + url;
    }
    // Same steps as buildTaggedPostRequest, with the body signed by buildLegacySignedForm.
    Request request = new Request.Builder().tag(tag).url(url).removeHeader("User-Agent").addHeader("User-Agent", getUserAgent()).addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8").post(RequestSigner.buildLegacySignedForm(params).build()).build();
    recordRequestUrl(url);

    LogUtils.error("请求参数" + ": url=" + url + " " + paramsForLog(params));
    return request;
  }

  public static Request buildProtobufPostRequest(String url,TreeMap<String,String> params,String tag){
    // The URL is used as given, so it must already be an absolute http or https URL, or OkHttp's
    // url(String) throws IllegalArgumentException. No User-Agent is set here.
    Request request = new Request.Builder()
            .addHeader("Accept", "application/x-protobuf")
            .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
            .tag(tag)
            .url(url)
            .post(RequestSigner.buildSignedForm(params).build())
            .build();
      recordRequestUrl(url);

      LogUtils.error("请求参数" + ": url=" + url + " " + paramsForLog(params));
      return request;
  }

  public static Request buildUntaggedPostRequest(String url,TreeMap<String,String> params){
    if (!url.startsWith("http")) {
      url = ApiEndpoints.appHost + url;
    }
    // Without tag(), an OkHttp 3 request can report itself as its tag, which CallManager.newCall
    // skips. Such calls are never grouped for cancelRequests.
    Request request = new Request.Builder()
            .url(url).removeHeader("User-Agent")
            .addHeader("User-Agent", getUserAgent())
            .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
            .post(RequestSigner.buildSignedForm(params).build())
            .build();
    recordRequestUrl(url);

    LogUtils.error("请求参数" + ": url=" + url + " " + paramsForLog(params));

    return request;
  }

  // Signs the params and returns them as text for logging, with the token hidden.
  private static String paramsForLog(TreeMap<String,String> params) {
    // Masking a copy leaves the caller's map with its real token, but signMap has already added
    // nonce, token, userId and sign to the caller's map.
    TreeMap<String,String> logged = new TreeMap<>(RequestSigner.signMap(params));
    if (logged.containsKey("token")) {
      logged.put("token", "***");
    }
    return logged.toString();
  }

  private static void recordRequestUrl(String url) {
    // Called outside the try, so a failure here propagates to the request builder. Failures in key
    // extraction or analytics are swallowed below.
    DNSManager.saveCurUrl(url);
    try {
      String key=extractUrlKey(url);
      if(!TextUtils.isEmpty(key))
      AnalyticsReporter.onEvent(AppUtils2.getAppContext(), key);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static String extractUrlKey(String url){
    // Example: appHost followed by "abcd/user/info" drops five characters after the host and maps
    // slashes to underscores, giving "user_info". A URL shorter than that throws
    // StringIndexOutOfBoundsException, which recordRequestUrl catches.
    if(url.startsWith(ApiEndpoints.appHost)){
      return url.substring(ApiEndpoints.appHost.length()+5).replace("/","_");
    }else if(url.startsWith(ApiEndpoints.gatewayUrl)){
      // Example: gatewayUrl followed by "/order/v1.list" skips the slash, gives "order_v1.list"
      // and then "order_v1list" with dots removed. Other URLs return null, so no analytics event
      // is sent.
      return url.substring(ApiEndpoints.gatewayUrl.length()+1).replace("/","_").replace(".","");
    }
    return null;
  }

  public static String getUserAgent() {
        if(!TextUtils.isEmpty(userAgentCache)) {
          return userAgentCache;
        } else {
          String defaultUserAgent;
          // WebSettings.getDefaultUserAgent exists from API 17. If it throws, the JVM http.agent
          // property is used instead.
          if (Build.VERSION.SDK_INT >= 17) {
            try {
              defaultUserAgent = WebSettings.getDefaultUserAgent(AppUtils2.getAppContext());
            } catch (Exception e) {
              defaultUserAgent = System.getProperty("http.agent");
            }
          } else {
            defaultUserAgent = System.getProperty("http.agent");
          }

          StringBuffer sb = new StringBuffer();
          int i = 0;

          for(int length = defaultUserAgent.length(); i < length; ++i) {
            char c = defaultUserAgent.charAt(i);
            if(c > 31 && c < 127) {
              sb.append(c);
            } else {
              sb.append(String.format("\\u%04x", new Object[]{Integer.valueOf(c)}));
            }
          }

          // Format is prefix "/" app version "/" model " (" escaped default agent ")". An empty
          // Build.MODEL falls back to AppUtils2.getDeviceModelName().
          userAgentCache = "Xingka/" + AppUtils2.getAppVersionName() + "/" + (TextUtils.isEmpty(Build.MODEL)?AppUtils2.getDeviceModelName():Build.MODEL) + " (" + sb.toString() + ")";
          return userAgentCache;
        }
    }

    /**
     * Iterates in TreeMap key order. A key whose value is null or "" is dropped entirely rather
     * than sent empty.
     */
    public static FormBody toFormBody(TreeMap<String,String> params){
        FormBody.Builder builder = new FormBody.Builder();
        Iterator keys = params.keySet().iterator();
        while(keys.hasNext()) {
            String key = (String)keys.next();
            String value = (String)params.get(key);
            if(!TextUtils.isEmpty(value)) {
                builder.add(key, value);
            }
        }
        return builder.build();
    }
}
