/*
 * A variant of the address widget that hands taps to a host-set AddressClickListener instead of
 * opening a screen itself. Like AddressEditLayout, it owns an AddressSelector whose
 * default-address load and address events switch between an address card and a "no address"
 * prompt. Each address it shows is reported through onAddressShown. onMeasure also keeps the
 * user-name label as wide as the address label. Hosts should call release to dispose the
 * selector's subscription.
 */
package com.valdavel.blsupport.widgets.address;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdavel.basiclibrary.utils.DisplayUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.address.bean.AddressInfo;

public class CommerceAddressEditLayout extends LinearLayout implements View.OnClickListener {
    private RelativeLayout noAddressLayout;
    private TextView userNameView;
    private TextView phoneView;
    private TextView addressView;
    private ViewGroup addressLayout;
    private AddressSelector helper;
    /**
     * Label views whose widths onMeasure keeps equal.
     */
    private View addressTextView;
    private View userNameTextView;
    private String pageName;
    private AddressClickListener clickListener;

    public CommerceAddressEditLayout(Context context) {
        super(context);
        init(context,null);
    }

    public CommerceAddressEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public CommerceAddressEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CommerceAddressEditLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // After the normal pass, if the address label has a measured width that differs from the
        // user-name label's layout width, that width is copied over so the two labels line up; a
        // 72px address label makes the name label 72px. The inequality check keeps later measure
        // passes from measuring twice once the widths match.
        if (addressTextView.getMeasuredWidth() > 0 &&
                userNameTextView.getLayoutParams()!= null &&
                userNameTextView.getLayoutParams().width != addressTextView.getMeasuredWidth()) {
            userNameTextView.getLayoutParams().width = addressTextView.getMeasuredWidth();
            // 按新的宽度重新测量
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        pageName = context.getClass().getSimpleName();
        setOrientation(VERTICAL);
        inflate(context, R.layout.blsupport_view_address_edit_commerce, this);
        noAddressLayout = (RelativeLayout) findViewById(R.id.order_rl_no_address);
        noAddressLayout.setOnClickListener(this);
        userNameView = (TextView) findViewById(R.id.order_tv_userName);
        phoneView = (TextView) findViewById(R.id.order_tv_phone);
        addressView = (TextView) findViewById(R.id.order_tv_address);
        addressLayout = (ViewGroup) findViewById(R.id.order_ll_address);
        addressLayout.setOnClickListener(this);
        addressTextView = findViewById(R.id.text_address);
        userNameTextView = findViewById(R.id.text_username);

        addressView.setMaxWidth(DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(160));
        if (null == helper) {
            helper = new AddressSelector(context, new AddressSelector.SelectionListener() {
                @Override
                public void onAddressSelected(final AddressInfo address) {
                    // post runs setAddress on the UI thread through this view's message queue.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            setAddress(address);
                        }
                    });
                }

                @Override
                public void onAddressRemoved() {
                          // Unlike selection, the removal update runs directly on whichever thread
                          // delivers the callback.
                          addressLayout.setVisibility(GONE);
                          noAddressLayout.setVisibility(VISIBLE);
                }

                @Override
                public Context getContext() {
                    return CommerceAddressEditLayout.this.getContext();
                }
            }, pageName);
        }

    }

    /**
     * The listener hears about each address before the views change, including addresses passed
     * through setAddressInfo. Area and address are joined with no separator.
     */
    private void setAddress(AddressInfo info) {
        if (null == info) return;
        if (clickListener != null) {
            clickListener.onAddressShown(info);
        }
        ViewUtils.show(addressLayout);
        ViewUtils.hide(noAddressLayout);
        userNameView.setText(info.getName());
        phoneView.setText(info.getPhone());
        addressView.setText(info.getArea() + info.getAddress());
    }

    @Override
    public void onClick(View view) {
        // Fast repeat taps are dropped. The prompt asks the host to add an address. The card
        // reports the selector's current address, which may be null or may differ from one shown
        // through setAddressInfo. With no listener set, taps do nothing.
        if (!ViewUtils.isFastClick()) {
            int id = view.getId();
            if (id == R.id.order_rl_no_address) {
                if(clickListener != null){
                    clickListener.onAddClick();
                }
            } else if (id == R.id.order_ll_address) {
                if(clickListener != null){
                    clickListener.onAddressSelected(helper.getSelectedAddress());
                }
            }
        }
    }

    /**
     * Shows an address and fires onAddressShown, but does not change what getAddress returns or
     * what a tap on the card reports.
     */
    public void setAddressInfo(AddressInfo defaultAddressInfo) {
        if (null != defaultAddressInfo)
            setAddress(defaultAddressInfo);
    }

    public void release() {
        if (null != helper) helper.release();
    }

    public AddressInfo getAddress() {
        return (helper != null) ? helper.getSelectedAddress() : null;
    }

    /**
     * An address shown before this call is not reported to the new listener; passing null turns
     * off all click and shown callbacks.
     */
    public void setAddressClickListener(AddressClickListener listener){
        this.clickListener = listener;
    }
}
