/*
 * Wraps a platform Dialog around a content view, either a supplied layout or a list built by the
 * static factories. Settings such as theme, gravity, margin and animation are stored in fields.
 * showDialog applies them once, when it first creates the Dialog; later calls only show that same
 * Dialog again. The factories build a vertical list of item rows and an optional cancel row. Each
 * row reports its index, or a cancel, to a MultyDialogListener, and no row dismisses the dialog,
 * so the listener must call dismiss.
 */
package com.valdavel.basiclibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdavel.basiclibrary.R;
import com.valdavel.basiclibrary.utils.DisplayUtils;

public class MultyDialog {

    /**
     * Created by the first showDialog and reused afterwards.
     */
    private Dialog dialog;

    private View contentView;

    /**
     * A value of 0 means the platform's default Dialog theme is used.
     */
    private int themeResId = R.style.MultyDialog;

    /**
     * A value of 0 keeps the theme's own window animations.
     */
    private int animationResId = R.style.MultyDialog_BottomToTopAnim;

    private boolean fullWidth = false;

    private int gravity = Gravity.BOTTOM;

    /**
     * Subtracted once from the screen width, so it is the total of both sides, not a per-side
     * margin.
     */
    private float horizontalMargin = 0;

    /**
     * 该构造器，请使用 {@link MultyDialog#setWindowAnimation(int)} 进行动画效果的设置
     */
    public MultyDialog(Context context, int layoutId) {
        contentView = View.inflate(context, layoutId, null);
    }

    /**
     * 使用指定主题的构造器，请使用 {@link MultyDialog#setWindowAnimation(int)} 进行动画效果的设置
     */
    public MultyDialog(Context context, int themeResId, int layoutId) {
        this.themeResId = themeResId;
        contentView = View.inflate(context, layoutId, null);
    }

    /**
     * context is not used; the given view becomes the content as is.
     */
    public MultyDialog(Context context, int themeResId, View view) {
        this.themeResId = themeResId;
        contentView = view;
    }

    public MultyDialog(Context context, View view) {
        this.contentView = view;
    }

    /**
     * Read only when the dialog is first built, so set it before the first show.
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * Example: if the converted value is 96 and the screen width is 1080, showDialog sets the
     * width to 984.
     */
    public void setHorizontalMargin(float dp) {
        this.horizontalMargin = DisplayUtils.dp2pxFloat(dp);
    }

    /**
     * Uses cancelable true, so outside taps close the dialog.
     */
    public void show(Context context) {
        showDialog(context, true);
    }

    /**
     * 不显示title
     */
    public void showDialog(Context context, boolean cancelable) {
        // Reuse path: cancelable and any settings changed since the first show are not applied.
        if (dialog != null) {
            dialog.show();
            return;
        }
        if (themeResId == 0) {
            dialog = new Dialog(context);
        } else {
            dialog = new Dialog(context, themeResId);
        }
        dialog.setCanceledOnTouchOutside(cancelable);
        // requestFeature must come before setContentView, or Android throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();

        // The width is the screen width minus the whole horizontal margin; the height keeps the
        // theme's value.
        attributes.width = (int) (DisplayUtils.getScreenWidth() - horizontalMargin);
        attributes.gravity = this.gravity;

        if (animationResId != 0) {
            dialogWindow.setWindowAnimations(animationResId);
        }
        dialogWindow.setAttributes(attributes);
        dialog.show();
    }

    /**
     * 占满屏幕宽度 水平margin 0
     */
    public void enableFullWidth() {
        this.fullWidth = true;
    }

    /**
     * Only applied when the dialog is first built.
     */
    public void setWindowAnimation(int animationResId) {
        this.animationResId = animationResId;
    }

