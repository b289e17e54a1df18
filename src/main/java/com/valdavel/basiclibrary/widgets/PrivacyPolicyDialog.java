/*
 * Privacy consent dialog with a clickable policy link and two buttons whose labels switch between
 * two steps. The first step offers disagree and agree. Choosing disagree swaps to a second text
 * with confirm and cancel, and cancel swaps back. onClick picks the action from the button's
 * current label text rather than its id. Agreeing copies the two "_temp" preference values into
 * their stored keys, refusing writes zero to those keys, and both notify the listener and close
 * the dialog.
 */
package com.valdavel.basiclibrary.widgets;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.valdavel.basiclibrary.R;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.basiclibrary.utils.ViewUtils;

public class PrivacyPolicyDialog extends BaseDialogFragment implements View.OnClickListener {

    private TextView contentView;
    private TextView content2View;
    private PolicyListener listener;
    private TextView leftButton;
    private TextView rightButton;

    /**
     * No arguments are needed, because all text and state are set when the dialog is built.
     */
    public static PrivacyPolicyDialog newInstance() {
        PrivacyPolicyDialog fragment = new PrivacyPolicyDialog();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_privacy_policy, null);
        builder.setView(view);
        contentView = view.findViewById(R.id.tv_content);
        content2View = view.findViewById(R.id.tv_content2);
        leftButton = view.findViewById(R.id.tv_left);
        rightButton = view.findViewById(R.id.tv_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        setupContent();
        AlertDialog dialog = builder.create();
        // Touches outside do not dismiss it, so the dialog closes only through the agree or
        // confirm paths.
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }

    /**
     * The text is built by appending three pieces to contentView: an intro, a clickable title span
     * covering the whole bracketed title, and a closing paragraph.
     */
    private void setupContent() {
        contentView.setText("欢迎加入云途，为了更好的为尊贵的会员提供服务，在进入云途之前，请仔细阅读");
        SpannableString spannableString = new SpannableString("《云途隐私条款》");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn in the color_157EFB_100 color and without the default
                // underline.
                ds.setColor(getResources().getColor(R.color.color_157EFB_100));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                if (null != listener) {
                    // The span only passes the fixed policy address to the listener, so with no
                    // listener set, clicking the link does nothing.
                    listener.onLinkClick("https://app.example/m/privacy.html");
                }
            }
        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.append(spannableString);
        contentView.append("我们将严格按照经您同意的各项条款使用您的个人信息。\r\n" +
                "若您同意此政策，请点击\"同意\"并开始使用云途服务，用户个人信息永远是云途最重要的财产，我们竭尽全力保护您的个人信息安全");
        // A transparent highlight stops a colored background from appearing on the link while it
        // is pressed.
        contentView.setHighlightColor(getResources().getColor(android.R.color.transparent));

        // Without LinkMovementMethod the ClickableSpan would never receive clicks.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        if (!(v instanceof TextView)) {
            return;
        }
        String text = ((TextView) v).getText().toString();
        // The cases must match the labels set below and in the layout exactly. A label that
        // matches no case makes a click do nothing.
        switch (text) {
            case "不同意":
                ViewUtils.gone(contentView);
                ViewUtils.visible(content2View);
                leftButton.setText("确认");
                rightButton.setText("取消");
                break;
            case "同意":
                if (null != listener) {
                    listener.onAgree();
                }
                // Agreeing copies each "_temp" value into its matching key, while refusing below
                // writes 0 to the same two keys.
                SharedPrefsHelper.writeLong("str_1",SharedPrefsHelper.readLong("str_1_temp"));
                SharedPrefsHelper.writeLong("str_2",SharedPrefsHelper.readLong("str_2_temp"));
                dismiss();
                break;
            case "确认":
                if (null != listener) {
                    listener.onRefuse();
                }
                SharedPrefsHelper.writeLong("str_1",0);
                SharedPrefsHelper.writeLong("str_2",0);
                dismiss();
                break;
            // Cancel restores the first step's text and the original disagree and agree labels.
            case "取消":
                ViewUtils.visible(contentView);
                ViewUtils.gone(content2View);
                leftButton.setText("不同意");
                rightButton.setText("同意");
                break;
        }
    }

    public void setListener(PolicyListener listener) {
        this.listener = listener;
    }

    public interface PolicyListener {
        void onAgree();

        void onRefuse();

        void onLinkClick(String url);
    }
}
