/*
 * Shows a version-update dialog with a version label, release text and either a single update
 * action or a two-button bottom row. Callers create it through newInstance, which stores the
 * values in the arguments bundle. onCreate reads them back, and onCreateDialog inflates the
 * layout, binds views through ButterKnife and picks which controls are hidden. Button clicks go to
 * the listener as an index and then dismiss the dialog. The back key reports onDismiss instead.
 * The listener is optional, and every call to it is null-checked.
 */
package com.valdavel.starcard.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdavel.basiclibrary.utils.DrawableUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.starcard.R;

public class VersionUpdateFragment extends DialogFragment {

   @BindView(R.id.rootView)
   LinearLayout rootView;
    @BindView(R.id.tv_versionCode)
    TextView tvVersionCode;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.tv_btn1)
    TextView tvBtn1;
    @BindView(R.id.tv_btn2)
    TextView tvBtn2;
    @BindView(R.id.lay_bottom)
    LinearLayout layBottom;

    /**
     * Set only through setListener and not kept in the arguments. A fragment that Android
     * recreates therefore has no listener until setListener is called again.
     */
    private UpdateListener listener;

    public static VersionUpdateFragment newInstance(String versionCode, String content, boolean needUpdate) {
        VersionUpdateFragment fragment = new VersionUpdateFragment();
        Bundle args = new Bundle();
        args.putString("versionCode", versionCode);
        args.putString("content", content);
        args.putBoolean("needUpdate", needUpdate);
        fragment.setArguments(args);
        return fragment;
    }

    private String versionCode;
    private String content;
    private boolean needUpdate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments without a null check, so the fragment must be created through
        // newInstance.
        versionCode = getArguments().getString("versionCode");
        content = getArguments().getString("content");
        needUpdate = getArguments().getBoolean("needUpdate");
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.version_update, null);
        // Fills the @BindView fields and click handlers through VersionUpdateFragment_ViewBinding.
        // The hide calls and setText below depend on this running first.
        ButterKnife.bind(this, view);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        // With outside touches ignored and the back key consumed by the key listener, the dialog
        // closes only through a button or the back key.
        dialog.setCanceledOnTouchOutside(false);

        // When an update is required, only tvUpdate stays visible. Otherwise only the bottom button
        // row (skip today / download in the background) remains.
        if (!needUpdate) {
            ViewUtils.hide((View) tvUpdate);
        } else {
            ViewUtils.hide(layBottom);
        }

        rootView.setBackground(DrawableUtils.roundedStrokeDrawable(R.color.white, 4, 1, R.color.white));

        // Clears the window's own background so only the rootView background set above is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tvVersionCode.setText("V" + versionCode);
        tvContent.setText(content);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so the dialog's default cancel does not
                // run. This is the only place onDismiss is reported.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (listener != null) {
                        listener.onDismiss();
                    }
                    dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
        return dialog;
    }

    /**
     * All three buttons share this handler. The index sent to the listener follows the mapping in
     * UpdateListener. The dialog is dismissed after every handled click, with or without a
     * listener.
     */
    @OnClick({R.id.tv_btn1, R.id.tv_update, R.id.tv_btn2})
    public void onViewClicked(View view) {
        // Returns before dismissing, so a click that ViewUtils.isFastClick rejects leaves the
        // dialog open.
        if (ViewUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_update:
                if (listener != null) {
                    listener.onButtonClick(1);
                }
                break;
            case R.id.tv_btn1:
                if (listener != null) {
                    listener.onButtonClick(0);
                }
                break;
            case R.id.tv_btn2:
                if (listener != null) {
                    listener.onButtonClick(2);
                }
                break;
        }
        dismiss();
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    /**
     * onDismiss fires only for the back key. Button clicks report onButtonClick and dismiss
     * without also calling onDismiss.
     */
    public interface UpdateListener {
        // index: 0-tv_btn1, 1-tv_update, 2-tv_btn2
        void onButtonClick(int index);
        void onDismiss();
    }
}
