/*
 * Provides the cashier network calls through one eagerly built instance. The constructor wraps the
 * shared Retrofit from ApiClient in a CashierClientImpl, and each query unwraps the NetResult
 * reply to its data with ResponseParser.extractData. The methods return RxJava Singles, so no
 * request is sent until a caller subscribes.
 */
package com.valdavel.paylibrary.data;

import com.valdavel.basiclibrary.bean.PayCountDownModel;
import com.valdavel.framework.component.network.ApiClient;
import com.valdavel.framework.component.network.ResponseParser;
import com.valdavel.paylibrary.data.client.CashierClient;
import com.valdavel.paylibrary.data.client.impl.CashierClientImpl;
import com.valdavel.paylibrary.bean.NewCashierModel;

import io.reactivex.Single;

import java.util.Map;

/**
 * @description: 收银台中接口请求仓库类
 */
public final class CashierRepository {

    private final CashierClient apiClient;
    /**
     * Created when the class is first loaded, so ApiClient must be able to supply its Retrofit by
     * then.
     */
    private static final CashierRepository INSTANCE = new CashierRepository();

    private CashierRepository() {
        apiClient = new CashierClientImpl(ApiClient.getInstance().getRetrofit());
    }

    public static CashierRepository getInstance() {
        return INSTANCE;
    }

    public Single<NewCashierModel> queryPayChannels(Map<String, Object> map) {
        // The map is passed through unchanged as the form fields, and the map step turns the
        // NetResult reply into its data.
        return apiClient.queryPayChannels(map).map(ResponseParser.extractData());
    }

    public Single<PayCountDownModel> queryPayCountDown(Map<String, Object> map){
        return apiClient.queryPayCountDown(map).map(ResponseParser.extractData());
    }

}
