/*
 * A vertical widget that shows either an address card or a "no address" prompt, framed by two
 * tiled border strips. It owns an AddressSelector, which loads the default address and listens for
 * address events. The selector's callbacks are posted to the UI thread, where they swap the card
 * and the prompt. Tapping either the card or the prompt opens AddressManageActivity. Hosts read
 * the current choice through getAddress and must call release to dispose the selector's event
 * subscription.
 */
package com.valdavel.blsupport.widgets.address;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdavel.basiclibrary.utils.DisplayUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.address.AddressManageActivity;
import com.valdavel.blsupport.address.bean.AddressInfo;

public class AddressEditLayout extends LinearLayout implements View.OnClickListener {
    private RelativeLayout noAddressLayout;
    private TextView userNameView;
    private TextView phoneView;
    private TextView addressView;
    private LinearLayout addressLayout;
    /**
     * Source of the selected address; created once in init and disposed through release.
     */
    private AddressSelector helper;
    private TextView defaultTagView;
    private ImageView borderTop;
    private ImageView borderBottom;
    /**
     * Simple class name of the constructing context, passed to AddressSelector as its event tag,
     * so a tagged selection event reaches this widget only when its tag equals this name.
     */
    private String pageName;

    public AddressEditLayout(Context context) {
        super(context);
        init(context,null);
    }

    public AddressEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public AddressEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AddressEditLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs);
    }

    /**
     * Every constructor funnels here, so the views are inflated and the selector has started
     * loading before the constructor returns.
     */
    private void init(Context context, AttributeSet attrs) {
        pageName = context.getClass().getSimpleName();
        setOrientation(VERTICAL);
        inflate(context, R.layout.blsupport_view_address_edit, this);
        noAddressLayout = (RelativeLayout) findViewById(R.id.order_rl_no_address);
        noAddressLayout.setOnClickListener(this);
        borderTop = (ImageView) findViewById(R.id.iv_border1);
        userNameView = (TextView) findViewById(R.id.order_tv_userName);
        phoneView = (TextView) findViewById(R.id.order_tv_phone);
        addressView = (TextView) findViewById(R.id.order_tv_address);
        defaultTagView = (TextView) findViewById(R.id.address_tv_default);
        borderBottom = (ImageView) findViewById(R.id.iv_border2);
        addressLayout = (LinearLayout) findViewById(R.id.order_ll_address);
        addressLayout.setOnClickListener(this);
        // Both borders share one bitmap: the border resource repeated across the full screen
        // width.
        Bitmap bitmap = tileBitmap(DisplayUtils.getScreenWidth(), BitmapFactory.decodeResource(getResources(), R.mipmap.border_colour));
        borderTop.setImageBitmap(bitmap);
        borderBottom.setImageBitmap(bitmap);
        // Caps the address text at the screen width minus DisplayUtils.dp2px(160), so a long
        // address cannot grow the row past that width.
        addressView.setMaxWidth(DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(160));

        if (null == helper) {
            helper = new AddressSelector(context, new AddressSelector.SelectionListener() {
                @Override
                public void onAddressSelected(final AddressInfo address) {
                    // post runs the view update on the UI thread through this view's message
                    // queue, whichever thread invoked the callback.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            setAddress(address);
                        }
                    });
                }

                @Override
                public void onAddressRemoved() {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // Falls back to the prompt once the selected address has been removed.
                            addressLayout.setVisibility(GONE);
                            noAddressLayout.setVisibility(VISIBLE);
                        }
                    });
                }

                @Override
                public Context getContext() {
                    return AddressEditLayout.this.getContext();
                }
            }, pageName);
        }
    }

    /**
     * A null address is ignored and the current display is kept. Otherwise the card replaces the
     * prompt, and the default tag shows only for a default address. Area and address are joined
     * with no separator, so area "X" and address "Y" show as "XY".
     */
    private void setAddress(AddressInfo info) {
        if (null == info) return;
        if (info.isDefault())
            ViewUtils.show((View) defaultTagView);
        else
            ViewUtils.hide(defaultTagView);
        ViewUtils.show(addressLayout);
        ViewUtils.hide(noAddressLayout);
        userNameView.setText(info.getName());
        phoneView.setText(info.getPhone());
        addressView.setText(info.getArea() + info.getAddress());
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps rejected by ViewUtils.isFastClick are dropped; the prompt and the card
        // open the same management screen.
        if (!ViewUtils.isFastClick()) {
            int id = view.getId();
            if (id == R.id.order_rl_no_address) {
                getContext().startActivity(new Intent(getContext(), AddressManageActivity.class));
            } else if (id == R.id.order_ll_address) {
                getContext().startActivity(new Intent(getContext(), AddressManageActivity.class));
            }
        }
    }

    /**
     * Repeats the bitmap horizontally into a new ARGB_8888 bitmap that is mDesiredWidth wide and
     * as tall as the source. The tile count is a ceiling division: width 1080 with a 100px tile
     * gives (1080+99)/100 = 11 tiles. The 11th tile starts at x=1000, and the canvas clips it at
     * 1080.
     */
    public Bitmap tileBitmap(int mDesiredWidth, Bitmap bitmap) {
        int tileCount = (mDesiredWidth + bitmap.getWidth() - 1) / bitmap.getWidth();
        Bitmap combinedBitmap = Bitmap.createBitmap(mDesiredWidth, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combinedBitmap);
        for (int i = 0; i < tileCount; i++) {
            canvas.drawBitmap(bitmap, i * bitmap.getWidth(), 0, null);
        }
        return combinedBitmap;
    }

    /**
     * Shows a caller-supplied address without touching the selector, so getAddress can still
     * return a different address, or null, afterwards. A null argument is ignored.
     */
    public void setAddressInfo(AddressInfo defaultAddressInfo) {
        if (null != defaultAddressInfo)
            setAddress(defaultAddressInfo);
    }

    /**
     * Disposes the selector's event subscription. After this call, later selections, edits and
     * removals no longer reach this widget.
     */
    public void release() {
        if (null != helper) helper.release();
    }

    /**
     * Returns null until the default address has loaded or a selection event arrives, and null
     * again after the selected address is removed.
     */
    public AddressInfo getAddress() {
        return (helper != null) ? helper.getSelectedAddress() : null;
    }
}
