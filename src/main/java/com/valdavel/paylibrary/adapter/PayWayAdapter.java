/*
 * Displays a list of payment channels in a RecyclerView and tracks which one is chosen. Entries
 * whose type is "PayType" become header rows, and every other entry becomes a selectable channel
 * row. setChannels replaces the list and picks a starting row, binding may move that pick to a
 * default row, and a click on a row or its checkbox moves it, stops automatic moves and reports
 * the choice through the listener. The choice is kept both as selectedIndex and as the model's
 * isCheck flag, and getSelectedChannel returns the model last chosen.
 */
package com.valdavel.paylibrary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.paylibrary.R;
import com.valdavel.paylibrary.bean.NewCashierItemModel;

import java.util.ArrayList;
import java.util.List;

public class PayWayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns these values and onCreateViewHolder reads them to pick a layout and
     * holder, so the two must stay distinct.
     */
    private static final int VIEW_TYPE_PAY_TYPE = 0;
    private static final int VIEW_TYPE_PAY_WAY = 1;
    /**
     * setChannels stores the caller's list reference rather than a copy, and binding and clicks
     * write isCheck and defaultChannel into these same models, so the caller sees those changes.
     */
    private List<NewCashierItemModel> channels = new ArrayList<>();
    /**
     * Used by Glide and to resolve colours during binding.
     */
    private Context context;
    /**
     * setChannels puts it on the last default row, or on row 0 when there is none. A click moves
     * it.
     */
    private int selectedIndex = 0;
    /**
     * The first user click clears this. After that, a row's default flag no longer moves the
     * selection, until setChannels gives a new list.
     */
    private boolean autoSelectDefault=true;
    /**
     * Starts as an empty model, not null. The default-row branch during binding and a click assign
     * it.
     */
    private NewCashierItemModel selectedChannel=new NewCashierItemModel();
    public PayWayAdapter(Context context) {
        this.context = context;
    }

    /**
     * Resets the selection state but leaves the isCheck flags on the new models as they arrive, so
     * a model that comes in already flagged is drawn checked.
     */
    public void setChannels(List<NewCashierItemModel> channels) {
        this.channels = channels;
        // A new list starts its own selection, so an index into the old list cannot outrun it.
        selectedIndex = 0;
        autoSelectDefault = true;
        // The last default row takes the index before any row is bound, so row 0 is not drawn
        // checked ahead of it.
        for (int i = 0; i < CollectionUtils.size(channels); i++) {
            if (channels.get(i) != null && channels.get(i).isDefaultChannel()) {
                selectedIndex = i;
            }
        }
        // Redraws every row so that the new index takes effect when each channel row is bound.
        notifyDataSetChanged();
    }

    /**
     * Returns the empty model from the field initializer until a default row is bound or a row is
     * clicked; setChannels moves selectedIndex but does not change this value.
     */
    public NewCashierItemModel getSelectedChannel(){
        return selectedChannel;
    }

    @Override
    public int getItemViewType(int position) {
        // Only an exact "PayType" gives a header; a null type or any other string, including
        // "BlackCardPay", gives a channel row.
        if (CollectionUtils.isNotEmpty(channels)) {
            String type = channels.get(position).getType();
            if (TextUtils.equals(type, "PayType")) {
                return VIEW_TYPE_PAY_TYPE;
            }
        }
        return VIEW_TYPE_PAY_WAY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Headers inflate paylib_item_payway_explain and channel rows inflate paylib_item_payway;
        // attachToRoot is false so RecyclerView can attach the view itself.
        if (viewType == VIEW_TYPE_PAY_TYPE) {
            return new PayTypeViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.paylib_item_payway_explain, parent, false));
        } else {
            return new PayWayViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.paylib_item_payway, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (CollectionUtils.isNotEmpty(channels)) {
            // A null entry returns early, so a recycled holder keeps whatever the previous item
            // put into it.
            if (null == channels.get(position)) {
                return;
            }
            final NewCashierItemModel item = channels.get(position);
            if (holder instanceof PayWayViewHolder) {
                PayWayViewHolder payWayViewHolder = (PayWayViewHolder) holder;
                payWayViewHolder.payWayName.setText(item.getChannelName());

                // The tip line and the channnelDesc line appear only for "BlackCardPay" items with
                // non-empty text. The else branches hide them so that a reused holder does not
                // show old text.
                if (TextUtils.equals(item.getType(), "BlackCardPay") && !TextUtils.isEmpty(item.getTip())) {
                    payWayViewHolder.explainText.setVisibility(View.VISIBLE);
                    payWayViewHolder.explainText.setText(item.getTip());
                } else {
                    payWayViewHolder.explainText.setVisibility(View.GONE);
                }

                if (TextUtils.equals(item.getType(), "BlackCardPay") && !TextUtils.isEmpty(item.getChannnelDesc())) {
                    payWayViewHolder.interestText.setVisibility(View.VISIBLE);
                    payWayViewHolder.interestText.setText(item.getChannnelDesc());
                } else {
                    payWayViewHolder.interestText.setVisibility(View.GONE);
                }

                // Status 1 makes the row look unavailable: the opaque icon, grey text, the uncheck
                // icon in place of the checkbox, and a disabled row layout. Any other status
                // restores the active look, which is why both branches set every view they touch.
                if (item.getStatus() == 1) {
                    Glide.with(context).load(item.getOpaqueIconUrl()).into(payWayViewHolder.logoImage);
                    payWayViewHolder.payItemLayout.setEnabled(false);
                    payWayViewHolder.payWayName.setTextColor(context.getResources().getColor(R.color.color_AAAAAA_pay));
                    payWayViewHolder.explainText.setTextColor(context.getResources().getColor(R.color.color_AAAAAA_pay));
                    payWayViewHolder.checkBox.setVisibility(View.GONE);
                    payWayViewHolder.uncheckIcon.setVisibility(View.VISIBLE);
                } else {
                    payWayViewHolder.payItemLayout.setEnabled(true);
                    Glide.with(context).load(item.getLogo()).into(payWayViewHolder.logoImage);
                    payWayViewHolder.payWayName.setTextColor(context.getResources().getColor(R.color.color_111111_pay));
                    payWayViewHolder.explainText.setTextColor(Color.BLACK);
                    payWayViewHolder.checkBox.setVisibility(View.VISIBLE);
                    payWayViewHolder.uncheckIcon.setVisibility(View.GONE);
                }

                if (position == channels.size() - 4) {
                    payWayViewHolder.itemContainer.setVisibility(View.GONE);
                }

                if (position == channels.size() - 1) {
                    payWayViewHolder.itemContainer.setVisibility(View.GONE);
                }

                // Until the first click, binding a default row makes it the selected one and
                // stores it in selectedChannel, so the index follows whichever default row was
                // bound most recently.
                if(autoSelectDefault && item.isDefaultChannel()){
                    selectedIndex=position;
                    selectedChannel=item;
                }

                // The model at selectedIndex is flagged before the checkbox reads the current
                // item's flag, so the selected row shows checked even if it arrived with isCheck
                // false. In this adapter only a click clears a flag.
                channels.get(selectedIndex).setCheck(true);
                payWayViewHolder.checkBox.setChecked(item.isCheck());

                // Stops auto selection and clears the clicked item's default flag so that later
                // binding cannot pull the selection away. It then unchecks the old model, records
                // the new index and item, reports them, and redraws so the binding step checks the
                // new row. For example, if row 2 is selected and row 5 is clicked, row 2's isCheck
                // becomes false, selectedIndex becomes 5, and the redraw checks row 5.
                payWayViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        autoSelectDefault=false;
                        item.setDefaultChannel(false);
                        channels.get(selectedIndex).setCheck(false);
                        selectedIndex=position;
                        selectedChannel=item;
                        itemSelectListener.onItemSelected(position,item);
                        notifyDataSetChanged();
                    }
                });

                // Repeats the checkbox steps, so tapping anywhere on the row selects it.
                payWayViewHolder.payItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        autoSelectDefault=false;
                        item.setDefaultChannel(false);
                        channels.get(selectedIndex).setCheck(false);
                        selectedIndex=position;
                        selectedChannel=item;
                        itemSelectListener.onItemSelected(position,item);
                        notifyDataSetChanged();
                    }
                });

            } else if (holder instanceof PayTypeViewHolder) {

                PayTypeViewHolder payTypeViewHolder = (PayTypeViewHolder) holder;
                payTypeViewHolder.titleText.setText(channels.get(position).getPayTypeName());

                // Only the header at position 0 hides viewTitle.
                if (position == 0) {
                    payTypeViewHolder.viewTitle.setVisibility(View.GONE);
                }

                // Headers whose name contains either written form of "other" get grey text.
                if (item.getPayTypeName().contains("其他") || item.getPayTypeName().contains("其它")) {
                    payTypeViewHolder.titleText.setTextColor(context.getResources().getColor(R.color.color_AAAAAA_pay));
                }

            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero when CollectionUtils reports no channels, so nothing is bound.
        if (CollectionUtils.isNotEmpty(channels)) {
            return channels.size();
        }
        return 0;
    }

    /**
     * Holds the views of one channel row. They are looked up by id once, when the holder is
     * created, so binding only sets their content.
     */
    class PayWayViewHolder extends RecyclerView.ViewHolder {

        ImageView logoImage;
        TextView payWayName;
        TextView interestText;
        TextView lookDetailText;
        TextView explainText;
        CheckBox checkBox;
        ImageView uncheckIcon;
        View itemContainer;
        LinearLayout payItemLayout;

        public PayWayViewHolder(View view) {
            super(view);
            ButterKnife.bind(itemView);

            logoImage = view.findViewById(R.id.iv_logo);
            payWayName = view.findViewById(R.id.tv_pay_way);
            interestText = view.findViewById(R.id.tv_interest);
            lookDetailText = view.findViewById(R.id.tv_look_detail);
            explainText = view.findViewById(R.id.tv_explain);

            checkBox = view.findViewById(R.id.cb_pay_way);
            uncheckIcon = view.findViewById(R.id.iv_uncheck);
            itemContainer = view.findViewById(R.id.view_item);
            payItemLayout = view.findViewById(R.id.item_pay);
        }
    }

    /**
     * Holds the two views of a header row: viewTitle, which is hidden for the first row, and
     * titleText, which shows payTypeName.
     */
    class PayTypeViewHolder extends RecyclerView.ViewHolder {

        View viewTitle;
        TextView titleText;

        public PayTypeViewHolder(View view) {
            super(view);
            viewTitle = view.findViewById(R.id.view_title);
            titleText = view.findViewById(R.id.tv_title);
        }

    }

    /**
     * Set this before the user can click, because both click listeners call it without checking
     * for null.
     */
    public void setOnItemSelectListener(OnItemSelectListener itemSelectListener){
        this.itemSelectListener=itemSelectListener;
    }
    private OnItemSelectListener itemSelectListener;
    /**
     * Receives the clicked position and its model after the adapter has updated its selection and
     * before the rows are redrawn.
     */
    public interface OnItemSelectListener {
        void onItemSelected(int position ,NewCashierItemModel item);
    }

}
