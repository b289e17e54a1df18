/*
 * Shows recommendation entries, each with an image loaded through Glide and a name. The root view
 * of every row carries its bean as a tag and sends clicks to the adapter. onClick reads the tag
 * and chooses a recharge screen from the entry's id.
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
import com.valdavel.starcard.recharge.bean.RecommendInfoBean;

import java.util.List;

public class RechargeRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context                 context;
    private List<RecommendInfoBean> items;

    public RechargeRecommendAdapter(Context context) {
        this.context = context;

    }

    /**
     * The list is kept as given and redrawn whole; a null list gives no rows, because the count
     * comes from CollectionUtils.size.
     */
    public void setItems(List<RecommendInfoBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_entertainment_include, parent, false);
        return new CenterHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        CenterHolder centerHolder = (CenterHolder) holder;
        RecommendInfoBean itemListBean = items.get(position);
        // The image address is built from the bean's img value by AppUtils2.getImageUrl. The
        // default photo shows while the image loads and if the load fails.
        Glide.with(context).load(AppUtils2.getImageUrl(itemListBean.getImg())).crossFade()
                .placeholder(R.mipmap.default_empty_photo).error(R.mipmap.default_empty_photo).into(centerHolder.mIvIcon);
        centerHolder.mTvTitle.setText(itemListBean.getName());
        // The root's tag is what onClick reads, so it is refreshed on every bind for recycled
        // rows.
        centerHolder.mLlRoot.setTag(itemListBean);


    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(items);
    }

    @Override
    public void onClick(View v) {
        if (ViewUtils.isFastClick()) return;
        // The instanceof test also rules out a null tag, so a click before any bind is ignored.
        if (v.getTag() instanceof RecommendInfoBean) {
            RecommendInfoBean tag = (RecommendInfoBean) v.getTag();


            // Id 1 opens the oil card centre and id 3 the entertainment centre. Ids 6 and 7 open
            // the recharge centre with that same id passed on. Any other id does nothing.
            switch (tag.getId()) {
                case 1: {
                    RechargeRouter rechargeRouter = RouterProxy.getRouter(RechargeRouter.class);
                    rechargeRouter.openOilCardCenter();
                    break;
                }
                case 3: {
                    RechargeRouter rechargeRouter = RouterProxy.getRouter(RechargeRouter.class);
                    rechargeRouter.openEntertainmentCenter();
                    break;
                }
                case 6: {
                    RechargeRouter rechargeRouter = RouterProxy.getRouter(RechargeRouter.class);
                    rechargeRouter.openRechargeCenter(6);


                    break;
                }
                case 7: {
                    RechargeRouter rechargeRouter = RouterProxy.getRouter(RechargeRouter.class);
                    rechargeRouter.openRechargeCenter(7);


                    break;
                }
            }


        }
    }


    class CenterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_recommend_iv)
        ImageView mIvIcon;

        @BindView(R.id.item_recommend_tv)
        TextView mTvTitle;
        @BindView(R.id.item_recommend_root)
        LinearLayout mLlRoot;


        CenterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Every holder's root shares the adapter's single click handler.
            mLlRoot.setOnClickListener(RechargeRecommendAdapter.this);


        }

    }


}
