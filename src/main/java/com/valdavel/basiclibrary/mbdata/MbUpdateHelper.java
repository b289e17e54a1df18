/*
 * Asks the gateway whether a cash activity may be shown for the calling screen, and shows
 * MbUpdateV3Dialog when the answer is 1. checkCashActivityPermission wraps an asynchronous OkHttp
 * call in an Observable that emits exactly one integer and then completes, delayed by one second.
 * showDialog moves that result to the main thread and hands the subscription to the activity's
 * addDisposable.
 */
package com.valdavel.basiclibrary.mbdata;

import android.text.TextUtils;

import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.HttpRequestHelper;
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.basiclibrary.utils.rx.RxTransformers;
import com.valdavel.basiclibrary.widgets.MbUpdateV3Dialog;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.IOException;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MbUpdateHelper {
    public static final String h5_prize = "https://static.example/h5/integralmall/president_prize/president_prize.html";
    private static final String TAG = "MbUpdateHelper";
    /**
     * The request tag is the activity's simple class name, so requests are tagged per screen.
     */
    public static void showDialog(final BaseActivity activity,
                                            final MbUpdateV3Dialog.ConfirmListener callBack) {
        activity.addDisposable(checkCashActivityPermission(activity.getClass().getSimpleName())
                .compose(RxTransformers.ioToMain())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer data) throws Exception {
                        // Only the value 1 opens the dialog. A 0 from failures or a non-success
                        // code does nothing.
                        if (data == 1){
                            // The activity may have finished during the one-second delay and the
                            // network call, so the dialog is not shown then.
                            if (activity.isFinishing()) {
                                return;
                            }
                            MbUpdateV3Dialog dialog = MbUpdateV3Dialog.newInstance();
                            dialog.setConfirmListener(callBack);
                            dialog.show(activity.getFragmentManager(), "");
                        }
                    }
                }));
    }
    // 请求 checkCashActivityPermission，失败或解析异常时发出 0
    public static Observable<Integer> checkCashActivityPermission(String tag){
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> e) throws Exception {
                // The request body parameters are an empty map.
                TreeMap params = new TreeMap<>();
                Request request = HttpRequestHelper.buildTaggedPostRequest(ApiEndpoints.gatewayUrl+"/ac_hs/v1/activity/checkCashActivityPermission", params, tag);
                ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e1) {
                        LogUtils.info(TAG,"checkCashActivityPermission-->onFailure");
                        e.onNext(0);
                        e.onComplete();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        int ret = 0;
                        // If reading the body throws, the exception leaves onResponse before
                        // anything is emitted.
                        String string = response.body().string();
                        LogUtils.info(TAG,"checkCashActivityPermission-->"+string);
                        if (!TextUtils.isEmpty(string)){
                            try {
                                JSONObject object = new JSONObject(string);
                                String code = object.optString("code");
                                object.optString("msg");
                                // data is read only for code "0001", the same success code
                                // NetResult.isSuccess accepts. optInt gives 0 for a missing or
                                // non-numeric data field, so {"code":"0001","data":1} yields 1 and
                                // any other code yields 0.
                                if ("0001".equals(code)) {
                                    ret = object.optInt("data");
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                        e.onNext(ret);
                        e.onComplete();
                    }
                });
            }
        }).delay(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io());
    }

}
