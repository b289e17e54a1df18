/*
 * Builds a styled alert dialog with optional title, message and up to two text buttons, configured
 * through a Builder. create passes the Builder itself to the dialog. onCreate, which runs on the
 * first show, reads it to fill the bound views. Each empty text hides its view. Button clicks
 * dismiss the dialog, except when keepOpen is set for the positive button, and then call the
 * matching OnButtonClickListener.
 */
package com.valdavel.basiclibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdavel.basiclibrary.R;

public class CommonDialog extends Dialog {
    @BindView(R.id.tv_desc)
    TextView txwDesc;
    @BindView(R.id.tv_positive)
    TextView txwPositive;
    @BindView(R.id.txv_negative)
    TextView txwNegative;
    @BindView(R.id.tv_title)
    TextView txwTitle;
    @BindView(R.id.vb_divide)
    View vDivide;

    /**
     * The same Builder instance, not a copy, so its fields are read when onCreate runs.
     */
    private Builder builder;

    private CommonDialog(Builder builder) {
        super(builder.context, R.style.alert_dialog);
        this.builder = builder;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        // All setup, including setContentView and view binding, happens only when the window
        // exists.
        if (window != null) {
            // Clears decor padding and makes the window background transparent, so the layout
            // draws its own edges and background.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.transparent);
            setContentView(R.layout.dialog_layout_alert);
            ButterKnife.bind(this);
            if(!TextUtils.isEmpty(builder.message)){
                txwDesc.setVisibility(View.VISIBLE);
                txwDesc.setText(builder.message);
            } else {
                txwDesc.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(builder.title)){
                txwTitle.setVisibility(View.VISIBLE);
                txwTitle.setText(builder.title);
            } else {
                txwTitle.setVisibility(View.GONE);
            }

            // Without positive text the button is hidden and no listener is attached, even if
            // setPositiveListener was called.
            if(!TextUtils.isEmpty(builder.positiveText)){
                txwPositive.setText(builder.positiveText);
                txwPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the listener runs; with keepOpen it stays
                        // showing and only the listener runs.
                        if(!builder.keepOpen){
                            CommonDialog.this.dismiss();
                        }
                        if(null != builder.positiveListener){
                            builder.positiveListener.onClick(v);
                        }
                    }
                });
            }else {
                txwPositive.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(builder.negativeText)){
                txwNegative.setText(builder.negativeText);
                txwNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The negative button always dismisses, then calls its listener.
                        CommonDialog.this.dismiss();
                        if(null != builder.negativeListener){
                            builder.negativeListener.onClick(v);
                        }
                    }
                });
            }else {
                // The divider is hidden with the negative button, so a lone positive button has no
                // separator.
                vDivide.setVisibility(View.GONE);
                txwNegative.setVisibility(View.GONE);
            }
            // cancelable defaults to false, so unless it was set, back presses and outside taps do
            // not close the dialog.
            setCanceledOnTouchOutside(builder.cancelable);
            setCancelable(builder.cancelable);
        }
    }


    /**
     * Returns null until onCreate has bound the views, that is, before the first show.
     */
    public TextView getPositiveButton() {
        return txwPositive;
    }


    public interface OnButtonClickListener {
        void onClick(View v);
    }

    /**
     * Collects the settings that onCreate later reads; every setter returns this for chaining.
     */
    public static final class Builder {
        Context context;
        String message;
        String title;
        String positiveText;
        String negativeText;

        OnButtonClickListener positiveListener;
        OnButtonClickListener negativeListener;

        boolean cancelable;
        boolean keepOpen = false;

        public Builder(Context context) {
            this.context = context;
        }

         public CommonDialog.Builder setTitle(String title) {
             this.title = title;
            return this;
        }

        public CommonDialog.Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Sets only the listener; the button stays hidden unless positive text is also set.
         */
        public CommonDialog.Builder setPositiveListener(CommonDialog.OnButtonClickListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public CommonDialog.Builder setPositiveButton(String positiveText,CommonDialog.OnButtonClickListener positiveListener) {
            this.positiveText = positiveText;
            this.positiveListener = positiveListener;
            return this;
        }

        /**
         * Sets only the listener; the negative button shows only when negative text is set too.
         */
        public CommonDialog.Builder setNegativeListener(CommonDialog.OnButtonClickListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        public CommonDialog.Builder setCancelable(boolean cancelable) {
             this.cancelable = cancelable;
            return this;
        }

        public CommonDialog.Builder setNegativeButton(String negativeText,CommonDialog.OnButtonClickListener negativeListener) {
            this.negativeText = negativeText;
            this.negativeListener = negativeListener;
            return this;
        }



        /**
         * When true, a positive click calls its listener without dismissing the dialog.
         */
        public Builder setKeepOpen(boolean keepOpen) {
            this.keepOpen = keepOpen;
            return this;
        }



        public CommonDialog create() {
            return new CommonDialog(this);
        }
    }
}