    public View getContentView() {
        return contentView;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Has no effect before the first show, since the dialog does not exist yet.
     */
    public void setCanceledOnTouchOutside(boolean cancelable) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * 是否允许返回键，不允许时拦截返回键
     */
    public void setBackKeyEnabled(boolean isEnabled) {
        // Acts on the dialog that showDialog creates, so call it after the first show.
        if (isEnabled) {
            dialog.setOnKeyListener(null);
        } else {
            dialog.setOnKeyListener(keyListener);
        }
    }

    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // 拦截返回键
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Returning true consumes back events with a repeat count of 0, both down and up;
                // events repeated while the key is held fall through.
                if (event.getRepeatCount() == 0) {
                    return true;
                }
            }
            return false;
        }
    };

    public static MultyDialog createItemList(final MultyDialogListener listener, Context context, String... items) {
        return createItemList(listener, context, true, items);
    }

    /**
     * Rows are separated by 1px lines, added before every item except the first. An empty items
     * array yields only the cancel row, or an empty list when showCancel is false.
     */
    public static MultyDialog createItemList(final MultyDialogListener listener, Context context, boolean showCancel, String... items) {
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.TRANSPARENT);
        ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int itemHeight = DisplayUtils.dp2px(50);
        for (int i = 0; i < items.length; i++) {
            if (i != 0) {
                View line = new View(context);
                line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                line.setBackgroundColor(ContextCompat.getColor(context, R.color.color_DDDDDD_100));
                ll.addView(line);
            }

            TextView itemV = createItemView(context, itemHeight);
            itemV.setText(items[i]);
            // The tag stores the item index, which the click handler unboxes back to an int for
            // onItemSelected.
            itemV.setTag(i);
            itemV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemSelected((int) v.getTag());
                    }
                }
            });

            ll.addView(itemV);
        }
        if (showCancel) {
            TextView itemV = createItemView(context, itemHeight);
            ((LinearLayout.LayoutParams) itemV.getLayoutParams()).setMargins(0, DisplayUtils.dp2px(6), 0, 0);
            itemV.setText("取消");
            itemV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
            ll.addView(itemV);
        }

        return new MultyDialog(context, ll);
    }

    /**
     * Same layout as createItemList, plus an optional title row on top and an optional cancel text
     * color.
     */
    public static MultyDialog createTitledItemList(final MultyDialogListener listener, Context context, boolean showCancel,
            String title, String cancelTextColor, String... items) {
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.TRANSPARENT);
        ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        int height = DisplayUtils.dp2px(50);
        // The title row is added only for non-empty text.
        if (!TextUtils.isEmpty(title)) {
            TextView titleV = createTitleView(context, DisplayUtils.dp2px(10));
            titleV.setText(title);
            ll.addView(titleV);
        }
        for (int i = 0; i < items.length; i++) {
            if (i != 0) {
                View line = new View(context);
                line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                line.setBackgroundColor(ContextCompat.getColor(context, R.color.color_DDDDDD_100));
                ll.addView(line);
            }

            TextView itemV = createItemView(context, height);
            itemV.setText(items[i]);
            itemV.setTag(i);
            itemV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemSelected((int) v.getTag());
                    }
                }
            });

            ll.addView(itemV);
        }
        if (showCancel) {
            TextView itemV = createItemView(context, height);
            ((LinearLayout.LayoutParams) itemV.getLayoutParams()).setMargins(0, DisplayUtils.dp2px(6), 0, 0);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            if (!TextUtils.isEmpty(cancelTextColor)) {
                itemV.setTextColor(Color.parseColor(cancelTextColor));
            }
            itemV.setText("取消");
            itemV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
            ll.addView(itemV);
        }

        return new MultyDialog(context, ll);
    }

    /**
     * Builds a row of fixed height with full width, 18sp black centered text and the list item
     * background.
     */
    private static TextView createItemView(Context context, int height) {
        TextView itemV = new TextView(context);
        itemV.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        itemV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        itemV.setTextColor(Color.BLACK);
        itemV.setGravity(Gravity.CENTER);
        itemV.setBackground(ContextCompat.getDrawable(context, R.drawable.multydialog_list_item_bg));
        return itemV;
    }

    /**
     * Builds a full-width title row with wrap_content height, equal top and bottom padding, and
     * smaller grey text.
     */
    private static TextView createTitleView(Context context, int paddingTopAndBottom) {
        TextView titleV = new TextView(context);
        titleV.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleV.setPadding(0, paddingTopAndBottom, 0, paddingTopAndBottom);
        titleV.setTextColor(Color.parseColor("#777777"));
        titleV.setGravity(Gravity.CENTER);
        titleV.setBackground(ContextCompat.getDrawable(context, R.drawable.multydialog_list_title_bg));
        return titleV;
    }

    public interface MultyDialogListener {
        void onItemSelected(int position);

        void onCancel();
    }
}
