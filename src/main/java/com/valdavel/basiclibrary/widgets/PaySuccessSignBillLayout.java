/*
 * Layout that inflates the signed-bill summary into itself and fills its three text views.
 * setAmounts writes the consumed amount, the amount to pay and the signed amount. Each value is
 * formatted to two decimals.
 */
package com.valdavel.basiclibrary.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valdavel.basiclibrary.R;

import java.text.DecimalFormat;

/**
 * 支付成功签单布局显示
 */
public class PaySuccessSignBillLayout extends FrameLayout {

    private TextView priceView;
    private TextView payView;
    private TextView signMoneyView;

    public PaySuccessSignBillLayout(@NonNull Context context) {
        this(context,null);
    }

    public PaySuccessSignBillLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Inflating with attachToRoot true adds the layout under this view, so the returned parent
        // is this layout and the views are found inside it.
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View parent = inflater.inflate(R.layout.common_paysuccess_sign_layout, this,true);
        priceView = parent.findViewById(R.id.tv_price);
        payView = parent.findViewById(R.id.tv_pay);
        signMoneyView = parent.findViewById(R.id.tv_sign_money);
    }

    /**
     * 设置价格信息
     * @param priceValue 消费金额
     * @param payValue 需支付金额;
     * @param signMoney 签单金额
     */
    public void setAmounts(float priceValue,float payValue,float signMoney){
        // "#0.00" always keeps one integer digit and two decimals, so 5 prints "5.00" and 0.5
        // prints "0.50". The price has no "¥" prefix, while the other two amounts do.
        priceView.setText(""+new DecimalFormat("#0.00").format(priceValue));
        payView.setText("¥"+new DecimalFormat("#0.00").format(payValue));
        signMoneyView.setText("¥"+new DecimalFormat("#0.00").format(signMoney));
    }

}
