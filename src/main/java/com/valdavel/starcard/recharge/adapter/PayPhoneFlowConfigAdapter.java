/*
 * Binds flow-package offers (FlowSoldConfig) into checkbox rows and reports user toggles to an
 * optional ItemCheckListener. convert casts each item and passes it to bindItem. bindItem writes
 * the price, the content, a region tag taken from subType and a discount label. It checks the box
 * when selectType is 1 and wires both the box and the whole row to the listener. The adapter never
 * changes selectType on a click; the listener decides what a toggle means. deselectAll resets
 * every item to 0 without redrawing.
 */
package com.valdavel.starcard.recharge.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.valdavel.basiclibrary.adapter.BaseViewHolder;
import com.valdavel.basiclibrary.adapter.QuickAdapter;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.MoneyFormatter;
import com.valdavel.starcard.R;
import com.valdavel.starcard.recharge.bean.FlowSoldConfig;

public class PayPhoneFlowConfigAdapter extends QuickAdapter{

    private Context context;
    /**
     * Null until setListener is called. Clicks before then still toggle the box but report
     * nothing.
     */
    private ItemCheckListener listener;

    public interface ItemCheckListener{
        void onItemChecked(boolean isChecked, FlowSoldConfig data, int pos);
    }

    public PayPhoneFlowConfigAdapter(Context context) {
        this.context = context;
    }

    public void bindItem(BaseViewHolder holder, final FlowSoldConfig data, final int position) {
        String addressTitle = "全国";
        // subType 2 tags the offer as 省内; any other value falls back to 全国.
        if(data.getSubType()== 2){
            addressTitle = "省内";
        }

        holder.setText(R.id.tv_price,"¥"+data.getSoldPrice());
        holder.setText(R.id.tv_content,data.getContent());
        holder.setText(R.id.tv_tip1,addressTitle);
        // discount is scaled by ten for the 折 label, so 0.85 becomes 8.5 before the optional
        // one-decimal format is applied.
        holder.setText(R.id.tv_tip2, MoneyFormatter.format(MoneyFormatter.optionalOneDecimalFormat,data.getDiscount()*10.0)+"折");

        final CheckBox checkBox = holder.getView(R.id.checkbox, CheckBox.class);
        checkBox.setChecked(data.getSelectType()==1);
        // CheckBox toggles itself before this listener runs, so isChecked() already holds the new
        // state. The position passed on is the one captured when the row was bound.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!=null){
                    listener.onItemChecked(checkBox.isChecked(),data,position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // performClick toggles the box and runs its listener, so tapping anywhere on the
                // row behaves like tapping the box itself.
                checkBox.performClick();
            }
        });
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.recharge_item_pay_flow_config;
    }

    public void deselectAll() {
        if(!CollectionUtils.isEmpty(mDatas)){
            for (Object data : mDatas) {
                ((FlowSoldConfig)data).setSelectType(0);
            }
        }
    }
    @Override
    public void convert(BaseViewHolder holder, Object data, int position) {
        bindItem(holder,(FlowSoldConfig) data,position);
    }

    public void setListener(ItemCheckListener listener) {
        this.listener = listener;
    }
}
