/*
 * Dialog that asks the user why an order is being cancelled and reports the chosen reason.
 * newInstance stores the business type in the arguments. onCreate reads it back and loads the
 * reason strings, and onCreateDialog inflates the layout, wires the two buttons and sets up the
 * list through setupViews. The reasons list is shared by ReasonAdapter, which tracks a single
 * selectedPosition, and by onClick. When the confirm button is pressed with a reason selected,
 * onClick sends a tracking event and calls the listener.
 */
package com.valdavel.basiclibrary.widgets;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdavel.basiclibrary.R;
import com.valdavel.basiclibrary.config.AppTrackEvent;
import com.valdavel.basiclibrary.utils.AppUtils2;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.DrawableUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class OrderCancelDialog extends DialogFragment implements View.OnClickListener {
    private RecyclerView reasonList;
    private List<String> reasons;
    private String businessType;
    private ReasonAdapter reasonAdapter;
    private TextView tipView;
    private TextView trainTipView;
    private OnReasonSelectedListener listener;
    private LinearLayout rootView;

    /**
     * onCreate reads the business type from getArguments(), so the dialog needs to be created here
     * so that the arguments bundle exists.
     */
    public static OrderCancelDialog newInstance(String businessType) {
        OrderCancelDialog fragment = new OrderCancelDialog();
        Bundle args = new Bundle();
        args.putString("businessType", businessType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        businessType = getArguments().getString("businessType");
        loadReasons();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_ordercancel_fragment, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        reasonList = view.findViewById(R.id.recyclerView);
        rootView = view.findViewById(R.id.rootView);
        tipView = view.findViewById(R.id.tv_tip);
        trainTipView = view.findViewById(R.id.tv_trainTip);
        View btn1 = view.findViewById(R.id.tv_btn1);
        View btn2 = view.findViewById(R.id.tv_btn2);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        setupViews();
        return dialog;
    }

    /**
     * Reasons come from a string array resource through the application context, so the list order
     * matches the resource order.
     */
    private void loadReasons() {
        reasons = Arrays.asList(AppUtils2.getAppContext().getResources().getStringArray(R.array.item_cancel_text));
    }

    private void setupViews() {
        // The train tip is shown only when the business type string is exactly "3".
        if (TextUtils.equals(businessType, String.valueOf(3))) {
            ViewUtils.visible(trainTipView);
        }
        rootView.setBackground(DrawableUtils.createRoundRect(R.color.white,8,1,R.color.white));
        reasonList.setLayoutManager(new LinearLayoutManager(getActivity()));
        reasonAdapter = new ReasonAdapter();
        reasonList.setAdapter(reasonAdapter);
    }

    /**
     * tv_btn1 simply closes the dialog. tv_btn2 needs a selection: with none (-1) it shows the
     * tip, otherwise it tracks the reason with the business type, notifies the listener and
     * closes.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_btn1) {
            dismiss();
        } else if (id == R.id.tv_btn2) {
            if (-1 == reasonAdapter.selectedPosition) {
                ViewUtils.visible(tipView);
            } else {
                // The adapter rows and this lookup use the same reasons list, so the selected row
                // index picks the reason text that was shown.
                String reason = reasons.get(reasonAdapter.selectedPosition);
                HashMap<String, String> params = new HashMap<>();
                params.put("bm_type", businessType);
                params.put("bm_title", reason);
                AppTrackEvent.track("OrderCancel_Reason", params);
                if (null != listener) {
                    listener.onReasonSelected();
                }
                dismiss();
            }
        }
    }

    /**
     * Single-choice adapter over reasons, where selectedPosition is -1 until the user taps a row.
     */
    private class ReasonAdapter extends RecyclerView.Adapter {
        public int selectedPosition = -1;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return createItemHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bindItemHolder((ItemHolder) viewHolder, i);
        }

        /**
         * Tapping the selected row again does nothing. Otherwise every row is rebound so only the
         * new one stays checked, and the "no reason chosen" tip is hidden again.
         */
        private void select(int position) {
            if (selectedPosition == position) return;
            selectedPosition = position;
            notifyDataSetChanged();
            ViewUtils.invisible(tipView);
        }

        public ItemHolder createItemHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = ViewUtils.inflate(viewGroup, R.layout.item_order_dialog);
            ItemHolder holder = new ItemHolder(view);
            holder.setAdapter(this);
            return holder;
        }

        /**
         * The checked state is set in both branches because holders are recycled and may still be
         * checked from another row. The position is stored as the tag so ItemHolder.onClick knows
         * which row was tapped.
         */
        public void bindItemHolder(ItemHolder holder, int i) {
            holder.reasonText.setText(reasons.get(i));
            if (i == selectedPosition) {
                holder.reasonText.setChecked(true);
            } else {
                holder.reasonText.setChecked(false);
            }
            holder.reasonText.setTag(i);
        }

        @Override
        public int getItemCount() {
            return CollectionUtils.size(reasons);
        }
    }

    /**
     * A tap on the row text reads the position tag and forwards it to the adapter. The adapter
     * reference is set in createItemHolder before the holder is ever bound.
     */
    class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CheckedTextView reasonText;
        private ReasonAdapter adapter;

        public ItemHolder(View itemView) {
            super(itemView);
            reasonText = itemView.findViewById(R.id.tv);
            reasonText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Integer pos = (Integer) v.getTag();
            adapter.select(pos);
        }

        public void setAdapter(ReasonAdapter adapter) {
            this.adapter = adapter;
        }
    }

    public void setListener(OnReasonSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The callback carries no data, because the reason itself is only sent in the tracking event.
     */
    public interface OnReasonSelectedListener {
        void onReasonSelected();
    }
}
