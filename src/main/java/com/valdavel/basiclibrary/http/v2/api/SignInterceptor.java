/*
 * OkHttp interceptor that re-signs form POSTs. For a POST whose body is a FormBody with no sign
 * field, the fields are copied into a key-sorted map and RequestSigner.buildSignedForm produces
 * the new body. The User-Agent and form Content-Type headers are set before the request proceeds,
 * and all other requests pass through unchanged.
 */
package com.valdavel.basiclibrary.http.v2.api;

import com.valdavel.basiclibrary.http.HttpRequestHelper;
import com.valdavel.basiclibrary.http.RequestSigner;

import java.io.IOException;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SignInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(signRequest(chain));
    }

    public Request signRequest(Chain chain){
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        RequestBody body = request.body();
        if (!request.method().equals("POST") || !(body instanceof FormBody)) {
            return request;
        }
        // TreeMap keeps the keys sorted, and a field name repeated in the form keeps only its last
        // value.
        TreeMap<String, String> signParams = new TreeMap<>();
        FormBody formBody = (FormBody) body;
        boolean containsSigned = false;
        //有可能本身已经有sign字段了，就不签名了
        for (int i = 0; i < formBody.size(); i++) {
            String key = formBody.name(i);
            // Breaking here leaves the request as it came, so a form that already has a sign field
            // is not signed again.
            if ("sign".equals(key)) {
                containsSigned = true;
                break;
            }
            signParams.put(key, formBody.value(i));
        }
        if (!containsSigned) {
            request = builder
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", HttpRequestHelper.getUserAgent())
                    .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                    .post(RequestSigner.buildSignedForm(signParams).build())
                    .build();
        }
        return request;
    }
}
