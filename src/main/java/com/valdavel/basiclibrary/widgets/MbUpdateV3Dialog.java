/*
 * Shows a fixed layout in a dialog fragment with two tap targets: a close image that only
 * dismisses, and an image that dismisses and then notifies a confirm listener. The dialog is an
 * AlertDialog with a transparent window background and no dismissal on an outside touch.
 */
package com.valdavel.basiclibrary.widgets;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.valdavel.basiclibrary.R;

public class MbUpdateV3Dialog extends DialogFragment implements View.OnClickListener{

    public static MbUpdateV3Dialog newInstance() {
        MbUpdateV3Dialog frag = new MbUpdateV3Dialog();
        return frag;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_mbupdate_v3_fragment, null);
        builder.setView(view);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        // Dismisses before calling the listener, which is optional and skipped when unset.
        view.findViewById(R.id.iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(confirmListener != null)confirmListener.onConfirm();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        // A transparent window background leaves only the inflated layout visible; getWindow can
        // return null, hence the check.
        if(alertDialog.getWindow() != null)alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        return alertDialog;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public interface ConfirmListener{
        void onConfirm();
    }

    /**
     * Held in a plain field, so a fragment the system rebuilds after a configuration change has no
     * listener until it is set again.
     */
    private ConfirmListener confirmListener;

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
