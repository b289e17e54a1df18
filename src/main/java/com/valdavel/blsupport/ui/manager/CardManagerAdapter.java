/*
 * RecyclerView adapter that keeps its own copy of the card list and two card numbers: the card in
 * use and the tapped row. Each setter replaces its value and calls notifyDataSetChanged, so every
 * row is rebound, and binding compares each row's number with both values. Taps are passed on
 * through the base adapter's item and child click hooks, which the activity subscribes to.
 */
package com.valdavel.blsupport.ui.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdavel.basiclibrary.bean.CardManagerBean;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.labels.LevelNames;
import com.valdavel.framework.base.BaseRecyclerAdapter;
import com.valdavel.framework.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The user's cards, each with its membership label, number and end time. The card in use is
 * marked "当前卡"; every other row has a switch button (a child click). A tap on a row is an item
 * click, and the row that was tapped last is shown selected.
 */
final class CardManagerAdapter extends BaseRecyclerAdapter<CardManagerAdapter.ViewHolder> {
    /**
     * Final and changed only through setItems. getItems hands out this live list, which the
     * activity indexes by click position.
     */
    private final List<CardManagerBean> items = new ArrayList<>();
    private String currentCardNum;
    private String selectedCardNum;

    CardManagerAdapter(Context context) {
        super(context);
    }

    /**
     * Copies the entries; null shows an empty list.
     */
    void setItems(List<CardManagerBean> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    List<CardManagerBean> getItems() {
        return items;
    }

    /**
     * Rows with this number get the disabled 当前卡 button.
     */
    void setCurrentCardNum(String cardNum) {
        this.currentCardNum = cardNum;
        notifyDataSetChanged();
    }

    String getCurrentCardNum() {
        return currentCardNum;
    }

    void setSelectedCardNum(String cardNum) {
        this.selectedCardNum = cardNum;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.blsupport_item_card_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CardManagerBean bean = items.get(position);
        // The label is the version name, then the level name, then 会籍; both names are looked up
        // from the same membership id.
        holder.mTextMemberShip.setText(String.format(Locale.getDefault(), "%s%s会籍",
                LevelNames.versionName(bean.getMembershipId()), LevelNames.levelName(bean.getMembershipId())));
        holder.mTextNumber.setText(bean.getCardNum());
        // A null or empty end time leaves the line blank rather than showing the prefix alone.
        holder.mTextTime.setText(TextUtils.isEmpty(bean.getEndTime()) ? "" : String.format(Locale.getDefault(), "有效期至：%s", bean.getEndTime()));
        boolean current = TextUtils.equals(bean.getCardNum(), currentCardNum);
        holder.mBtnSwitch.setText(current ? "当前卡" : "切换");
        // The current card's button is disabled, so tapping it does not fire its click listener
        // and no switch to the card already in use is reported.
        holder.mBtnSwitch.setEnabled(!current);
        // Only the row matching selectedCardNum is marked selected. Every other row is cleared,
        // because holders are reused across rows.
        holder.itemView.setSelected(TextUtils.equals(bean.getCardNum(), selectedCardNum));
        // Listeners are set again on every bind because recycled holders move between positions.
        setItemClickListener(holder);
        setChildClickListener(holder, holder.mBtnSwitch);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the row's views so binding does not repeat findViewById.
     */
    static class ViewHolder extends BaseViewHolder {
        final TextView mTextMemberShip;
        final TextView mTextNumber;
        final TextView mTextTime;
        final TextView mBtnSwitch;

        ViewHolder(View itemView) {
            super(itemView);
            mTextMemberShip = itemView.findViewById(R.id.text_member_ship);
            mTextNumber = itemView.findViewById(R.id.text_number);
            mTextTime = itemView.findViewById(R.id.text_time);
            mBtnSwitch = itemView.findViewById(R.id.btn_switch);
        }
    }
}
