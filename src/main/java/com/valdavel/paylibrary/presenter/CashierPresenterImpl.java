/*
 * Runs two cashier queries through the CashierRepository singleton and reports each result to the
 * CashierCallback view passed to the constructor. One query sends the order amount, number and
 * type with client details to fetch pay channels. The other sends the order sequence and type to
 * fetch a countdown. Each result is moved to the Android main thread before the view is called.
 */
package com.valdavel.paylibrary.presenter;

import com.valdavel.basiclibrary.bean.PayCountDownModel;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.WifiUtils;
import com.valdavel.paylibrary.callback.PayCallbacks.CashierCallback;
import com.valdavel.paylibrary.callback.PayCallbacks.OrderCallback;
import com.valdavel.paylibrary.data.CashierRepository;
import com.valdavel.paylibrary.bean.NewCashierModel;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.TreeMap;

public class CashierPresenterImpl implements OrderCallback {
    private final CashierCallback view;

    public CashierPresenterImpl(CashierCallback view) {
        this.view = view;
    }

    // Loads the pay channels offered by the cashier for an order
    @Override
    public void onOrderFailure(String orderAmount, String orderNo, String orderType) {
        // A TreeMap keeps the parameter keys sorted, so they are iterated alphabetically whatever
        // order they are put in.
        TreeMap<String, Object> params = new TreeMap<>();
        String author = "YOUR_APP_KEY";
        params.put("appKey", author);
        params.put("client", "Android");
        params.put("orderAmount", orderAmount);
        params.put("orderNo", orderNo);
        params.put("ip", WifiUtils.getIpAddress());
        params.put("orderType", orderType);
        params.put("version", AppUtils2.getAppVersionName());
        // Results arrive on the main thread, so view methods can update the UI directly. The
        // Disposable passed to onSubscribe is not kept, so nothing in this class can cancel the
        // request.
        CashierRepository.getInstance().queryPayChannels(params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<NewCashierModel>() {

            @Override
            public void onSuccess(NewCashierModel newCashierModel) {
                view.onCashierLoaded(newCashierModel);
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onError(Throwable throwable) {
                view.onCashierError();
            }
        });
    }

    // Loads the payment countdown for an order
    @Override
    public void onOrderSuccess(String orderSeq, String orderType) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("seq", orderSeq);
        params.put("orderType", orderType);
        CashierRepository.getInstance().queryPayCountDown(params).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SingleObserver<PayCountDownModel>() {


            @Override
            public void onSuccess(PayCountDownModel payCountDownModel) {
                view.onCountDown(payCountDownModel);
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onError(Throwable throwable) {
                // Both queries report failure through the same onCashierError, so the view cannot
                // tell a failed countdown query from a failed channel query.
                view.onCashierError();
            }
        });
    }
}
