/*
 * Builds a non-focusable, full-width popup that lists recharge history in a vertical RecyclerView.
 * The list data is read from RechargeHistoryCache once, in the constructor.
 */
package com.valdavel.starcard.recharge.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valdavel.starcard.R;
import com.valdavel.starcard.recharge.adapter.PhoneHistoryAdapter;
import com.valdavel.starcard.recharge.util.RechargeHistoryCache;

/**
 * @ instructions:充值弹窗
 */
public class RechargePopupWindow extends PopupWindow {


    RecyclerView recyclerView;

    public RechargePopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated with a null parent, so the layout root's own size attributes are ignored and
        // the popup's size comes from setWidth and setHeight.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_recyclerview, null);
        setContentView(view);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);

        setOutsideTouchable(false);
        // Because it is neither focusable nor outside-touchable, the window underneath keeps focus
        // and input, and touches outside do not dismiss the popup.
        setFocusable(false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        PhoneHistoryAdapter adapter = new PhoneHistoryAdapter(context);
        // History is a snapshot taken here; entries cached later appear only if the adapter
        // receives new data.
        adapter.setData(RechargeHistoryCache.loadHistory());
        recyclerView.setAdapter(adapter);
    }
}
