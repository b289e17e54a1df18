/*
 * Shows a list of EntertainmentCenterBean entries as rows with a rounded-corner image and a title,
 * and opens an order screen for a tapped entry. setItems swaps in a new list and redraws. Each
 * bound row keeps its bean as the tag of its root layout. The single onClick shared by all rows
 * reads that tag back and passes the entry's id, as text, to the RechargeRouter.
 */
package com.valdavel.starcard.recharge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.componentservice.routerproxy.RouterProxy;
import com.valdavel.componentservice.routerproxy.routes.RechargeRouter;
import com.valdavel.starcard.R;
import com.valdavel.basiclibrary.utils.transform.RoundedCornerTransformation;
import com.valdavel.starcard.recharge.bean.EntertainmentCenterBean;

import java.util.List;

public class EntertainmentCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private Context context;
    /**
     * Kept by reference from setItems, not copied, and null until setItems is first called.
     */
    private List<EntertainmentCenterBean> items;

    public EntertainmentCenterAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<EntertainmentCenterBean> items) {
        this.items = items;
        // Every row is redrawn, as old and new lists are not compared.
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_entertainment_center, parent, false);
        return new CenterHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CenterHolder holder1 = (CenterHolder) holder;
        EntertainmentCenterBean item = items.get(position);
        Glide.with(context).load(AppUtils2.getImageUrl(item.getImg()))
                .crossFade()
                .transform(new RoundedCornerTransformation(context, 8.0F))
                .placeholder(R.mipmap.default_empty_photo)
                .error(R.mipmap.default_empty_photo)
                .into(holder1.mIvIcon);
        holder1.mTvDescription.setText(item.getTitle());
        // The bean rides on the root view's tag, so onClick finds the entry without needing the
        // row position.
        holder1.mLlRoot.setTag(item);
    }


    @Override
    public int getItemCount() {
        // items may still be null here if setItems has not run yet.
        return CollectionUtils.size(items);
    }

    class CenterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_entertainment_iv)
        ImageView mIvIcon;
        @BindView(R.id.item_entertainment_tv)
        TextView mTvDescription;
        @BindView(R.id.item_entertainment_root)
        LinearLayout mLlRoot;

        CenterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each row registers the adapter itself as its listener, so one onClick serves every
            // row.
            mLlRoot.setOnClickListener(EntertainmentCenterAdapter.this);
        }
    }

    @Override
    public void onClick(View v) {
        // When ViewUtils.isFastClick returns true, the tap is dropped before any navigation.
        if (ViewUtils.isFastClick()) {
            return;
        }
        // instanceof is false for a null tag, so a view without a bean does nothing.
        if (v.getTag() instanceof EntertainmentCenterBean) {
            RechargeRouter rechargeRouter = RouterProxy.getRouter(RechargeRouter.class);
            EntertainmentCenterBean bean = (EntertainmentCenterBean) v.getTag();
            rechargeRouter.openEntertainmentOrder(String.valueOf(bean.getId()));
        }
    }
}
