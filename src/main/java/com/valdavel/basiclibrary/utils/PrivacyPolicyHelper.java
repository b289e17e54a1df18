/*
 * Builds the clause page URL, shows the policy dialog, and asks the server for current policy
 * versions. fetchPolicyVersion compares the versions returned for types "1" and "2" with those
 * stored under KEY_1 and KEY_2 in SharedPrefsHelper. Newer ones are written only to the temp keys,
 * and KEY_1 and KEY_2 are left untouched. SharedPrefsHelper.resetPreservingConfig keeps the
 * literal keys "str_1" and "str_2" across a reset, but not the temp keys.
 */
package com.valdavel.basiclibrary.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.HttpRequestHelper;
import com.valdavel.basiclibrary.http.v2.ApiUrls;
import com.valdavel.basiclibrary.widgets.PrivacyPolicyDialog;

import java.io.IOException;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyPolicyHelper {
    private static final String TAG = "PrivacyPolicyHelper";
    /**
     * These strings must equal the literals used in SharedPrefsHelper.resetPreservingConfig, or
     * the stored versions stop surviving a reset.
     */
    public static final String KEY_1 = "str_1";
    public static final String KEY_2 = "str_2";
    public static final String KEY_1_TEMP = "str_1_temp";
    public static final String KEY_2_TEMP = "str_2_temp";

    private static final String CLAUSE_PATH="/valdavel_h5/app/clause/clause.html";

    /**
     * Appends bussTpe=1 and the given type to the static clause URL; type 2, for instance, adds
     * bussTpe=1&type=2 after any query the base URL already has.
     */
    public static String buildClauseUrl(int type){
        return Uri.parse(AppUtils2.getStaticUrl(CLAUSE_PATH))
                .buildUpon()
                .appendQueryParameter("bussTpe","1")
                .appendQueryParameter("type",String.valueOf(type))
                .build()
                .toString();
    }

    public static void showPolicyDialog(BaseActivity activity, PrivacyPolicyDialog.PolicyListener listener) {
        PrivacyPolicyDialog policyDialog = PrivacyPolicyDialog.newInstance();
        policyDialog.setListener(listener);
        // The listener is set before show, so it is in place before the dialog appears; the empty
        // tag means the fragment cannot be found by a tag later.
        policyDialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Emits true when the server reports a policy version newer than the stored one;
     * the new versions are then kept under the temp keys.
     */
    public static io.reactivex.Observable<Boolean> fetchPolicyVersion(final String tag) {
        return io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final io.reactivex.ObservableEmitter<Boolean> e) throws Exception {
                TreeMap<String, String> map = new TreeMap<>();
                map.put("bussType", "1");
                map.put("osType", "1");
                map.put("type", "1,2");

                okhttp3.Request request = HttpRequestHelper.buildTaggedPostRequest(ApiEndpoints.gatewayUrl + "/app_hs/v1/userNegotiate/getUserNegotiateVersion", map, tag);

                // subscribe runs on the io scheduler, but enqueue is asynchronous, so onNext and
                // onComplete are called from OkHttp's callback thread.
                ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e1) {
                        LogUtils.info(TAG, "getUserNegotiateVersion-->onFailure");
                        // A network failure is emitted as false rather than as an error, so
                        // subscribers get no onError from this path.
                        e.onNext(false);
                        e.onComplete();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json = response.body().string();
                        LogUtils.info(TAG, "getUserNegotiateVersion-->" + json);
                        boolean needUpdate = false;
                        if (!TextUtils.isEmpty(json)) {
                            try {
                                JSONObject obj = new JSONObject(json);
                                if ("0001".equals(obj.optString("code"))) {
                                    if (obj.has("data")) {
                                        JSONObject dataObj = obj.optJSONObject("data");
                                        if (dataObj != null) {
                                            // optLong gives 0 for a missing or non-numeric field
                                            // and readLong gives 0 for an unset key, so a missing
                                            // server version never counts as newer; stored 3 and 5
                                            // against server 3 and 6 sets needUpdate and writes 3
                                            // and 6 to the temp keys.
                                            long new1 = dataObj.optLong("1");
                                            long new2 = dataObj.optLong("2");
                                            long old1 = SharedPrefsHelper.readLong(KEY_1);
                                            long old2 = SharedPrefsHelper.readLong(KEY_2);

                                            if (new1 > old1 || new2 > old2) {
                                                needUpdate = true;
                                                // Both temp values are written together even when
                                                // only one increased, so they form a pair from the
                                                // same response.
                                                SharedPrefsHelper.writeLong(KEY_1_TEMP, new1);
                                                SharedPrefsHelper.writeLong(KEY_2_TEMP, new2);
                                            }
                                        }
                                    }
                                }
                            } catch (JSONException e1) {
                                // A malformed body is logged and ends up emitted as false.
                                e1.printStackTrace();
                            }
                        }

                        e.onNext(needUpdate);
                        e.onComplete();
                    }
                });
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }
}
