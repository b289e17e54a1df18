/*
 * Shows saved recharge phone numbers and lets the user pick or delete them. bindItem fills in the
 * number and an optional name. Tapping a row posts a PhoneHistoryEvent on the RxBusHelper bus.
 * Tapping the delete icon removes that entry from the data list, writes the remaining list back
 * through RechargeHistoryCache and redraws.
 */
package com.valdavel.starcard.recharge.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.valdavel.basiclibrary.adapter.BaseViewHolder;
import com.valdavel.basiclibrary.adapter.QuickAdapter;
import com.valdavel.basiclibrary.base.RxBusHelper;
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.starcard.R;
import com.valdavel.starcard.recharge.bean.PhoneHistoryBean;
import com.valdavel.starcard.recharge.event.PhoneHistoryEvent;
import com.valdavel.starcard.recharge.util.RechargeHistoryCache;

/**
 * 充值号码历史记录
 */
public class PhoneHistoryAdapter extends QuickAdapter{

    private Context context;

    public PhoneHistoryAdapter(Context context) {
        this.context = context;
    }
    public void bindItem(BaseViewHolder holder, final PhoneHistoryBean data, int position) {
        holder.setText(R.id.tv_phone,data.getNum());
        // A missing name is written as an empty string, so a reused row never keeps a previous
        // entry's name.
        if(!TextUtils.isEmpty(data.getName())){
            holder.setText(R.id.tv_name,data.getName());
        }else{
            holder.setText(R.id.tv_name,"");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound item itself travels in the event, so subscribers get the number and
                // name without looking up the position.
                RxBusHelper.postEvent(new PhoneHistoryEvent(data),PhoneHistoryEvent.class);
                LogUtils.error("postEvent--"+data.getNum());
            }
        });
        holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal happens before saving, so the cache stores the shortened list.
                // remove(data) drops the first element equal to data; if none matches, the
                // unchanged list is saved and redrawn.
                mDatas.remove(data);
                RechargeHistoryCache.saveHistoryList(mDatas);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.recharge_item_phone_history;
    }

    @Override
    public void convert(BaseViewHolder holder, Object data, int position) {
        bindItem(holder,(PhoneHistoryBean) data,position);
    }

}
