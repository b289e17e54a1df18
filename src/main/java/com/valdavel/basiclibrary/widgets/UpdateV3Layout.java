/*
 * Inflates the layout_mb_update_v3 layout into this frame and offers a setter for the title
 * TextView found in it.
 */
package com.valdavel.basiclibrary.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valdavel.basiclibrary.R;

public class UpdateV3Layout extends FrameLayout {


    private TextView titleView ;

    public UpdateV3Layout(@NonNull Context context) {
        this(context,null);
    }

    public UpdateV3Layout(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public UpdateV3Layout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated content to this layout and returns this,
        // so the lookup below searches that content.
        View view = View.inflate(context, R.layout.layout_mb_update_v3,this);
        titleView = (TextView) view.findViewById(R.id.tv_v3Layout_title);
        initView();
    }

    private void initView(){

    }

    public void setTitle(String title){
        // Null or empty titles are ignored, leaving whatever text the layout already shows.
        if (titleView != null && !TextUtils.isEmpty(title) ){
            titleView.setText(title);
        }
    }

}
