/*
 * Renders a recharge order's status as a header and a four-step progress bar. The header is an
 * icon or an animation plus status text. Each step is a dot, a connecting line and a label. The
 * constructor inflates the layout into itself and binds the child views before reading four
 * colors, so views and colors exist before any other call. Callers pass a status code to
 * setProcessUi, which picks the header content, colors and step texts for that code. setTopAnim is
 * the one place that swaps the static icon for the running animation, and setProcessUi and
 * resetTopAnim both go through it.
 */
package com.valdavel.starcard.recharge.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.basiclibrary.widgets.OrderStatusAnimView;
import com.valdavel.starcard.R;

public class RechagerOrderStatusLayout extends FrameLayout {
    //----------------------------取值类
    private final int colorRed;
    private final int colorLightGray;
    private final int colorGray;
    private final int colorGreen;
    @BindView(R.id.ors_anim)
    OrderStatusAnimView orsAnim;
    @BindView(R.id.iv_remind)
    ImageView ivRemind;
    @BindView(R.id.tv_status_str)
    TextView tvStatusStr;
    @BindView(R.id.iv_oval_1)
    ImageView ivOval1;
    @BindView(R.id.iv_line_1)
    View ivLine1;
    @BindView(R.id.tv_text_1)
    TextView tvText1;
    @BindView(R.id.iv_oval_2)
    ImageView ivOval2;
    @BindView(R.id.iv_line_2)
    View ivLine2;
    @BindView(R.id.tv_text_2)
    TextView tvText2;
    @BindView(R.id.iv_oval_3)
    ImageView ivOval3;
    @BindView(R.id.iv_line_3)
    View ivLine3;
    @BindView(R.id.tv_text_3)
    TextView tvText3;
    @BindView(R.id.iv_oval_4)
    ImageView ivOval4;
    @BindView(R.id.tv_text_4)
    TextView tvText4;
    @BindView(R.id.rl_process)
    RelativeLayout rlProcess;

