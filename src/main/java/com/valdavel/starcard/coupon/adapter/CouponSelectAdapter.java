/*
 * Adapter for the coupon-choice list: it draws each Coupon into the item_common_coupon layout and
 * handles the tap that picks one. setData replaces the list, onBindViewHolder stores each row's
 * Coupon on its holder, and each holder tags its clickable layouts with itself, so that the single
 * adapter-wide onClick can find the tapped coupon. Picking a coupon updates the selected flags,
 * posts that coupon on Rx2Bus and finishes the host activity, so the context must be an Activity.
 */
package com.valdavel.starcard.coupon.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.starcard.R;
import com.valdavel.starcard.buy.util.StringUtils;
import com.valdavel.starcard.coupon.bean.Coupon;
import com.valdavel.starcard.coupon.utils.ExpandableTextView;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CouponSelectAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    private List<Coupon> coupons;
    private Context context;
    private final String[] sampleStrings;
    private final SparseBooleanArray selectionStates;

    public CouponSelectAdapter(Context context) {
        this.context = context;
        this.selectionStates = new SparseBooleanArray();
        sampleStrings = context.getResources().getStringArray(R.array.sampleStrings);
    }

    public void setData(List<Coupon> coupons){
        // clearData empties the previously held list in place, so any other holder of that same
        // list object also sees it empty.
        clearData();
        this.coupons = coupons;
    }

    public void clearData(){
        // A null or empty list needs nothing cleared.
        if (coupons != null && coupons.size() > 0){
            coupons.clear();
        }
    }


    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_common_coupon, null);
        CouponViewHolder holder = new CouponViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponViewHolder couponHolder = (CouponViewHolder)holder;
        // The coupon is kept on the holder because onClick reads it back through the view tag, not
        // through the adapter position.
        couponHolder.coupon = coupons.get(position);
        couponHolder.bind(couponHolder.coupon);
    }

    // AspectJ join point for click tracking
    private static JoinPoint.StaticPart clickJoinPoint = null;
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("CouponListSelectAdapter.java", CouponSelectAdapter.class);
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.valdavel.starcard.coupon.adapter.CouponListSelectAdapter", "android.view.View", "v", "", "void"),72);
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        try {
            // Acts only when ViewUtils.isFastClick() returns false; otherwise the tap is dropped,
            // though the finally block still reports it.
            if (!ViewUtils.isFastClick()) {
                Object tag = v.getTag();
                // Views without a holder tag are ignored.
                if (tag == null ||  !(tag instanceof CouponViewHolder)) return;
                int id = v.getId();
                CouponViewHolder holder = (CouponViewHolder) tag;
                // Only the coupon area picks a coupon. The expand area shares this listener and
                // tag but does nothing here.
                if (id == holder.couponLayout.getId()) {
                    // Matching is by id, so every coupon that shares the tapped id is selected.
                    // With ids 3, 7, 3 and a tap on 3, the first and third rows are selected and
                    // the second is cleared.
                    for (Coupon coupon : coupons) {
                        if (coupon.getId() == holder.coupon.getId()) {
                            coupon.setSelected(true);
                        }else {
                            coupon.setSelected(false);
                        }
                    }
                    // notify all
                    notifyDataSetChanged();
                    // The subscriber gets the same Coupon object whose selected flag was just set;
                    // the cast below works only if the adapter was built with an Activity.
                    Rx2Bus.getInstance().post(holder.coupon);
                    ((Activity)context).finish();
                }
            }
        } finally {
            ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return !CollectionUtils.isEmpty(coupons) ? coupons.size():0;
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder{

        ExpandableTextView expandTextView;//优惠券描述
        RelativeLayout couponLayout;
        RelativeLayout expandLayout;
        TextView nameText;//优惠券名称
        TextView validityText;//优惠券有效期
        TextView priceText;//金额
        TextView fullPriceText;//全额
        TextView tagText;//2字标签
        TextView tag4Text;//4字标签
        View tagLayout;

        ImageView selectIcon;
        TextView useText;

        Coupon coupon;

        public CouponViewHolder(View itemView) {
            super(itemView);
            expandTextView = (ExpandableTextView) itemView.findViewById(R.id.expand_text_view);
            expandLayout = (RelativeLayout) itemView.findViewById(R.id.rl_expand_textview);
            couponLayout = (RelativeLayout) itemView.findViewById(R.id.rl_coupon);
            nameText = (TextView) itemView.findViewById(R.id.tv_coupon_name);
            validityText = (TextView) itemView.findViewById(R.id.tv_validity);
            priceText = (TextView) itemView.findViewById(R.id.price);
            fullPriceText = (TextView) itemView.findViewById(R.id.tv_full_price);
            tagText = (TextView) itemView.findViewById(R.id.tv_tag);
            tag4Text = (TextView) itemView.findViewById(R.id.tv_4_tag);
            tagLayout = itemView.findViewById(R.id.rl_tag);

            selectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
            // The selection icon and the use label are made visible on every row of this list.
            selectIcon.setVisibility(View.VISIBLE);
            useText = (TextView)itemView.findViewById(R.id.tv_use);
            useText.setVisibility(View.VISIBLE);

            // Both clickable areas use the adapter as their listener and carry this holder as
            // their tag, which onClick needs in order to find the row's coupon.
            expandLayout.setOnClickListener(CouponSelectAdapter.this);
            expandLayout.setTag(this);
            couponLayout.setOnClickListener(CouponSelectAdapter.this);
            couponLayout.setTag(this);
        }

        public void bind(Coupon coupon){
            // A null coupon returns early and leaves the recycled views showing the previous row's
            // values.
            if (coupon == null) return;
            nameText.setText("" + coupon.getName());
            priceText.setText("" + coupon.getSubstractContent());
            fullPriceText.setText("" + coupon.getFullPrice());

            String couponTag = coupon.getCouponTag();
            if (!StringUtils.isBlank(couponTag)){
                ViewUtils.showView(tagLayout);

                // A tag of up to two characters goes in the short-tag view and any longer one in
                // the four-character view, so a three-character tag also uses the four-character
                // view.
                if (couponTag.length() < 3){
                    ViewUtils.showView((View) tagText);
                    ViewUtils.hideView(tag4Text);
                    tagText.setText(couponTag);
                }else {
                    ViewUtils.showView((View) tag4Text);
                    ViewUtils.hideView(tagText);
                    tag4Text.setText(couponTag);
                }
            }else {
                ViewUtils.hideView(tagLayout);
            }

            // A range is shown only when both the start and end times are non-blank: a start of A
            // and an end of B show as A-B. Otherwise the coupon's validity text is used.
            if (!StringUtils.isBlank(coupon.getUseStartTime())
                    && !StringUtils.isBlank(coupon.getUseEndTime())) {
                validityText.setText(coupon.getUseStartTime() + "-" + coupon.getUseEndTime());
            }else {
                validityText.setText("" + coupon.getValidity());
            }

            expandTextView.setText("" + coupon.getCouponNote());

            // The icon's selected state follows the coupon's flag, which markSelected or onClick
            // sets.
            if (coupon.isSelected()){
                selectIcon.setSelected(true);
            }else {
                selectIcon.setSelected(false);
            }
        }

    }
}
