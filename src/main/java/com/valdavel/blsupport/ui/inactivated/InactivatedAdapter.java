/*
 * Shows a list of cards as rows with number, membership label and registration date, and gives
 * each row an activation button. The activity fills the adapter through setItems and later reads
 * the same list through getItems to map a clicked position back to its card, so both calls must
 * see the same backing list.
 */
package com.valdavel.blsupport.ui.inactivated;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.valdavel.basiclibrary.bean.CardManagerBean;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.R2;
import com.valdavel.blsupport.labels.LevelNames;
import com.valdavel.framework.base.BaseRecyclerAdapter;
import com.valdavel.framework.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class InactivatedAdapter extends BaseRecyclerAdapter<InactivatedAdapter.ViewHolder> {
    /**
     * One formatter is shared by all instances and renders day precision only, so two cards
     * created on the same day show identical dates.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Owned list of rows: callers never replace it, and only its contents change.
     */
    private final List<CardManagerBean> items = new ArrayList<>();

    InactivatedAdapter(Context context) {
        super(context);
    }

    /**
     * Copies the given list instead of keeping it, so later changes to the caller's list do not
     * reach the adapter until the next setItems; a null list throws from addAll.
     */
    void setItems(List<CardManagerBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy, so indexes match the rows being shown.
     */
    List<CardManagerBean> getItems() {
        return items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.blsupport_item_inactivated, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        CardManagerBean bean = items.get(position);
        // The membership label is built from two lookups on the same membership id: version name
        // first, then level name, then a fixed suffix.
        viewHolder.mTextMemberShip.setText(String.format(Locale.getDefault(),"%s%s会籍",LevelNames.versionName(bean.getMembershipId()),LevelNames.levelName(bean.getMembershipId())));
        viewHolder.mTextNumber.setText(bean.getCardNum());
        // getCreated is taken as milliseconds since the epoch; for example 86400000 formats as
        // 1970-01-02 where the default time zone is UTC.
        viewHolder.mTextTime.setText(String.format(Locale.getDefault(),"注册时间：%s",dateFormat.format(new Date(bean.getCreated()))));

        // The button click goes through the base adapter's child-click stream, which the activity
        // subscribes to in order to start activation.
        setChildClickListener(viewHolder, viewHolder.mBtnActivation);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R2.id.text_number)
        TextView mTextNumber;
        @BindView(R2.id.text_member_ship)
        TextView mTextMemberShip;
        @BindView(R2.id.text_time)
        TextView mTextTime;
        @BindView(R2.id.btn_activation)
        TextView mBtnActivation;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
