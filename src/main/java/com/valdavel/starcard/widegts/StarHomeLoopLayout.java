/*
 * Shows one home-menu entry as an image above a title and opens that entry when the whole layout
 * is tapped. The constructor inflates the layout into itself and binds the three child views with
 * ButterKnife. setData fills those views from a HomeIndexBean and sends an analytics event. The
 * click handler reads whichever bean setData last stored.
 */
package com.valdavel.starcard.widegts;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valdavel.analysis.AnalysisTracker;
import com.valdavel.basiclibrary.utils.DisplayUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.starcard.R;
import com.valdavel.starcard.beans.HomeIndexBean;
import com.valdavel.starcard.datetime.HomeIndexNavigator;

import java.util.HashMap;
import java.util.Map;

public class StarHomeLoopLayout extends LinearLayout {
    private int itemWidth;
    @BindView(R.id.ll_loop_root)
    LinearLayout mLlLoopRoot;
    @BindView(R.id.iv_loop_image)
    ImageView mIvLoopImage;
    @BindView(R.id.tv_loop_text)
    TextView mTvLoopText;
    private HomeIndexBean homeIndex;

    public StarHomeLoopLayout(Context context) {
        this(context, null);
    }

    public StarHomeLoopLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarHomeLoopLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Inflating with this as the root must come before binding, because ButterKnife looks up
        // the child ids inside this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_star_home_loop, this);
        ButterKnife.bind(this);
        itemWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(24)) / 5;

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing until a bean with a title has been set.
                if (homeIndex != null) {
                    HomeIndexNavigator.handleHomeIndexClick(getContext(), homeIndex);
                }
            }
        });
    }

    public void setData(HomeIndexBean homeIndex) {
        // A null bean is ignored and leaves the current content and click target unchanged.
        if (homeIndex != null) {
            if (TextUtils.isEmpty(homeIndex.getTitle())) {
                // An empty title hides the content but does not replace the stored bean, so a tap
                // can still open an earlier entry.
                ViewUtils.setGone(mLlLoopRoot);
            } else {
                this.homeIndex = homeIndex;
                ViewUtils.setVisible(mLlLoopRoot);
                Glide.with(getContext()).load(this.homeIndex.getImage()).into(mIvLoopImage);
                mTvLoopText.setText(this.homeIndex.getTitle());
                Map<String, String> map = new HashMap<>();
                map.put("Name",this.homeIndex.getTitle()+"");
                // The event is sent each time a titled bean is bound, not on each click.
                AnalysisTracker.trackEvent(map,"StarCardAPP_Home_RightMenu");
            }
        }
    }
}
