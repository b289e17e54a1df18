/*
 * Presents SKUs as tappable amount rows, each showing the value of the SKU's first attribute and a
 * formatted price, with at most one checked after any tap. setItems installs the list and redraws.
 * onBindViewHolder paints rows from each bean's check flag and tags the root with its position.
 * The shared onClick resets all flags, toggles the tapped bean and reports it with its new state.
 * The listener is also called during binding for every checked row, so it hears about the current
 * choice both from taps and from redraws.
 */
package com.valdavel.starcard.recharge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.starcard.R;
import com.valdavel.starcard.recharge.bean.ProductSkuListBean;
import com.valdavel.starcard.recharge.bean.SkuAttrVosBean;

import java.util.List;

public class OrderAmountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private OnAmountSelectListener listener;
    /**
     * Held by reference; the check flags of the caller's beans are rewritten on tap.
     */
    private List<ProductSkuListBean> items;

    public OrderAmountAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnAmountSelectListener listener) {
        this.listener = listener;
    }

    public void setItems(List<ProductSkuListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_entertainment_order_amount, parent, false);
        return new AmountHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AmountHolder amountHolder = (AmountHolder) holder;
        ProductSkuListBean skuBean = items.get(position);
        // Assumes every SKU has at least one attribute, since get(0) on an empty list throws; the
        // cast is needed because the attribute list is not typed as SkuAttrVosBean.
        amountHolder.mTvTime.setText(((SkuAttrVosBean) skuBean.getSkuAttrVos().get(0)).getValue());
        amountHolder.mTvMoney.setText(String.format(ViewUtils.getString(R.string.entertainment_order_price), skuBean.getPrice()));
        if (skuBean.isCheck()) {
            amountHolder.mTvTime.setTextColor(0xFFFFFFFF);
            amountHolder.mTvMoney.setTextColor(0xFFFFFFFF);
            // A checked item is reported to the listener whenever it is bound
            if (null != listener) {
                listener.onSelect(items.get(position), true);
            }
        } else {
            amountHolder.mTvTime.setTextColor(ViewUtils.getColor(R.color.color_212121_100));
            // Unchecked rows use two different grey tones, one for the attribute text and one for
            // the price.
            amountHolder.mTvMoney.setTextColor(ViewUtils.getColor(R.color.color_777777_100));
        }
        amountHolder.mItemRoot.setSelected(skuBean.isCheck());
        // Kept in step with recycling so onClick always resolves the row's current position.
        amountHolder.mItemRoot.setTag(position);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(items);
    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        // Taken before the loop resets all flags; tapping the checked row yields select=true and
        // leaves every row unchecked.
        boolean select = items.get(pos).isCheck();
        for (ProductSkuListBean item : items) {
            item.setCheck(false);
        }
        items.get(pos).setCheck(!select);
        if (null != listener) {
            // The bean is passed on both check and uncheck; the flag tells which, e.g. a second
            // tap on the checked row sends (bean, false).
            listener.onSelect(items.get(pos), !select);
        }
        notifyDataSetChanged();
    }

    public interface OnAmountSelectListener {
        /**
         * select is the bean's new check state after the tap, or true when called while binding a
         * checked row.
         */
        void onSelect(ProductSkuListBean bean, boolean select);
    }


    class AmountHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_entertainment_tv_time)
        TextView mTvTime;

        @BindView(R.id.item_entertainment_tv_money)
        TextView mTvMoney;

        @BindView(R.id.item_entertainment_root)
        LinearLayout mItemRoot;

        AmountHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Every row shares this adapter as click handler.
            mItemRoot.setOnClickListener(OrderAmountAdapter.this);
        }
    }
}
