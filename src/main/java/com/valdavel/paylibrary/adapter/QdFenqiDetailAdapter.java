/*
 * Shows the repayment schedule of one installment plan, with one row per term. Each row shows the
 * term number, the due date and the amount. When a reduced amount exists, it is shown beside the
 * original amount, which is struck through. setSchedules replaces the list and redraws it, and a
 * null list gives zero rows.
 */
package com.valdavel.paylibrary.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdavel.paylibrary.R;
import com.valdavel.paylibrary.bean.FenQiPlan;

import java.util.ArrayList;
import java.util.List;

public class QdFenqiDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "QdFenqiDetailAdapter";

    private Context context;

    private List<FenQiPlan.InstallmentTermsBean.PlanBean.Schedule> schedules;

    private String planName;

    public QdFenqiDetailAdapter(Context context) {
        this.context = context;
        schedules = new ArrayList<>();
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public List<FenQiPlan.InstallmentTermsBean.PlanBean.Schedule> getSchedules() {
        return schedules;
    }

    public void setSchedules(List<FenQiPlan.InstallmentTermsBean.PlanBean.Schedule> schedules) {
        this.schedules = schedules;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it keeps the row root's layout_
        // attributes.
        View view = LayoutInflater.from(context).inflate(R.layout.paylib_item_qd_fenqi_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bindData(schedules.get(position));
    }

    @Override
    public int getItemCount() {
        return schedules == null ? 0 : schedules.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_qi)
        TextView tvQi;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_repay_amount)
        TextView tvAmount;
        @BindView(R.id.tv_repay_amount_old)
        TextView tvAmountOld;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(FenQiPlan.InstallmentTermsBean.PlanBean.Schedule schedule) {
            if (null == schedule) {
                return;
            }
            // A term number of 3 shows as "3期".
            tvQi.setText( schedule.getCurrTerm() + "期");
            tvDate.setText(schedule.getPmtDueDate() + "");

            // Only a positive reduced amount counts. For example, 95.0 against 100.0 shows "95.0元"
            // and a struck-through "100.0元". A reduced amount of 0 shows only the original amount.
            if (schedule.getAfterReductionTotAmt() > 0) {
                tvAmount.setVisibility(View.VISIBLE);
                tvAmount.setText(schedule.getAfterReductionTotAmt() + "元");
                tvAmountOld.setText(schedule.getTermTotAmt() + "元");
                tvAmountOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                tvAmount.setVisibility(View.GONE);
                // Holders are recycled, so the strike-through from an earlier reduced row has to
                // be removed here. Otherwise the row would keep showing the line.
                tvAmountOld.getPaint().setFlags(0);
                tvAmountOld.setText(schedule.getTermTotAmt() + "元");
            }

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                default:
                    break;
            }
        }
    }
}
