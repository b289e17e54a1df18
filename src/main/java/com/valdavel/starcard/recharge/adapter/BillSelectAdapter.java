/*
 * Renders a list of bill amount options as rows, each showing the amount and its sale price. Each
 * row's enabled and selected state comes from the bean's select type. The base adapter calls
 * convert, which hands each row to bindRow. resetSelection sets every bean back to the default
 * type but triggers no refresh itself, so the caller must redraw the rows before the change shows.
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

public class BillSelectAdapter extends QuickAdapter<BillSelectBean> {
    private Context context;

    public BillSelectAdapter(Context context) {
        this.context = context;
    }


    @Override
    public void convert(BaseViewHolder helper, BillSelectBean data, int position) {
        bindRow(helper, data, position);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.recharge_item_pay_phone_bill;
    }


    /**
     * The switch sets enabled and selected on the root and on both text views together, so
     * state-based backgrounds and text colours on all three agree. A select type outside 0 to 2
     * matches no case and leaves whatever state a recycled row had before.
     */
    public void bindRow(BaseViewHolder helper, BillSelectBean data, int position) {
        View rootView = helper.getView(R.id.rl_root);
        TextView tv_title = helper.getView(R.id.tv_title, TextView.class);
        TextView tv_content = helper.getView(R.id.tv_content, TextView.class);

        // 0: default, 1: disabled, 2: selected
        switch (data.getSelectType()) {
            case 0:
                ViewUtils.setEnabled(rootView, true);
                ViewUtils.setSelected(rootView, false);
                ViewUtils.setEnabled(tv_title, true);
                ViewUtils.setSelected(tv_title, false);
                ViewUtils.setEnabled(tv_content, true);
                ViewUtils.setSelected(tv_content, false);

                break;

            case 1:

                ViewUtils.setEnabled(rootView, false);
                ViewUtils.setSelected(rootView, false);
                ViewUtils.setEnabled(tv_title, false);
                ViewUtils.setSelected(tv_title, false);
                ViewUtils.setEnabled(tv_content, false);
                ViewUtils.setSelected(tv_content, false);

                break;

            case 2:

                ViewUtils.setEnabled(rootView, true);
                ViewUtils.setSelected(rootView, true);
                ViewUtils.setEnabled(tv_title, true);
                ViewUtils.setSelected(tv_title, true);
                ViewUtils.setEnabled(tv_content, true);
                ViewUtils.setSelected(tv_content, true);


                break;
        }
        // The voucher amount is concatenated as is with the yuan suffix, so an amount of 50 shows
        // as "50元".
        tv_title.setText(data.getVoucherAmount() + "元");

        // The sale price goes through MoneyFormatter.formatOptional before the label and suffix
        // are added.
        tv_content.setText("售价:" + MoneyFormatter.formatOptional(data.getSoldPrice()) + "元");


    }


    public void resetSelection() {

        // The guard skips a null or empty data list.
        if (!CollectionUtils.isEmpty(mDatas)) {


            for (BillSelectBean data : mDatas) {
                data.setSelectType(0);
            }

        }

    }


}
