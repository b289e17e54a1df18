/*
 * Binds a list of phone-bill top-up options, each a BillSelectBean, into rows of the
 * recharge_item_pay_phone_bill layout. convert casts each item and passes it to bindItem. bindItem
 * maps the item's selectType onto the selected and enabled states of the row and its two text
 * views, then fills in a size label and a price. deselectAll and selectAll rewrite selectType
 * across the whole data list without refreshing, so the new states show only after the rows are
 * bound again.
 */
package com.valdavel.starcard.recharge.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valdavel.basiclibrary.adapter.BaseViewHolder;
import com.valdavel.basiclibrary.adapter.QuickAdapter;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.MoneyFormatter;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.starcard.R;
import com.valdavel.starcard.recharge.bean.BillSelectBean;
import com.valdavel.starcard.recharge.util.RechargeUtils;

public class PayPhoneBillAdapter extends QuickAdapter{

    private Context context;

    public PayPhoneBillAdapter(Context context) {
        this.context = context;
    }

    public void bindItem(BaseViewHolder holder, BillSelectBean data, int position) {
        View rlRoot = holder.getView(R.id.rl_root);
        TextView tvTitle = holder.getView(R.id.tv_title,TextView.class);
        TextView tvContent = holder.getView(R.id.tv_content,TextView.class);

        // 根据选择类型切换视图的选中与可用状态
        switch (data.getSelectType()){
            // Type 0 means enabled but not selected. A selectType other than 0, 1 or 2 matches no
            // case and leaves the three views' states as they already were.
            case 0:
                ViewUtils.setSelected(rlRoot,false);
                ViewUtils.setEnabled(rlRoot,true);
                ViewUtils.setSelected(tvTitle,false);
                ViewUtils.setEnabled(tvTitle,true);
                ViewUtils.setSelected(tvContent,false);
                ViewUtils.setEnabled(tvContent,true);
                break;
            // Type 1 means unselected and disabled, for the row and both text views alike.
            case 1:
                ViewUtils.setSelected(rlRoot,false);
                ViewUtils.setEnabled(rlRoot,false);
                ViewUtils.setSelected(tvTitle,false);
                ViewUtils.setEnabled(tvTitle,false);
                ViewUtils.setSelected(tvContent,false);
                ViewUtils.setEnabled(tvContent,false);
                break;
            // Type 2 means selected and enabled, so the layout can draw the chosen option
            // differently.
            case 2:
                ViewUtils.setSelected(rlRoot,true);
                ViewUtils.setEnabled(rlRoot,true);
                ViewUtils.setSelected(tvTitle,true);
                ViewUtils.setEnabled(tvTitle,true);
                ViewUtils.setSelected(tvContent,true);
                ViewUtils.setEnabled(tvContent,true);
                break;
        }

        // voucherAmount is numeric text scaled by 1024 twice, so "2" becomes 2097152.0 before
        // formatting. Null or non-numeric text makes Double.parseDouble throw here.
        double bytes = Double.parseDouble(data.getVoucherAmount())*1024.0*1024.0;
        tvTitle.setText(RechargeUtils.formatFlowSize(bytes));
        // The sold price goes through MoneyFormatter.formatOptional and is wrapped as 售价:…元.
        tvContent.setText("售价:"+ MoneyFormatter.formatOptional(data.getSoldPrice())+"元");
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.recharge_item_pay_phone_bill;
    }

    /**
     * Resets every item to type 0. The loop is skipped when CollectionUtils reports the list
     * empty.
     */
    public void deselectAll() {
        if(!CollectionUtils.isEmpty(mDatas)){
            for (Object data : mDatas) {
                ((BillSelectBean)data).setSelectType(0);
            }
        }
    }

    /**
     * Sets every item to type 1, which bindItem draws as unselected and disabled.
     */
    public void selectAll() {
        if(!CollectionUtils.isEmpty(mDatas)){
            for (Object data : mDatas) {
                ((BillSelectBean)data).setSelectType(1);
            }
        }
    }
    @Override
    public void convert(BaseViewHolder holder, Object data, int position) {
        bindItem(holder, (BillSelectBean) data, position);
    }

}
