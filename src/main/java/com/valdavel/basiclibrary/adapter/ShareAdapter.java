/*
 * Lists share targets from a list of BaseShareBean, one row per entry, and shows each entry's name
 * and icon from its shareType. Clicks on any row go to the adapter itself as its
 * View.OnClickListener, and the row view carries the entry's shareType as its tag.
 */
package com.valdavel.basiclibrary.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdavel.basiclibrary.R;
import com.valdavel.basiclibrary.bean.BaseShareBean;
import com.valdavel.basiclibrary.utils.BaseRecyclerViewAdapter;
import com.valdavel.basiclibrary.utils.CollectionUtils;

import java.util.List;

public class ShareAdapter extends BaseRecyclerViewAdapter {
    private List<BaseShareBean> shareList;

    public ShareAdapter(List<BaseShareBean> shareList) {
        this.shareList = shareList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the row is not attached here; RecyclerView attaches it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_share_common_item, null);
            return new ItemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag is set on every bind, so a clicked view carries its current entry's shareType.
        holder.itemView.setTag(shareList.get(position).shareType);
        ((ItemViewHolder) holder).tvTitle.setText(BaseShareBean.getName(shareList.get(position).shareType));
        BaseShareBean.startShare(((ItemViewHolder) holder).ivPic, shareList.get(position).shareType );

    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(shareList);
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_share)
        ImageView ivPic;
        @BindView(R.id.tv_share)
        TextView tvTitle;

        public ItemViewHolder(View itemView) {
                super(itemView);
                // For this line to compile, BaseRecyclerViewAdapter must implement
                // View.OnClickListener. ButterKnife.bind then fills ivPic and tvTitle through the
                // generated binding class.
                itemView.setOnClickListener(ShareAdapter.this);
                ButterKnife.bind(this, itemView);
        }
    }


}
