/*
 * Backs the card list in the login card dialog: it shows a list of ActiveCardBean rows and tracks
 * a single selected position. setItems replaces the whole list. setSelectedPosition refreshes only
 * the old and new selected rows. bindItem reads both the list and the selection to set each row's
 * check mark, badge image, end time and card number. Row views are created by createItemHolder and
 * wired through TypeHolder.
 */
package com.valdavel.blsupport.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.valdavel.basiclibrary.bean.ActiveCardBean;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.R2;
import com.valdavel.framework.base.BaseRecyclerAdapter;
import com.valdavel.framework.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LoginCardInfoAdapter extends BaseRecyclerAdapter {

    /**
     * The adapter owns this list: setItems copies entries into it rather than keeping the caller's
     * list, and getItems returns this same instance.
     */
    private final List<ActiveCardBean> items = new ArrayList<>();
    //点击的位置
    private int selectedPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((TypeHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup root, int viewType) {
        return createItemHolder(root, viewType);
    }

    LoginCardInfoAdapter(Context context) {
        super(context);
    }

    void setItems(List<ActiveCardBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    List<ActiveCardBean> getItems() {
        return items;
    }

    /**
     * Refreshes the old row, then the new row, only when the index is below the current item
     * count. For example, with 3 items and row 2 selected, calling with 5 refreshes row 2 and
     * leaves nothing selected. Items must therefore be set before a selection is applied.
     */
    void setSelectedPosition(int position) {
        // Selecting the already selected position does nothing, so no redundant refresh is
        // triggered.
        if (selectedPosition == position) {
            return;
        }
        if (selectedPosition != -1) {
            if (items.size() > selectedPosition) {
                notifyItemChanged(selectedPosition);
            }
            selectedPosition = -1;
        }
            if (items.size() > position) {
                selectedPosition = position;
                notifyItemChanged(selectedPosition);
            }
    }

    int getSelectedPosition(){
        return selectedPosition;
    }

    public TypeHolder createItemHolder(ViewGroup root, int viewType) {
        return new TypeHolder(ViewUtils.inflate(root, R.layout.blsupport_applogin_item_card_info));
    }

    /**
     * Rows are recycled, so every visual state is reset here from the data rather than assumed
     * from a previous bind.
     */
    public void bindItem(TypeHolder holder, int position) {
        // The click listener is attached again on each bind.
        setItemClickListener(holder);
        ActiveCardBean cardBean = items.get(position);
        holder.tvCb.setChecked(selectedPosition == position);
        // The badge is hidden first, so a recycled row never keeps a badge from an earlier card
        // whose membership is empty.
        ViewUtils.hide(holder.ivMark);
        if (!TextUtils.isEmpty(cardBean.getMembership())) {
            ViewUtils.show(holder.ivMark);
            Glide.with(context).load(AppUtils2.getImageUrl(cardBean.getMembership())).into(holder.ivMark);
        }
        // getEndTime must not be null here, or equals throws. The value "永久" is shown as is, and
        // any other value goes through a "%s" format with the default locale.
        if(cardBean.getEndTime().equals("永久")){
            holder.mTextTime.setText(cardBean.getEndTime());
        }else{
            holder.mTextTime.setText(String.format(Locale.getDefault(), "%s", cardBean.getEndTime()));
        }
        holder.tvNum.setText(cardBean.getCardNum());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The annotated fields are filled in by LoginCardInfoAdapter$TypeHolder_ViewBinding using the
     * matching R.id values.
     */
    static class TypeHolder extends BaseViewHolder {
        @BindView(R2.id.tv_cb)
        CheckedTextView tvCb;
        @BindView(R2.id.tv_num)
        TextView tvNum;
        @BindView(R2.id.iv_mark)
        ImageView ivMark;
        @BindView(R2.id.tv_status)
        TextView tvStatus;
        @BindView(R2.id.text_time)
        TextView mTextTime;

        TypeHolder(View itemView) {
            super(itemView);
        }
    }
}