    public RechagerOrderStatusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
        LayoutInflater.from(context).inflate(R.layout.recharge_order_status_layout, this, true);
        ButterKnife.bind(this);
        //取颜色
        colorRed = ContextCompat.getColor(getContext(), R.color.color_ff4040_100);
        colorLightGray = ContextCompat.getColor(getContext(), R.color.color_DFDFDF_100);
        colorGray = ContextCompat.getColor(getContext(), R.color.color_AAAAAA_100);
        colorGreen = ContextCompat.getColor(getContext(), R.color.color_00B15E_100);
    }

    /**
     * "1", "待支付"
     * "3", "充值中"
     * "5", "完成"
     * "2", "已取消"
     * "7", "已取消"
     * "4", "退款中"
     * "6", "退款完成"
     * "8", "已失败"
     *
     * @param status
     */
    public void setProcessUi(String status) {
        // A Java switch on a null String throws NullPointerException, so status must be non-null;
        // any code not listed falls to default and leaves every view as it was.
        switch (status) {
            // Pending payment: the first two dots and the first line are colorRed, the remaining
            // dots and lines are gray, and the static icon is shown.
            case "1":
                ViewUtils.show(rlProcess);
                setTopAnim(false);
                ivRemind.setImageResource(R.mipmap.air_status_wait_ic);
                tvStatusStr.setText("待支付");
                tvStatusStr.setTextColor(colorRed);

                tvText1.setText("提交订单");
                tvText2.setText("待支付");
                tvText3.setText("充值中");
                tvText4.setText("完成");

                tvText1.setTextColor(colorRed);
                tvText2.setTextColor(colorRed);
                tvText3.setTextColor(colorGray);
                tvText4.setTextColor(colorGray);

                ivOval1.setImageResource(R.drawable.air_order_over_red_bg);
                ivLine1.setBackgroundColor(colorRed);
                ivOval2.setImageResource(R.drawable.air_order_over_red_bg);
                ivLine2.setBackgroundColor(colorLightGray);
                ivOval3.setImageResource(R.drawable.air_order_over_gray_bg);
                ivLine3.setBackgroundColor(colorLightGray);
                ivOval4.setImageResource(R.drawable.air_order_over_gray_bg);
                break;
            // Codes 2 and 7 share this branch; the progress row is hidden, so its step texts and
            // colors are left untouched.
            case "2":
            case "7":
                ViewUtils.hide(rlProcess);
                setTopAnim(false);
                ivRemind.setImageResource(R.mipmap.air_status_cancle_ic);
                tvStatusStr.setText("已取消");
                // The gray used for cancelled, refunded and failed orders is resolved on each call
                // rather than cached like the four fields.
                tvStatusStr.setTextColor(ContextCompat.getColor(getContext(), R.color.color_6d6d6d_100));
                break;
            // setTopAnim(true) hides ivRemind, which is why this branch sets no icon; three steps
            // are green and only the last is gray.
            case "3":
                ViewUtils.show(rlProcess);
                setTopAnim(true);
                tvStatusStr.setText("充值中");
                tvStatusStr.setTextColor(colorGreen);

                tvText1.setText("提交订单");
                tvText2.setText("支付成功");
                tvText3.setText("充值中");
                tvText4.setText("完成");

                tvText1.setTextColor(colorGreen);
                tvText2.setTextColor(colorGreen);
                tvText3.setTextColor(colorGreen);
                tvText4.setTextColor(colorGray);

                ivOval1.setImageResource(R.drawable.air_order_over_green_bg);
                ivLine1.setBackgroundColor(colorGreen);
                ivOval2.setImageResource(R.drawable.air_order_over_green_bg);
                ivLine2.setBackgroundColor(colorGreen);
                ivOval3.setImageResource(R.drawable.air_order_over_green_bg);
                ivLine3.setBackgroundColor(colorLightGray);
                ivOval4.setImageResource(R.drawable.air_order_over_gray_bg);
                break;
            // The refund branches (4, 6) and the failure branch (8) hide the progress row and
            // change only the header.
            case "4":
                ViewUtils.hide(rlProcess);
                setTopAnim(false);
                ivRemind.setImageResource(R.mipmap.air_status_wait_ic);
                tvStatusStr.setText("退款中");
                tvStatusStr.setTextColor(colorRed);
                break;
            // All four dots, lines and labels turn colorGreen; this branch leaves rlProcess
            // visibility as set by an earlier call or by the layout.
            case "5":
                setTopAnim(false);
                ivRemind.setImageResource(R.mipmap.air_pay_success_ic);
                tvStatusStr.setText("完成");
                tvStatusStr.setTextColor(colorGreen);

                tvText1.setText("提交订单");
                tvText2.setText("支付成功");
                tvText3.setText("充值中");
                tvText4.setText("完成");

                tvText1.setTextColor(colorGreen);
                tvText2.setTextColor(colorGreen);
                tvText3.setTextColor(colorGreen);
                tvText4.setTextColor(colorGreen);

                ivOval1.setImageResource(R.drawable.air_order_over_green_bg);
                ivLine1.setBackgroundColor(colorGreen);
                ivOval2.setImageResource(R.drawable.air_order_over_green_bg);
                ivLine2.setBackgroundColor(colorGreen);
                ivOval3.setImageResource(R.drawable.air_order_over_green_bg);
                ivLine3.setBackgroundColor(colorGreen);
                ivOval4.setImageResource(R.drawable.air_order_over_green_bg);
                break;
            case "6":
                ViewUtils.hide(rlProcess);
                setTopAnim(false);
                ivRemind.setImageResource(R.mipmap.air_pay_success_ic);
                tvStatusStr.setText("退款完成");
                tvStatusStr.setTextColor(ContextCompat.getColor(getContext(), R.color.color_6d6d6d_100));
                break;
            case "8":
                ViewUtils.hide(rlProcess);
                setTopAnim(false);
                ivRemind.setImageResource(R.mipmap.air_status_cancle_ic);
                tvStatusStr.setText("已失败");
                tvStatusStr.setTextColor(ContextCompat.getColor(getContext(), R.color.color_6d6d6d_100));
                break;
            default:

                break;
        }
    }

    /**
     * Returns the header to the static icon, the same as setTopAnim(false); the progress row is
     * left alone.
     */
    public void resetTopAnim() {
        setTopAnim(false);
    }

    /**
     * Keeps ivRemind and orsAnim mutually exclusive through ViewUtils show and hide: true shows
     * only the animation, false shows only the icon.
     */
    public void setTopAnim(boolean isShow) {
        if (isShow) {
            ViewUtils.hide(ivRemind);
            ViewUtils.show(orsAnim);
        } else {
            ViewUtils.show(ivRemind);
            ViewUtils.hide(orsAnim);
        }
    }
}
