/*
 * Lists saved oil card accounts, one row per OilCardHistoryBean, each showing the account name and
 * number, and lets the user pick one by tapping. setItems installs the list and redraws. Binding
 * paints each row from its bean's select flag and tags the row root with its position. Every row
 * root shares this adapter as its click listener, so onClick reads the tag back, rewrites the
 * select flags so that at most one is set, tells the optional listener, and redraws. Selection
 * state lives in the beans, not in the adapter, so the caller's list carries the user's choice.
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
import com.valdavel.starcard.recharge.bean.OilCardHistoryBean;

import java.util.List;

public class OilCardHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Held by reference, not copied: onClick writes select flags straight into the caller's beans.
     */
    private List<OilCardHistoryBean> items;
    private Context context;
    /**
     * May stay unset; onClick checks for null before notifying.
     */
    private OnHistorySelectListener listener;

    public OilCardHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnHistorySelectListener listener) {
        this.listener = listener;
    }

    public void setItems(List<OilCardHistoryBean> items) {
        this.items = items;
        // A full redraw, since the new list may differ in length and content.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attach=false gives the row the parent's layout params while leaving
        // the attach to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_oil_history, parent, false);
        return new HistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryHolder historyHolder = (HistoryHolder) holder;
        OilCardHistoryBean bean = items.get(position);
        historyHolder.mTvName.setText(bean.getAccountName());
        historyHolder.mTvNum.setText(bean.getAccountNo());
        // Both branches set every styled property because holders are recycled: a row last bound
        // as selected would otherwise keep white text after being rebound to an unselected bean.
        historyHolder.mLlHistory.setSelected(bean.isSelect());
        if (bean.isSelect()) {
            historyHolder.mTvName.setTextColor(0xFFFFFFFF);
            historyHolder.mTvNum.setTextColor(0xFFFFFFFF);
        } else {
            historyHolder.mTvName.setTextColor(ViewUtils.getColor(R.color.color_212121_100));
            historyHolder.mTvNum.setTextColor(ViewUtils.getColor(R.color.color_212121_100));
        }

        // Rewritten on every bind because a recycled holder moves between positions; onClick
        // depends on this tag being current.
        historyHolder.mLlHistory.setTag(position);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(items);
    }

    @Override
    public void onClick(View v) {
        // The tag was stored as a boxed Integer in onBindViewHolder, and the cast unboxes it.
        int pos = (int) v.getTag();
        OilCardHistoryBean bean = items.get(pos);
        // Read before the loop below, which clears every flag including this one. Example: row 2
        // selected, tap row 2 gives select=true, so it ends deselected and the listener gets null;
        // tap row 3 instead gives select=false, so row 3 ends selected and the listener gets its
        // bean.
        boolean select = items.get(pos).isSelect();

        // Single selection: clicking the selected item again deselects it
        for (OilCardHistoryBean item : items) {
            item.setSelect(false);
        }
        bean.setSelect(!select);
        if (null != listener) {
            listener.onSelect(select ? null : bean);
        }
        // Redraws every row, since up to two rows change: the old selection and the tapped one.
        notifyDataSetChanged();
    }

    /**
     * Row views are filled by ButterKnife through the generated binding class.
     */
    class HistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_oil_history_root)
        LinearLayout mLlHistory;

        @BindView(R.id.item_oil_history_num)
        TextView mTvNum;

        @BindView(R.id.item_oil_history_name)
        TextView mTvName;

        public HistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // One listener instance serves all rows; the position tag tells them apart.
            mLlHistory.setOnClickListener(OilCardHistoryAdapter.this);
        }
    }

    /**
     * Receives the newly selected bean, or null when the tap cleared the selection.
     */
    public interface OnHistorySelectListener {
        void onSelect(OilCardHistoryBean bean);
    }
}
