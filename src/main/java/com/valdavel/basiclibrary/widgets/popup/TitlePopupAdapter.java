/*
 * Binds the rows of the title popup menu and keeps, in ConfigManager, three flags that decide
 * whether a row shows its extra marker view. bindItem draws the name, logo and press highlight,
 * then asks isItemVisible for the flag that matches the row's name; setItemState writes those
 * flags. For the sign-in flag, an empty stored value starts requestSignStatus, a network call
 * whose result is saved through setItemState. The marker therefore reflects the server only on a
 * later bind. isAnyItemVisible lets callers test all three flags at once.
 */
package com.valdavel.basiclibrary.widgets.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valdavel.basiclibrary.R;
import com.valdavel.basiclibrary.adapter.BaseViewHolder;
import com.valdavel.basiclibrary.adapter.QuickAdapter;
import com.valdavel.basiclibrary.bean.TitlePopupWindowModel;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.dbBeans.ConfigBean;
import com.valdavel.basiclibrary.http.v2.ApiUrls;
import com.valdavel.basiclibrary.http.ApiEndpoints;
import com.valdavel.basiclibrary.http.HttpRequestHelper;
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.basiclibrary.utils.SignKeyUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TitlePopupAdapter extends QuickAdapter<TitlePopupWindowModel> {
    /**
     * Used by Glide, which loads each row's logo in this context.
     */
    private Context context;

    public TitlePopupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.adapter_popup_window;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, TitlePopupWindowModel data, int position) {
        bindItem(baseViewHolder, data, position);
    }

    public void bindItem(final BaseViewHolder holder, TitlePopupWindowModel item, int position) {
        holder.setText(R.id.tv_name, item.getName());
        ImageView iv_logo = (ImageView) holder.getView(R.id.iv_logo);
        Glide.with(context).load(item.getLogo()).into(iv_logo);
        // Turns the row grey while pressed and white on release. Returning false leaves the event
        // unhandled, so the adapter's click handling still receives it.
        holder.getView(R.id.ll_pop).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    holder.getView(R.id.ll_pop).setBackgroundColor(Color.parseColor("#EBEBEB"));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    holder.getView(R.id.ll_pop).setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
                return false;
            }
        });
        // Rows are recycled, so the marker is reset to hidden before the checks below may show it
        // again. Without this, a reused row could keep the marker of an earlier item.
        holder.getView(R.id.view).setVisibility(View.GONE);
        // Each flag is tied to one exact row name, so the marker appears only when the name
        // matches and the stored flag allows it. A name matching none of the three leaves the
        // marker hidden.
        if (isItemVisible(1) && TextUtils.equals(item.getName(), "特权号")) {
            ViewUtils.show(holder.getView(R.id.view));
        }
        if (isItemVisible(2) && TextUtils.equals(item.getName(), "签到")) {
            ViewUtils.show(holder.getView(R.id.view));
        }
        if (isItemVisible(3) && TextUtils.equals(item.getName(), "特权卡")) {
            ViewUtils.show(holder.getView(R.id.view));
        }
    }

    /**
     * Returns the stored flag for type 1, 2 or 3, and false for any other type.
     */
    public static boolean isItemVisible(int type) {
        switch (type) {
            case 1:
                return ConfigManager.getInstance().getConfig("home_privilege").getBoolean();
            case 2:
                // The key is SignKeyUtils' prefix and suffix joined by an underscore. setItemState
                // stores the same form after sign-in, so equality means the current key is already
                // recorded.
                String today = SignKeyUtils.getKeyPrefix() + "_" + SignKeyUtils.getKeySuffix();
                String signcondition = ConfigManager.getInstance().getConfig("home_sign").getValue();
                if (TextUtils.isEmpty(signcondition)) {
                    // 本地无签到记录时，异步查询签到状态后再保存
                    requestSignStatus().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    // The observable emits Booleans, so the cast holds. True
                                    // stores the current key, which hides the marker; false stores
                                    // "0", which shows it on the next bind.
                                    handleSignStatus((Boolean) o);
                                }

                                public void handleSignStatus(Boolean success) throws Exception {
                                    setItemState(2, !success);
                                }
                            });
                    // Until that result is saved, the sign-in marker stays hidden. Every call made
                    // while the stored value is still empty starts another request.
                    return false;
                }
                // A stored "0" has no underscore, so it never equals the key and yields true. A
                // key stored under an earlier prefix or suffix also yields true.
                return !today.equals(signcondition);
            case 3:
                return ConfigManager.getInstance().getConfig("home_privilege_code").getBoolean();
        }
        return false;
    }

    /**
     * Writes the flag that isItemVisible reads. Types other than 1 to 3 do nothing.
     */
    public static void setItemState(int type, boolean visible) {
        switch (type) {
            case 1:
                ConfigManager.getInstance().saveConfig(new ConfigBean("home_privilege", visible));
                break;
            case 2:
                // The sign-in flag is stored as text, not a boolean: "0" means show the marker,
                // and the current key means hide it until the key changes.
                if (visible) {
                    ConfigManager.getInstance().saveConfig(new ConfigBean("home_sign", "0"));
                } else {
                    String today = SignKeyUtils.getKeyPrefix() + "_" + SignKeyUtils.getKeySuffix();
                    ConfigManager.getInstance().saveConfig(new ConfigBean("home_sign", today));
                }
                break;
            case 3:
                ConfigManager.getInstance().saveConfig(new ConfigBean("home_privilege_code", visible));
                break;
        }
    }

    /**
     * Evaluation stops at the first true. When type 1 is visible, the sign-in check, and any
     * request it would start, is skipped.
     */
    public static boolean isAnyItemVisible() {
        return isItemVisible(1) ||
                isItemVisible(2) ||
                isItemVisible(3);
    }

    /**
     * The observable sends the POST each time it is subscribed to. Every outcome emits exactly one
     * Boolean and then completes.
     */
    public static Observable<Boolean> requestSignStatus() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                // The only parameter is secretKey. Its value is chosen by environment: environment
                // 1 first, then online, otherwise the test value.
                TreeMap<String, String> paramsMap = new TreeMap();
                if (1 == ApiEndpoints.currentEnvironment) {
                    paramsMap.put("secretKey", "YOUR_DEBUG_SECRET_KEY");
                } else if (ApiUrls.isOnlineEnvironment()) {
                    paramsMap.put("secretKey", "YOUR_ONLINE_SECRET_KEY");
                } else {
                    paramsMap.put("secretKey", "YOUR_TEST_SECRET_KEY");
                }
                Request request = HttpRequestHelper.buildUntaggedPostRequest(ApiEndpoints.gatewayUrl + "/sc/v1/sign/sign", paramsMap);
                ApiEndpoints.getApiService().newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure is reported as false rather than as an error, so
                        // subscribers get no onError from the failed call.
                        emitter.onNext(false);
                        emitter.onComplete();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String jsonStr = response.body().string();
                        LogUtils.error("goldSign--" + jsonStr);
                        try {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            String code = jsonObject.getString("code");
                            // Only code "0001" uses the data field, and optBoolean gives false
                            // when data is missing or not a boolean. Any other code, or JSON that
                            // fails to parse, falls through to emit false below.
                            if ("0001".equals(code)) {
                                boolean data = jsonObject.optBoolean("data");
                                emitter.onNext(data);
                                emitter.onComplete();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        emitter.onNext(false);
                        emitter.onComplete();
                    }
                });
            }
        });
    }

}
