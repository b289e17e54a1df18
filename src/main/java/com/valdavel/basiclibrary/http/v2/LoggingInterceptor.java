/*
 * Network interceptor that logs each HTTP exchange and broadcasts it inside the app. It copies the
 * request body into a scratch buffer and times chain.proceed. It then reads the response body from
 * a clone of OkHttp's buffer, so the response is returned with its body still unread. Only
 * responses with a non-empty, plaintext body that is not content-encoded are logged and broadcast.
 * An unsupported charset or a binary body returns the response at once.
 */
package com.valdavel.basiclibrary.http.v2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.IOUtils;
import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.http.HttpUtils;
import com.valdavel.basiclibrary.utils.LogUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class LoggingInterceptor implements Interceptor {

	public LoggingInterceptor() {
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();

		Buffer requestBuffer = new Buffer();
		String requestStr=null;
		RequestBody requestBody = request.body();
		if (requestBody != null) {
			// The body is written into a separate buffer; the request passed to proceed is the
			// unchanged original.
			request.body().writeTo(requestBuffer);
			requestStr = requestBuffer.readUtf8();
		}

		long t1 = System.nanoTime();
		Response response = chain.proceed(request);

		long spend = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - t1);
		ResponseBody responseBody = response.body();
		String responseBodyString = null;
		// contentLength is -1 when unknown, so only a declared zero length skips reading the body.
		long contentLength = responseBody.contentLength();
		if (!HttpUtils.bodyEncoded(response.headers())) {
			BufferedSource source = responseBody.source();
			source.request(Long.MAX_VALUE); // Buffer the entire body.
			Buffer buffer = source.buffer();
			Charset charset = IOUtils.UTF8;
			MediaType contentType = responseBody.contentType();
			if (contentType != null) {
				try {
					charset = contentType.charset(IOUtils.UTF8);
				} catch (UnsupportedCharsetException e) {
					return response;
				}
			}
			if (!HttpUtils.isPlaintext(buffer)) {
				return response;
			}
			if (contentLength != 0) {
				// Reading a clone leaves the original buffer intact for whoever consumes the
				// response.
				responseBodyString = buffer.clone().readString(charset);
			}
		}

		if(!TextUtils.isEmpty(responseBodyString)) {
			LogUtils.error(">>>请求URL--" + request.url().toString() + ">>>请求耗时："+String.valueOf(spend));
			if(!TextUtils.isEmpty(requestStr)) {
				// The token value is hidden in the logged request parameters
				String maskedStr = requestStr.replaceAll("(^|&)token=[^&]*", "$1token=***");
				try {
					// Decoding happens after masking, so the pattern is matched against the
					// still-encoded text.
					maskedStr = URLDecoder.decode(maskedStr, "utf-8");
				} catch (IllegalArgumentException e) {
					// Not URL-encoded text, such as JSON; logged as is
				}
				// Splitting on '&' logs a JSON array of "key=value" strings, one per form field.
				LogUtils.errorNullSafe(JSON.toJSONString(maskedStr.split("&")));
				LogUtils.error("------------------------------------༻分༻隔༻符༻---------------------------------------------------------------------------------------------------------------");
			}
			LogUtils.errorNullSafe(responseBodyString);
			// Truncate large payloads before putting them into the broadcast
			if(!TextUtils.isEmpty(requestStr) && requestStr.length() > 25000) {
				// Example: a 30000-character body keeps its first 24999 characters. The requestStr
				// sent in the broadcast is the unmasked body text; maskedStr only went to the log.
				requestStr = requestStr.substring(0, 24999);
			}
			if(responseBodyString.length() > 25000) {
				responseBodyString = responseBodyString.substring(0, 24999);
			}
			Intent intent = new Intent();
			intent.setAction("com.valdavel.dit.MESSAGE_INTENT");
			if(!TextUtils.isEmpty(requestStr)) {
				intent.putExtra("requestStr", requestStr);
			}
			intent.putExtra("responseStr", responseBodyString);
			intent.putExtra("urlStr", request.url().toString());
			Context context = BaseApplication.getAppContext();
			if (context != null) {
				// setPackage limits delivery to receivers in this app's own package. Without an
				// application context, nothing is broadcast.
				intent.setPackage(context.getPackageName());
				context.sendBroadcast(intent);
			}
		}
		return response;
	}

}
