/*
 * Shows a modal alert whose title, description and up to two action buttons come from a Builder.
 * Callers chain Builder setters, call build(), then show the dialog. Text and visibility are read
 * once in onCreate, while the button listeners are looked up on the builder only when a button is
 * pressed. Each button press dismisses the dialog before calling its ClickListener, and a button
 * whose text is empty is hidden instead of wired.
 */
package com.valdavel.blsupport.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdavel.blsupport.R;
import com.valdavel.blsupport.R2;

public class CommonAlertDialog extends Dialog {


    @BindView(R2.id.tv_desc)
    TextView txwDesc;
    @BindView(R2.id.tv_positive)
    TextView txwPositive;
    @BindView(R2.id.tv_negative)
    TextView txwNegative;
    @BindView(R2.id.tv_title)
    TextView txwTitle;
    @BindView(R2.id.v_divide)
    View vDivide;

    /**
     * Shared with the Builder that created the dialog, not copied; the click handlers read its
     * listener fields at the moment of the press.
     */
    private Builder builder;


    /**
     * Private so instances come only from Builder.build(); the alert_dialog style is applied
     * through the Dialog theme constructor.
     */
    private CommonAlertDialog(Builder deleteAddressBuilder) {
        super(deleteAddressBuilder.context, R.style.alert_dialog);
        this.builder = deleteAddressBuilder;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup sits inside the null check, so with no window the content view is never set
        // and the bound fields stay null.
        Window window = getWindow();
        if (window != null) {
            // Zero decor padding plus a transparent window background let the inflated layout draw
            // without the default dialog frame and inset.
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(R.color.transparent);
            setContentView(R.layout.blsupport_dialog_layout_common_alert);
            // Binding must follow setContentView, since the views it looks up exist only after the
            // layout is inflated.
            ButterKnife.bind(this);
            // TextUtils.isEmpty treats null and an empty string alike, so an unset description
            // collapses the view with GONE instead of leaving blank space.
            if (!TextUtils.isEmpty(builder.desc)) {
                txwDesc.setVisibility(View.VISIBLE);
                txwDesc.setText(builder.desc);
            } else {
                txwDesc.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(builder.title)) {
                txwTitle.setVisibility(View.VISIBLE);
                txwTitle.setText(builder.title);
            } else {
                txwTitle.setVisibility(View.GONE);
            }
            // The positive button is only ever hidden, never made visible here, so otherwise its
            // visibility stays as the layout declares it.
            if (!TextUtils.isEmpty(builder.positiveText)) {
                txwPositive.setText(builder.positiveText);
                txwPositive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first means the listener runs while the dialog is closing;
                        // with a null listener the button acts as a plain close action.
                        CommonAlertDialog.this.dismiss();
                        if (builder.positiveListener != null) {
                            builder.positiveListener.onClick3(v);
                        }
                    }
                });
            } else {
                txwPositive.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(builder.negativeText)) {
                txwNegative.setText(builder.negativeText);
                txwNegative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonAlertDialog.this.dismiss();
                        if (builder.negativeListener != null) {
                            builder.negativeListener.onClick3(v);
                        }
                    }
                });
            } else {
                // The divider is hidden along with the negative button, so a lone positive button
                // is shown without the separator.
                vDivide.setVisibility(View.GONE);
                txwNegative.setVisibility(View.GONE);
            }
            // Touches outside do not close the dialog; the back key still can, because
            // setCancelable is left at the Dialog default.
            setCanceledOnTouchOutside(false);
        }


    }

    /**
     * Callback shared by both buttons; it receives the TextView that was clicked.
     */
    public interface ClickListener {
        void onClick3(View view);
    }

    /**
     * Collects settings through chained setters; nothing is validated and every field may stay
     * null until build().
     */
    public static final class Builder {
        Context context;
        String title;
        ClickListener positiveListener;
        ClickListener negativeListener;
        String desc;
        String positiveText;
        String negativeText;


        public Builder(Context context) {
            this.context = context;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }


        public Builder setPositive(String positiveText, ClickListener clickListener) {
            this.positiveText = positiveText;
            this.positiveListener = clickListener;
            return this;
        }

        /**
         * Changes only the listener; without text from setPositive the button stays hidden and
         * this listener is never reached.
         */
        public Builder setPositiveListener(ClickListener clickListener) {
            this.positiveListener = clickListener;
            return this;
        }

        public Builder setNegativeListener(ClickListener clickListener) {
            this.negativeListener = clickListener;
            return this;
        }

        public Builder setNegative(String negativeText, ClickListener clickListener) {
            this.negativeText = negativeText;
            this.negativeListener = clickListener;
            return this;
        }


        public CommonAlertDialog build() {
            return new CommonAlertDialog(this);
        }

    }


}
