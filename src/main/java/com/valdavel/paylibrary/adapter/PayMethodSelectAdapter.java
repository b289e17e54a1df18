/*
 * Shows a list of payment methods. Each row has a name, an icon, a tip line, a recommend badge and
 * a check mark. A row is disabled when its credit quota is below the balance passed to the
 * constructor. Tapping a row marks only the entries with the tapped id as selected, redraws the
 * list and reports the choice through OnPayMethodSelectListener. The wallet row ("anve_change")
 * also shows a bind-card area whose clicks go to onBindCardClick. Selection lives in the PayMethod
 * objects themselves, so the list given to updateData is changed in place.
 */
package com.valdavel.paylibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.NumberUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.paylibrary.R;
import com.valdavel.paylibrary.bean.PayMethodData;
import com.valdavel.paylibrary.bean.PayMethodData.PayMethod;
import com.valdavel.paylibrary.bean.PayMethodData.PayMethod.BlackCardPromotionBean;
import com.valdavel.paylibrary.utils.PayUtils;

import java.util.List;

public class PayMethodSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PayMethod> payMethods;
    private Context context;
    private OnPayMethodSelectListener listener;
    /**
     * The amount each method is compared against in checkAffordable. It is fixed at construction
     * and is not changed by updateData.
     */
    private Double balance;
    /**
     * When true, every row hides its recommend badge; otherwise every row shows it.
     */
    private boolean recommendHidden;

    public PayMethodSelectAdapter(List<PayMethodData.PayMethod> payMethods, Double balance, final Context context) {
        this.payMethods = payMethods;
        this.context = context;
        this.balance = balance;
    }

    public void reset() {

    }

    public void updateData(List<PayMethodData.PayMethod> payMethods, boolean recommendHidden) {
        this.payMethods = payMethods;
        this.recommendHidden = recommendHidden;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.paylib_item_pay_method_select, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The holder reads payMethods at click time, so the list must not be replaced without
        // calling updateData.
        viewHolder.bindData(payMethods.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty adapter instead of failing.
        return null == payMethods ? 0 : payMethods.size();
    }

    public void setListener(OnPayMethodSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Inner class, so it reads the adapter's context, balance, recommendHidden, payMethods and
     * listener directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_icon)
        ImageView ivLogo;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_tips)
        TextView tvTips;
        @BindView(R.id.ll_bind_card_layout)
        View bindLayout;
        @BindView(R.id.rl_pay_method_select)
        View payMethodView;
        @BindView(R.id.tv_tuijian)
        TextView tvTuiJ;
        @BindView(R.id.view_height)
        View viewHeight;
        @BindView(R.id.view_divider)
        View viewDivide;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.view_cashier_tips)
        View viewCashierTips;


        /**
         * The item last bound to this row, so that onClick knows which method was tapped.
         */
        PayMethod payMethod;

        public ViewHolder(View itemView) {
            super(itemView);
            // The fields must be bound before the listeners are set, or payMethodView and
            // bindLayout are still null.
            ButterKnife.bind(this, itemView);
            payMethodView.setOnClickListener(this);
            bindLayout.setOnClickListener(this);
        }

        public void bindData(PayMethod payMethod) {
            if (null == payMethod) {
                // A null item leaves the row showing whatever the recycled holder displayed
                // before.
                return;
            }
            this.payMethod = payMethod;
            String code = payMethod.getCode();
            tvName.setText(payMethod.getName() + "");

            if (recommendHidden) {
                ViewUtils.hide(tvTuiJ);
            } else {
                ViewUtils.show(tvTuiJ);
            }
            if (code.equals("anve_change")) {
                ViewUtils.show(bindLayout);
                ViewUtils.show(viewHeight);
                ViewUtils.hide(viewDivide);
                ivLogo.setBackgroundResource(R.drawable.selector_wallet_ic);

                // Stays 0.0 when the "wallet_amount" config value is empty. A non-numeric value
                // would make parseDouble throw NumberFormatException.
                double aaa = 0.00;
                if (!NumberUtils.isEmpty(ConfigManager.getInstance().getConfig("wallet_amount").getValue())) {
                    aaa = Double.parseDouble(ConfigManager.getInstance().getConfig("wallet_amount").getValue());

                }
                // The wallet amount goes through the same check as a credit quota. For example, a
                // wallet of 50.0 against a balance of 80.0 disables the row.
                checkAffordable(aaa);
                // Concatenating a double prints its Java string form, so 100 becomes "余额 ¥100.0"
                // and 12.5 becomes "余额 ¥12.5".
                tvTips.setText("余额 ¥" + aaa);
            } else {
                if (("MSXF".equals(code) || "PPD".equals(code))) {
                    // For these two codes the quota check chooses the icon. With a balance of 300,
                    // a quota of 500 loads the normal icon, and a quota of 200 loads the opaque
                    // icon and disables the row.
                    String src = checkAffordable(payMethod.getQuota()) ? payMethod.getIconUrl() : payMethod.getOpaqueIconUrl();

                    Glide.with(context)
                            .load(AppUtils2.getImageUrl(src))
                            .placeholder(R.mipmap.default_empty_photo)
                            .into(ivLogo);
                }else {
                    // Other codes are always enabled here, which resets any disabled state left on
                    // a recycled row.
                    payMethodView.setSelected(false);
                    payMethodView.setEnabled(true);
                    Glide.with(context).load(AppUtils2.getImageUrl(payMethod.getIconUrl()))
                            .placeholder(R.mipmap.default_empty_photo)
                            .into(ivLogo);
                }
                ViewUtils.hide(bindLayout);
                ViewUtils.hide(viewHeight);
                ViewUtils.show(viewDivide);
                tvTips.setText(payMethod.getExtra() + "");
            }

            PayUtils.setHuiJLable(viewCashierTips, payMethod);
            // Runs after the code-specific branch, so a promotion with risk flag "3" overrides the
            // enabled state and icon chosen above. Any other flag re-enables the row and loads the
            // normal icon.
            applyPromotion(payMethod);
            // The check mark follows the item's own selected flag, which onClick sets.
            if (payMethod.isSelected()) {
                ViewUtils.show(ivSelect);
            } else {
                ViewUtils.hide(ivSelect);
            }
        }

        /**
         * Returns true and enables the row when creditQuota >= balance, so equal amounts count as
         * affordable. Otherwise it sets the row selected, disables it and returns false.
         */
        public boolean checkAffordable(double creditQuota) {
            if(creditQuota>=balance){
                payMethodView.setSelected(false);
                payMethodView.setEnabled(true);
                return true;
            }
            payMethodView.setSelected(true);
            payMethodView.setEnabled(false);
            return false;
        }

        /**
         * Disables the method and shows its opaque icon when the black card promotion's risk flag is "3".
         *
         * @param payMethod
         */
        public void applyPromotion(PayMethod payMethod) {
            if (payMethod == null) {
                return;
            }
            BlackCardPromotionBean blackCardPromotion = payMethod.getBlackCardPromotion();
            if (blackCardPromotion == null) {
                return;
            }
            if (TextUtils.equals(blackCardPromotion.getRiskFlag(), "3")) {
                payMethodView.setSelected(true);
                payMethodView.setEnabled(false);
                Glide.with(context).load(AppUtils2.getImageUrl(payMethod.getOpaqueIconUrl()))
                        .placeholder(R.mipmap.default_empty_photo)
                        .into(ivLogo);
            } else {
                payMethodView.setSelected(false);
                payMethodView.setEnabled(true);
                Glide.with(context).load(AppUtils2.getImageUrl(payMethod.getIconUrl()))
                        .placeholder(R.mipmap.default_empty_photo)
                        .into(ivLogo);
            }
        }

        @Override
        public void onClick(View v) {
            // Returns early when ViewUtils.isFastClick reports a rapid repeat tap.
            if (ViewUtils.isFastClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.ll_bind_card_layout:
                    if (null != listener) {
                        listener.onBindCardClick();
                    }
                    break;
                case R.id.rl_pay_method_select:
                    // Every entry whose id equals the tapped method's id is marked, and all others
                    // are cleared, so the list ends with a single selection unless ids repeat.
                    for (PayMethod payMt : payMethods) {
                        if (payMethod.getId() == payMt.getId()) {
                            payMt.setSelected(true);
                        } else {
                            payMt.setSelected(false);
                        }
                    }
                    // A full redraw is needed because the old selected row and the new one both
                    // change their check marks.
                    notifyDataSetChanged();
                    if (null != listener) {
                        listener.onPayMethodSelected(payMethod);
                    }
                    break;
            }
        }
    }

    public interface OnPayMethodSelectListener {
        public void onBindCardClick();

        public void onPayMethodSelected(PayMethod payMethod);
    }

}
