/*
 * Shows a list of option values as checkboxes that behave as a single choice. Every holder
 * registers the adapter itself as the click listener. Binding stores the row position as the
 * checkbox tag, and onClick reads it back to find the option. A click clears every option, toggles
 * the clicked one, tells the optional listener and redraws the whole list. Checked options get
 * white text; the others get a colour resource.
 */
package com.valdavel.starcard.recharge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.starcard.R;
import com.valdavel.starcard.recharge.bean.SkuAttrVosBean;

import java.util.List;

public class OrderTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context           context;
    private List<SkuAttrVosBean> items;

    public OrderTypeAdapter(Context context) {
        this.context = context;

    }

    /**
     * Keeps the caller's list itself, so the check flags that onClick changes are written into the
     * caller's beans.
     */
    public void setItems(List<SkuAttrVosBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    private OnItemCheckedListener listener;

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_entertainment_order_type, parent, false);
        return new OrderTypeHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SkuAttrVosBean item = items.get(position);
        OrderTypeHolder newholder = (OrderTypeHolder) holder;
        // The tag is rewritten on every bind, so a recycled checkbox always reports its current
        // row to onClick.
        newholder.mTvValue.setTag(position);
        newholder.mTvValue.setText(item.getValue());
        newholder.mTvValue.setChecked(item.isCheck());
        if (item.isCheck()) {
            newholder.mTvValue.setTextColor(Color.WHITE);
        } else {
            newholder.mTvValue.setTextColor(context.getResources().getColor(R.color.color_212121_100));
        }

    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(items);
    }

    @Override
    public void onClick(View v) {
        // The tag was stored as an int in onBindViewHolder, so the cast unboxes it back to the
        // position.
        int position = (int) v.getTag();
        // The old state is read before everything is cleared, which makes a click on the checked
        // option uncheck it. For example, with option 2 checked, clicking it gives check true,
        // clears all options, sets option 2 to false and reports (2, false).
        boolean check = items.get(position).isCheck();
        for (SkuAttrVosBean itemListBean : items) {
            itemListBean.setCheck(false);
        }
        items.get(position).setCheck(!check);
        if (listener != null) {
            listener.onItemChecked(position, !check);
        }
        notifyDataSetChanged();
    }

    public interface OnItemCheckedListener {


        void onItemChecked(int position, boolean isCheck);

    }

    class OrderTypeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id
                          .item_entertainment_tv)
        CheckBox mTvValue;


        public OrderTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Clicks from every row go to the adapter's single onClick.
            mTvValue.setOnClickListener(OrderTypeAdapter.this);

        }

    }

}
