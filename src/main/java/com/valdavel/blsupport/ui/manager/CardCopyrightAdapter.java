/*
 * Lays out privilege entries as fixed-width cells, each with an icon loaded through Glide and an
 * HTML-formatted title. The width is computed once in the constructor from the screen width and
 * then forced onto each cell's root while binding. setItems replaces the contents and refreshes
 * all rows, and each holder binds its own views when it is created.
 */
package com.valdavel.blsupport.ui.manager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.DisplayUtils;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.R2;
import com.valdavel.blsupport.data.bean.MbPrivilegeBean;
import com.valdavel.framework.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CardCopyrightAdapter extends RecyclerView.Adapter<CardCopyrightAdapter.CopyrightViewHolder> {


    private Context context;
    private LayoutInflater inflater;
    private List<MbPrivilegeBean.PrivilegeListBean> items = new ArrayList<>();
    /**
     * Cell width in pixels, fixed at construction; a later change in screen width is not picked
     * up.
     */
    private int itemWidth;


    /**
     * The width subtracts a 32 dp margin and splits the rest four ways with integer division; with
     * a 1080 px screen and dpToPx(32) returning 96, each cell gets 984 / 4 = 246 px.
     */
    public CardCopyrightAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // four items per row
        this.itemWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(32)) / 4;
    }

    @Override
    @NonNull
    public CopyrightViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CopyrightViewHolder(inflater.inflate(R.layout.blsupport_item_card_copyright, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CopyrightViewHolder holder, int position) {
        // Changing and reapplying the existing layout params keeps the params type the parent
        // assigned while forcing the shared width.
        ViewGroup.LayoutParams lParams = holder.mRoot.getLayoutParams();
        lParams.width = itemWidth;
        holder.mRoot.setLayoutParams(lParams);

        MbPrivilegeBean.PrivilegeListBean privilegeListBean = items.get(position);

        // An empty or null icon loads the placeholder directly, and a failing URL falls back to
        // the same placeholder through error; either way the image left in a recycled holder is
        // replaced.
        if (!TextUtils.isEmpty(privilegeListBean.getbIcon())) {
            Glide.with(context).load(AppUtils2.getCompressedImageUrl(privilegeListBean.getbIcon())).error(R.mipmap.default_empty_photo).into(holder.mIvPrilegeIcon);
        } else {
            Glide.with(context).load(R.mipmap.default_empty_photo).into(holder.mIvPrilegeIcon);
        }
        // Clearing the text when the title is empty stops a recycled cell from showing its
        // previous title.
        if (!TextUtils.isEmpty(privilegeListBean.getbTitle())) {
            holder.mTvPrilegeTitle.setText(Html.fromHtml(privilegeListBean.getbTitle()));
        } else {
            holder.mTvPrilegeTitle.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the list into the owned one and redraws every row; a null list throws from addAll.
     */
    public void setItems(List<MbPrivilegeBean.PrivilegeListBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    public class CopyrightViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.ll_copyright_root)
        LinearLayout mRoot;
        @BindView(R2.id.iv_prilege_icon)
        CircleImageView mIvPrilegeIcon;
        @BindView(R2.id.tv_prilege_title)
        TextView mTvPrilegeTitle;

        /**
         * Binding in the constructor sets the fields before onBindViewHolder first reads them.
         */
        public CopyrightViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
