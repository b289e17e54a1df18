package com.valdavel.componentservice.service.gold;

import android.content.Context;
import android.support.v4.app.DialogFragment;

import com.alibaba.android.arouter.facade.template.d;
import com.valdavel.basiclibrary.bean.CalculateGoldBean;

import io.reactivex.w;

/**
 * Gold values arrive as Double streams; calculateGold, getGoldRate and getGoldBalance each need a
 * Context.
 */
public interface GoldService extends d {
    w<Double> calculateGold(Context context, CalculateGoldBean bean);

    w<Double> getGoldRate(Context context);

    w<Double> getGoldBalance(Context context);

    void openGoldPage(Context context, String name);

    w<Boolean> isGoldEnabled();

    DialogFragment getGoldDialog();
}
