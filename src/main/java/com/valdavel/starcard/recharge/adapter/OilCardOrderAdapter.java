/*
 * Shows purchasable product SKUs as selectable amount rows, each with a formatted reference price
 * and a formatted price. The caller supplies the list through setItems and may register a
 * listener. Binding colours each row by the bean's check flag and tags the row root with its
 * position. Taps on any row come to this adapter's onClick, which uses the tag to find the bean.
 * It resets every check flag, toggles the tapped one, and reports the new choice (or null) before
 * redrawing. The check flags are written into the caller's beans, so they hold the current choice.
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

import java.util.List;

public class OilCardOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Shared with the caller; onClick mutates each bean's check flag in place.
     */
    private List<ProductSkuListBean> items;
    private Context context;
    private OnOrderSelectListener listener;

    public OilCardOrderAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ProductSkuListBean> items) {
        this.items = items;
        // Redraws everything, since the replacement list may differ in size.
        notifyDataSetChanged();
    }

    public void setListener(OnOrderSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the same row layout as OrderAmountAdapter, so both bind identical view ids.
        View view = LayoutInflater.from(context).inflate(R.layout.item_entertainment_order_amount, parent, false);
        return new OrderHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderHolder oderHolder = (OrderHolder) holder;
        ProductSkuListBean bean = items.get(position);
        // Each template string from resources receives one value: the reference price for the
        // first text view and the price for the second.
        oderHolder.mTvTime.setText(String.format(ViewUtils.getString(R.string.entertainment_order_real), bean.getRefPrice()));
        oderHolder.mTvMoney.setText(String.format(ViewUtils.getString(R.string.entertainment_order_price), bean.getPrice()));
        // Refreshed on each bind so a recycled row reports its current position to onClick.
        oderHolder.mItemRoot.setTag(position);
        oderHolder.mItemRoot.setSelected(bean.isCheck());
        // Text colour is reset in both branches because recycled holders keep whatever colour they
        // were last given.
        if (bean.isCheck()) {
            oderHolder.mTvTime.setTextColor(0xFFFFFFFF);
            oderHolder.mTvMoney.setTextColor(0xFFFFFFFF);
        } else {
            oderHolder.mTvTime.setTextColor(ViewUtils.getColor(R.color.color_212121_100));
            oderHolder.mTvMoney.setTextColor(ViewUtils.getColor(R.color.color_212121_100));
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(items);
    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        // Captured before the reset loop wipes it; true means the tap is on the already checked
        // row and should leave nothing checked.
        boolean select = items.get(pos).isCheck();
        // Single selection: clicking the checked item again unchecks it
        for (ProductSkuListBean item : items) {
            item.setCheck(false);
        }
        items.get(pos).setCheck(!select);
        if (null != listener) {
            // Reports null when the tap cleared the check, otherwise the freshly checked bean.
            listener.onSelect(select ? null : items.get(pos));
        }
        // Full refresh because the previously checked row and the tapped row both change.
        notifyDataSetChanged();
    }

    /**
     * A null argument means no SKU is chosen any more.
     */
    public interface OnOrderSelectListener {
        void onSelect(ProductSkuListBean item);
    }

    class OrderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_entertainment_tv_time)
        TextView mTvTime;

        @BindView(R.id.item_entertainment_tv_money)
        TextView mTvMoney;

        @BindView(R.id.item_entertainment_root)
        LinearLayout mItemRoot;

        public OrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // All rows share this adapter as click handler; positions come from the root's tag.
            mItemRoot.setOnClickListener(OilCardOrderAdapter.this);
        }
    }
}
