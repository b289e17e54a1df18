/*
 * Builds a small popup menu whose whole inflated view acts as one button: a tap calls the listener
 * set through setOnMoreClickListener, if there is one, and then dismisses the popup. The static
 * create method does all the setup. Callers get an instance from it, attach the listener and show
 * the popup themselves.
 */
package com.valdavel.basiclibrary.widgets.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;

import com.valdavel.basiclibrary.R;

public class MorePopupWindow extends PopupWindow {


    /**
     * Each popup holds its own listener, set through setOnMoreClickListener.
     */
    private OnMoreClickListener moreClickListener;

    public MorePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * 创建更多菜单弹窗.
     */
    public static MorePopupWindow create(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.title_popup_window_more, null);
        MorePopupWindow popupWindow = new MorePopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // A non-null background together with outside-touchable makes touches outside the window
        // arrive as ACTION_OUTSIDE, which the interceptor below turns into a dismiss.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    // Only the outside touch is consumed. Every other touch returns false so it
                    // still reaches the content view and its click listener.
                    return true;
                }
                return false;
            }
        });
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300);
        popupWindow.setAnimationStyle(R.style.shop_anim_style);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional: with none set, a tap still dismisses the popup.
                if (null != popupWindow.moreClickListener) {
                    popupWindow.moreClickListener.onMoreClick();
                }
                popupWindow.dismiss();
            }
        });
        return  popupWindow;
    }
    public void setOnMoreClickListener(OnMoreClickListener monClickListener) {
        this.moreClickListener = monClickListener;
    }


    public interface  OnMoreClickListener{
        void onMoreClick();
    }
}
