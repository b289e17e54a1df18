/*
 * Renders a read-only list of key and value pairs, one OrderDetailItem per row. setItems swaps the
 * list and redraws everything. Rows have no click handling, and nothing in the adapter changes the
 * items.
 */
package com.valdavel.starcard.recharge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdavel.starcard.R;
import com.valdavel.starcard.recharge.bean.OrderDetailItem;

import java.util.List;

/**
 * 功能描述：订单详情展示
 */

public class OrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Null until setItems is called; getItemCount treats that as zero rows.
     */
    private List<OrderDetailItem> items;

    public OrderDetailAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<OrderDetailItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; RecyclerView does
        // the attaching.
        View viewHolder = LayoutInflater.from(context).inflate(R.layout.item_entertainment_detail, parent, false);
        return new DetailHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DetailHolder detailHolder = (DetailHolder) holder;
        OrderDetailItem item = items.get(position);
        detailHolder.mTvKey.setText(item.getKey());
        detailHolder.mTvValue.setText(item.getValue());
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list means onBindViewHolder is never asked to read from it.
        return items == null ? 0 : items.size();
    }

    class DetailHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_detail_key)
        TextView mTvKey;

        @BindView(R.id.item_detail_value)
        TextView mTvValue;

        public DetailHolder(View itemView) {
            super(itemView);
            // Binding only, with no click listener, so the rows are display-only.
            ButterKnife.bind(this, itemView);
        }
    }
}
