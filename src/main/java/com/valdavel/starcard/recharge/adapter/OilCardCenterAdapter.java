/*
 * Shows EntertainmentCenterBean entries as oil-card rows with a circular image, a title and a
 * subtitle, and opens the oil-card history for a tapped row. Each bind tags the root layout with
 * its bean. The shared onClick reads that tag back, checks the bean's id and key id, and hands the
 * whole bean to the RechargeRouter.
 */
package com.valdavel.starcard.recharge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.StringUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.basiclibrary.widgets.CircleCropTransformation;
import com.valdavel.componentservice.routerproxy.RouterProxy;
import com.valdavel.componentservice.routerproxy.routes.RechargeRouter;
import com.valdavel.starcard.R;
import com.valdavel.starcard.recharge.bean.EntertainmentCenterBean;

import java.util.List;

public class OilCardCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Kept by reference from setItems and null until setItems is first called.
     */
    private List<EntertainmentCenterBean> items;

    public OilCardCenterAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<EntertainmentCenterBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_oil_center, parent, false);
        return new CenterHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CenterHolder holder1 = (CenterHolder) holder;
        EntertainmentCenterBean item = items.get(position);
        holder1.mTvName.setText(item.getTitle());
        // The subtitle goes into the view bound from the description id.
        holder1.mTvValue.setText(item.getSubTitle());

        // Only a placeholder is set while loading, and the image is cropped to a circle.
        Glide.with(context)
                .load(AppUtils2.getImageUrl(item.getImg()))
                .placeholder(R.mipmap.default_empty_photo)
                .transform(new CircleCropTransformation(context))
                .into(holder1.mIvAttr);

        holder1.mRlRoot.setTag(item);
    }


    @Override
    public int getItemCount() {
        // items may still be null here if setItems has not run yet.
        return CollectionUtils.size(items);
    }

    @Override
    public void onClick(View v) {
        // A tap for which ViewUtils.isFastClick returns true is ignored.
        if (ViewUtils.isFastClick()) {
            return;
        }
        if (v.getTag() instanceof EntertainmentCenterBean) {
            EntertainmentCenterBean bean = (EntertainmentCenterBean) v.getTag();
            // Both the id and the key id must give non-empty text, or the tap is ignored.
            if (StringUtils.isEmpty("" + bean.getId()) ||
                    StringUtils.isEmpty("" + bean.getKeyId())) {
                return;
            }
            RechargeRouter router = RouterProxy.getRouter(RechargeRouter.class);
            // The whole bean is passed on, not just its id as in the entertainment list.
            router.openOilCardHistory(bean);
        }
    }

    class CenterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_oil_center_iv)
        ImageView mIvAttr;
        @BindView(R.id.item_oil_center_des)
        TextView mTvValue;
        @BindView(R.id.item_oil_center_name)
        TextView mTvName;
        @BindView(R.id.item_oil_center_root)
        RelativeLayout mRlRoot;

        public CenterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Every row shares the adapter as listener, so one onClick serves them all.
            mRlRoot.setOnClickListener(OilCardCenterAdapter.this);
        }
    }
}
