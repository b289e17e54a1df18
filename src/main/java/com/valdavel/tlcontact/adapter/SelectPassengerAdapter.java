/*
 * Shows passengers in a RecyclerView, one row each with a checkbox, a name with an optional child
 * or infant label, a certificate line and a hint that information is incomplete. The adapter is
 * itself the click listener for every row and every edit area. Row positions travel through view
 * tags set during binding. onClick turns them into SelectListener callbacks. The listener's
 * needCompleteInfo decides both how an incomplete passenger is drawn and whether a tap selects it
 * or opens editing.
 */
package com.valdavel.tlcontact.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.tlcontact.R;
import com.valdavel.tlcontact.bean.PassengerBen;
import com.valdavel.tlcontact.passenger.CertUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectPassengerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<PassengerBen> items = new ArrayList<>();
    private int lastPosition;
    private SelectListener listener;

    public SelectPassengerAdapter(List<PassengerBen> items, SelectListener listener) {
        // The caller's list is kept as is, so the field's initial empty ArrayList is replaced.
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout parameters declared on the item's root are not applied to
        // the inflated row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.travel_select_passenger_item, null);
        return new PassengerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PassengerViewHolder passengerViewHolder = (PassengerViewHolder) holder;
        // Both tags hold the adapter position that onClick reads back, so they are reset on every
        // bind because holders are recycled across rows.
        passengerViewHolder.itemView.setTag(position);
        passengerViewHolder.rlEdit.setTag(position);
        passengerViewHolder.cbPassenger.setChecked(items.get(position).isListItemCheck);
        // An empty certificate number alone triggers the child label. For example, a passenger
        // with isChild false and no certNo is shown as a child, and isBaby is only consulted when
        // neither condition holds.
        if (items.get(position).isChild || TextUtils.isEmpty(items.get(position).getCertNo())) {
            passengerViewHolder.tvName.setText(Html.fromHtml("<font color='#212121'>" + items.get(position).getName() + "</font><font color='#a3a3a3'>   儿童</font>"));
        } else {
            if (items.get(position).isBaby) {
                passengerViewHolder.tvName.setText(Html.fromHtml("<font color='#212121'>" + items.get(position).getName() + "</font><font color='#a3a3a3'>   婴儿</font>"));
            } else {
                passengerViewHolder.tvName.setText(items.get(position).getName());
            }
        }
        // Both branches set the background and the hint's visibility so that a recycled holder
        // never keeps the look of a previous incomplete passenger.
        if (listener.needCompleteInfo() && !CertUtils.isValidPassenger(items.get(position))) {
            passengerViewHolder.cbPassenger.setBackgroundResource(R.mipmap.common_status_cancle_uncheck_ic);
            ViewUtils.show(passengerViewHolder.tvInfoComplete);
        } else {
            passengerViewHolder.cbPassenger.setBackgroundResource(R.drawable.selector_cheak_uncheak);
            ViewUtils.hide(passengerViewHolder.tvInfoComplete);
        }
        // Type 1 gets a fixed label. Every other type takes its label from CertUtils, and the
        // masked number follows either label.
        if (items.get(position).getCertType() == 1) {
            passengerViewHolder.tvIdCard.setText("身份证：" + items.get(position).hideCurdNum);
        } else {
            passengerViewHolder.tvIdCard.setText(CertUtils.getCertTypeName(items.get(position).getCertType()) + "：" + items.get(position).hideCurdNum);
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(items);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Row taps arrive here only if the inflated row's root carries the id rl_item. Otherwise
        // only edit-area clicks are handled.
        if (id == R.id.rl_item) {
            int positionItem = (int) v.getTag();
            // incomplete passengers are sent to editing instead of being selected
            if (listener.needCompleteInfo() && !CertUtils.isValidPassenger(items.get(positionItem))) {
                listener.onEdit(positionItem);
            } else {
                listener.onSelect(positionItem);
            }
        } else if (id == R.id.rl_edit) {
            // Only the edit path is guarded against rapid repeated taps. Row taps are always
            // passed on.
            if (ViewUtils.isFastClick()) {
                return;
            }
            listener.onEdit((int) v.getTag());
        }
    }

    /**
     * The holder is an inner class so that it can register the enclosing adapter as its click
     * listener.
     */
    class PassengerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cb_passenger)
        CheckBox cbPassenger;
        @BindView(R.id.rl_edit)
        RelativeLayout rlEdit;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_id_card)
        TextView tvIdCard;
        @BindView(R.id.tv_info_complete)
        TextView tvInfoComplete;

        public PassengerViewHolder(View itemView) {
            super(itemView);
            // Binding must come first, because rlEdit is null until ButterKnife fills it.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(SelectPassengerAdapter.this);
            rlEdit.setOnClickListener(SelectPassengerAdapter.this);
        }
    }

    /**
     * needCompleteInfo is asked both while binding and while clicking, so it should answer
     * consistently for the rows to match their behaviour.
     */
    public interface SelectListener {
        public void onEdit(int position);

        public void onSelect(int position);

        public boolean needCompleteInfo();
    }

}
