/*
 * Lists the installment terms offered for a payment and lets the user pick one. The chosen term is
 * marked through each item's selectedDefult flag. A tap sets that flag on the matching item and
 * clears it on every other item, and the list is redrawn. The choice is also broadcast as a
 * QdFenQiPlan event on RxBusHelper, both on the tap and again whenever the marked row is bound.
 */
package com.valdavel.paylibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdavel.basiclibrary.base.RxBusHelper;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.paylibrary.R;
import com.valdavel.paylibrary.bean.FenQiPlan;
import com.valdavel.paylibrary.bean.QdFenQiPlan;

import java.util.ArrayList;
import java.util.List;

public class QdFenqiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "QdFenqiAdapter";

    private Context context;

    private List<FenQiPlan.InstallmentTermsBean> items;

    public QdFenqiAdapter(Context context) {
        this.context = context;
        // Starts empty, so the adapter has zero rows until setItems is called.
        items = new ArrayList<>();
    }

    public List<FenQiPlan.InstallmentTermsBean> getItems() {
        return items;
    }

    /**
     * The list is kept by reference, and taps change the selection flags of these same objects. A
     * null list gives zero rows.
     */
    public void setItems(List<FenQiPlan.InstallmentTermsBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.paylib_item_qd_select_fenqi, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bindData(items.get(position));
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.rl_fenqi)
        View rlFenQi;
        @BindView(R.id.tv_fenqi_content)
        TextView tvFenqiContent;
        @BindView(R.id.iv_select)
        ImageView ivSelect;


        /**
         * The item bound last. onClick uses it to post the event and to find the matching entries.
         */
        FenQiPlan.InstallmentTermsBean term;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rlFenQi.setOnClickListener(this);
        }

        public void bindData(FenQiPlan.InstallmentTermsBean term) {
            // Assigned before the null check, so a null item also clears the tap target and
            // onClick then ignores the row.
            this.term = term;
            if (null == term) {
                return;
            }
            tvFenqiContent.setText(term.getContent() + "");
            if(term.isSelectedDefult()) {
                // Posting during binding means each rebind of the marked row posts another event,
                // including after every notifyDataSetChanged and scroll. Receivers can therefore
                // get the same term more than once.
                RxBusHelper.postEvent(new QdFenQiPlan(term), QdFenQiPlan.class);
                rlFenQi.setSelected(true);
                ViewUtils.show(ivSelect);
            }else {
                rlFenQi.setSelected(false);
                ViewUtils.hide(ivSelect);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_fenqi:
                    if(term == null) {
                        return;
                    }
                    // The event goes out before the flags are updated, so receivers see the tapped
                    // term at once.
                    RxBusHelper.postEvent(new QdFenQiPlan(term), QdFenQiPlan.class);

                    for (FenQiPlan.InstallmentTermsBean term : items) {
                        // Terms are matched by their sorted value, so every item sharing that
                        // value becomes marked.
                        if(term.getSorted() == this.term.getSorted()) {
                            term.setSelectedDefult(true);
                        }else{
                            term.setSelectedDefult(false);
                        }
                    }
                    // The redraw binds the newly marked row, which posts its event a second time.
                    notifyDataSetChanged();
                    break;
            }
        }
    }
}
