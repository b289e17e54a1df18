/*
 * Delivers payment results to registered listeners and attaches the order details the caller
 * recorded beforehand. One shared instance subscribes each listener to PayResultConverter events
 * from RxBusHelper and keeps one Disposable per listener, so unregister can stop that
 * subscription. The setters and applyOrderInfo fill a single ExtraData object. Each result
 * receives whatever ExtraData the field holds when the result arrives, so order details must be
 * set before then; reset swaps in an empty one.
 */
package com.valdavel.paylibrary;

import com.valdavel.basiclibrary.base.RxBusHelper;
import com.valdavel.paylibrary.bean.ExtraData;
import com.valdavel.paylibrary.bean.OrderInfo;
import com.valdavel.paylibrary.bean.PayResultConverter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.LinkedHashMap;

/**
 * 用于监听支付结果，调用支付结果监听一定要在支付开始前<br/>
 * <p/>
 * 使用方法：<br/>
 * 1.在需要监听的监听的页面onCreate 监听支付结果<br/>
 * <code>
 *       PayResultManager.getInstance().register(this);
 *       PayResultManager.getInstance().setOrderType(orderType);
 * </code>
 * <br/>
 * <br/>
 * 2.在activity unBind 时取消订阅<br/>
 * <code>
 *      protected void onDestroy() {
 *          super.onDestroy();
 *          PayResultManager.getInstance().unregister(this);
 *      }
 * </code>
 * <br/>
 * <br/>
 *
 */
public class PayResultManager {

    /**
     * Holds one subscription per listener; a missing key or a null value is what lets
     * subscribeIfAbsent subscribe again.
     */
    private LinkedHashMap<PayResultListener, Disposable> disposables = new LinkedHashMap<>();
    private LinkedHashMap<String, Disposable> orderDisposables = new LinkedHashMap<>();
    /**
     * Shared by every listener's subscription, and read when each event arrives rather than when
     * register ran.
     */
    private ExtraData extraData = new ExtraData();


    /**
     * 注册
     */
    public void register(final PayResultListener listener) {
        subscribeIfAbsent(listener);
    }


    /**
     * volatile so the double-checked lock in getInstance never hands out a reference seen before
     * construction finished.
     */
    private static volatile PayResultManager instance;

    public static PayResultManager getInstance() {
        if (instance == null) {
            synchronized (PayResultManager.class) {
                if (instance == null) {
                    instance = new PayResultManager();
                }
            }
        }
        return instance;
    }


    /**
     * Registering the same listener twice is a no-op, so one listener never gets a second
     * subscription; only a missing key or a stored null starts a new one.
     */
    private void subscribeIfAbsent(final PayResultListener listener) {
        if (disposables.containsKey(listener)) {
            Disposable disposable = disposables.get(listener);
            if (disposable == null) {
                subscribe(listener);
            }
        } else {
            subscribe(listener);
        }
    }

    private void subscribe(final PayResultListener listener) {
        // Results are switched to the Android main thread before the listener runs, so callers can
        // touch views in onPayResult.
        Disposable disposable = RxBusHelper.observeEvent(PayResultConverter.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayResultConverter>() {
                    @Override
                    public void accept(PayResultConverter payResultConverter) throws Exception {
                        handleResult(payResultConverter);
                    }

                    public void handleResult(PayResultConverter converter) throws Exception {
                        if (converter == null) return;
                        // Overwrites any ExtraData already on the event with the manager's current
                        // object.
                        converter.setExtraData(extraData);
                        if (listener != null) {
                            listener.onPayResult(converter);
                        }
                    }
                });
        disposables.put(listener, disposable);
    }


    /**
     * 取消订阅
     *
     * @param listener {@link PayResultListener}
     */
    public void unregister(PayResultListener listener) {
        if (disposables == null) {
            return;
        }

        Disposable disposable = disposables.get(listener);
        // The entry is removed only while its subscription is still live; an entry that is already
        // disposed stays mapped, and subscribeIfAbsent will not replace it.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposables.remove(listener);
        }
    }


    public void setOrderId(String orderId) {
        extraData.setOrderId(orderId);
    }

    public void setOrderType(String orderType) {
        extraData.setOrderType(orderType);
    }

    public void setOrderFromH5(boolean isFromH5) {
        extraData.setOrderFromH5(isFromH5);
    }

    public void setCustomData(String customData) {
        extraData.setCustomData(customData);
    }


    /**
     * A null orderInfo throws NullPointerException; the initial price is appended to an empty
     * string, so its string form is what gets stored.
     */
    public void applyOrderInfo(OrderInfo orderInfo) {
        extraData.setPayChannel(orderInfo.getPayChannel());
        extraData.setDeductAmountByQd(orderInfo.getDeductAmount());
        extraData.setOrderAmount(orderInfo.getInitialPrice() + "");
    }

    /**
     * Forgets the order details held for the next result (order id and type, H5 flag, custom
     * data, channel and amounts).
     */
    public void reset() {
        // Replaces rather than clears the object, so ExtraData already attached to a result or
        // returned by getExtraData keeps the old values.
        extraData = new ExtraData();
    }

    /**
     * Returns the live object; changes made through it show up on the next delivered result until
     * reset replaces it.
     */
    public ExtraData getExtraData() {
        return extraData;
    }
}
