/*
 * Declares an ARouter provider contract with three kinds of calls. Some getters return an
 * Observable<String>. Some queries and updates are keyed by a parent ViewGroup. Navigation calls
 * take a Context or Activity plus route arguments. For bindPlaneView, refreshPlaneView,
 * hidePlaneView and the other ViewGroup methods, the parent is the only argument they share, so it
 * is the handle that ties a bound view to later queries about it. clearPlaneCache and
 * savePlaneCity need no Context at all.
 */
package com.valdavel.componentservice.service.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.bean.LibMbPrivBean;
import com.valdavel.basiclibrary.dbBeans.StationBean;
import com.valdavel.basiclibrary.widgets.listener.ReturnListener;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface DjdPlaneService extends IProvider {
    Observable<String> getPlaneToken();

    Observable<String> getPlaneCity();

    Observable<String> getPlaneNotice();

    Observable<String> getPlaneOrderNo();

    Observable<String> getPlaneTitle();

    boolean isPlaneEnabled(ViewGroup parent);

    boolean isPlaneLogin();

    void bindPlaneView(ViewGroup parent, BaseActivity activity, ReturnListener returnListener);

    void refreshPlaneView(ViewGroup parent);

    void hidePlaneView(ViewGroup parent);

    boolean isPlaneVisible(ViewGroup parent);

    String getPlaneTip(ViewGroup parent);

    LibMbPrivBean getPlanePrivilege(ViewGroup parent);

    boolean hasPlaneDiscount(ViewGroup parent);

    void showPlanePrice(ViewGroup parent, double price);

    int getPlaneStatus(Context context);

    void openPlaneTicket(Context context);

    void openPlaneBooking(Context context, int type, String departCity, String arrivalCity, String departTime);

    void openPlaneWeb(Context context, String url, int action);

    void startPlaneIntent(Context context, Intent intent);

    /**
     * Takes the same Context and Intent as startPlaneIntent; at this level the two differ only by
     * name, so check the implementation before swapping one for the other.
     */
    void startPlaneActivity(Context context, Intent intent);

    void openPlaneHome(Context context);

    void openPlaneWithParams(Context context, Map<String, Object> map, int action, boolean result);

    void openPlaneSearch(Activity activity, double price, String extra, String url);

    void openPlaneOrder(Context context, int status);

    void openPlaneList(Context context, String type, int domestic);

    void openPlaneFilter(Context context, List<String> filters, int startdate);

    void openPlaneCity(Context context, String type);


    /**
     * Departure and arrival arrive as StationBean records, whereas openPlaneBooking passes its
     * cities and depart time as plain strings.
     */
    void openPlaneRoute(Context context, String type, StationBean departure, StationBean arrival);

    void openPlaneSettings(Context context);

    void openPlaneInsurance(Context context);

    /**
     * The order is identified by a long airOrderId, passed together with an int status.
     */
    void openPlaneDetail(Context context, long airOrderId, int status);

    void openPlaneHelp(Context context);

    void openPlaneRefund(Context context);

    void clearPlaneCache();

    void savePlaneCity(String title);
}
