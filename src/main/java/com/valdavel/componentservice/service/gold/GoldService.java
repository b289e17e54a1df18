/*
 * Declares an ARouter provider contract whose queries return RxJava Observables of Double, from a
 * CalculateGoldBean or a Context, or of Boolean; it also opens a page by name and supplies a
 * support-library DialogFragment.
 */
package com.valdavel.componentservice.service.gold;

import android.content.Context;
import android.support.v4.app.DialogFragment;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.valdavel.basiclibrary.bean.CalculateGoldBean;

import io.reactivex.Observable;

public interface GoldService extends IProvider {
    Observable<Double> calculateGold(Context context, CalculateGoldBean bean);

    Observable<Double> getGoldRate(Context context);

    Observable<Double> getGoldBalance(Context context);

    void openGoldPage(Context context, String name);

    Observable<Boolean> isGoldEnabled();

    DialogFragment getGoldDialog();
}
