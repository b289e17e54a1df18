/*
 * Placeholder layout for empty states, inflated from base_empty_view. It holds an image, a tip
 * text, an optional content text and an optional button. The setters fill these views, and clicks
 * on the button are passed to a ClickListener registered through setOnClickLisennter.
 */
package com.valdavel.basiclibrary.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdavel.basiclibrary.R;

public class EmptyView extends LinearLayout{

    /**
     * Null until setOnClickLisennter is called. It can be replaced or cleared at any time because
     * the click handler reads it on each click.
     */
    private ClickListener clickListener;

    private ImageView imageView;

    private TextView tipView;

    private TextView contentView;

    private TextView commitView;

    public EmptyView(Context context) {
        this(context,null);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachment to this layout, so the returned view is this EmptyView and the
        // lookups below search its new children.
        View view = inflater.inflate(R.layout.base_empty_view,this,true);
        imageView = (ImageView) view.findViewById(R.id.iv_empty);
        tipView = (TextView) view.findViewById(R.id.tv_tip);
        contentView = (TextView)view.findViewById(R.id.tv_content);
        commitView = (TextView)view.findViewById(R.id.tv_commit);
        // A click does nothing until setOnClickLisennter has been called.
        commitView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onEmptyClick();
                }
            }
        });

    }

    public void setImageAndTip(@DrawableRes int imageId, String tip){
        imageView.setImageResource(imageId);
        tipView.setText(tip);
    }

    public void setContentAndButton(String content,String buttonText,@DrawableRes int buttonId,String color,float paddingLeft,float paddingTop,float paddingRight,float paddingBottom){

        // Empty or null content leaves the content view exactly as it was, so this call never
        // hides a view that was shown earlier.
        if(!TextUtils.isEmpty(content)){
            contentView.setVisibility(VISIBLE);
            contentView.setText(content);
        }

        // The same holds for the button: an empty buttonText skips every argument after it,
        // including the color and padding.
        if(!TextUtils.isEmpty(buttonText)){
            commitView.setVisibility(VISIBLE);
            commitView.setText(buttonText);
            commitView.setBackgroundResource(buttonId);
            // The color string must be one Color.parseColor accepts, such as "#FF3366"; an unknown
            // string throws IllegalArgumentException.
            commitView.setTextColor(Color.parseColor(color));
            commitView.setPadding(com.scwang.smartrefresh.layout.d.c.a(paddingLeft),com.scwang.smartrefresh.layout.d.c.a(paddingTop),
                    com.scwang.smartrefresh.layout.d.c.a(paddingRight),com.scwang.smartrefresh.layout.d.c.a(paddingBottom));

        }

    }


    public void setOnClickLisennter(ClickListener clickListener){
        this.clickListener = clickListener;
    }


    public interface ClickListener{
        void onEmptyClick();
    }
}
