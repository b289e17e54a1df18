/*
 * Shows a notice after a recharge as a dialog fragment whose text comes from its arguments bundle.
 * A static show helper builds the fragment through one of the two factories, returns early if a
 * fragment with the shared tag is already attached, and commits the add. On create the bundle is
 * read back into coinNum and desc, and the dialog shows desc when it is set, else a message built
 * from the coin amount. Tapping the one button closes the dialog and then calls the optional
 * confirm listener.
 */
package com.valdavel.starcard.recharge.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valdavel.starcard.R;
import com.valdavel.starcard.buy.util.FormatUtils;

public class RechargeSuccessDialog extends BaseDialogFragment implements View.OnClickListener {

    private TextView coinText;
    private TextView knowView;
    /**
     * Stays 0 for dialogs built with a description, because that factory never puts a coin amount
     * in the bundle.
     */
    private double coinNum = 0;
    private OnConfirmListener confirmListener;
    private String desc;

    public static RechargeSuccessDialog newInstanceWithCoins(double number) {
        RechargeSuccessDialog rechargeSuccessDialog = new RechargeSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putDouble("coinNum", number);
        rechargeSuccessDialog.setArguments(bundle);
        return rechargeSuccessDialog;
    }

    public static RechargeSuccessDialog newInstanceWithDesc(String desc) {
        RechargeSuccessDialog rechargeSuccessDialog = new RechargeSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putString("desc", desc);
        rechargeSuccessDialog.setArguments(bundle);
        return rechargeSuccessDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both keys are read whichever factory was used: a missing double comes back as 0.0 and a
        // missing string as null. getArguments() is non-null only because every instance here is
        // built through a factory.
        coinNum = getArguments().getDouble("coinNum");
        desc = getArguments().getString("desc");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_recharge_success_gold, null);
        coinText = (TextView) view.findViewById(R.id.tv_coin);
        knowView = (TextView) view.findViewById(R.id.tv_know);
        knowView.setOnClickListener(this);
        // A non-empty description takes priority over any coin amount.
        if (!TextUtils.isEmpty(this.desc)) {
            coinText.setText(this.desc);
        } else if (coinNum % 1 == 0) {
            coinText.setText("充值成功后，\n您将获得自由币" + ((int) coinNum) + "");
        } else {
            coinText.setText("充值成功后，\n您将获得自由币" + FormatUtils.formatMoney(coinNum) + "");
        }
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        // Only outside touches are blocked here; the fragment's own cancelable setting is left
        // unchanged.
        alertDialog.setCanceledOnTouchOutside(false);
        Window window = alertDialog.getWindow();
        // The transparent background lets the inflated layout draw its own shape instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.DialogTopAnimation);
        return alertDialog;
    }

    public static void showWithCoins(FragmentActivity activity, double number) {
        // The shared tag stops a second dialog from stacking on the first, and a call made while
        // one is showing is dropped along with its amount.
        if (activity.getSupportFragmentManager().findFragmentByTag("mRechargeSuccessDialog") != null) {
            return;
        }
        RechargeSuccessDialog rechargeSuccessDialog = RechargeSuccessDialog.newInstanceWithCoins(number);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(rechargeSuccessDialog, "mRechargeSuccessDialog");
        // commitAllowingStateLoss does not throw when called after the activity has saved its
        // state, but an add made then can be lost when that state is restored.
        ft.commitAllowingStateLoss();
    }

    public static void showWithDesc(FragmentActivity activity, String desc) {
        if (activity.getSupportFragmentManager().findFragmentByTag("mRechargeSuccessDialog") != null) {
            return;
        }
        RechargeSuccessDialog rechargeSuccessDialog = RechargeSuccessDialog.newInstanceWithDesc(desc);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(rechargeSuccessDialog, "mRechargeSuccessDialog");
        ft.commitAllowingStateLoss();
    }

    public static void showWithCallback(FragmentActivity activity, String desc, OnConfirmListener listener) {
        if (activity.getSupportFragmentManager().findFragmentByTag("mRechargeSuccessDialog") != null) {
            return;
        }
        RechargeSuccessDialog rechargeSuccessDialog = RechargeSuccessDialog.newInstanceWithDesc(desc);
        // The listener lives in an instance field, not in the bundle, so a fragment the framework
        // recreates has no listener.
        rechargeSuccessDialog.setOnConfirmListener(listener);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(rechargeSuccessDialog, "mRechargeSuccessDialog");
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_know:
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closing.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                break;
        }
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

}
