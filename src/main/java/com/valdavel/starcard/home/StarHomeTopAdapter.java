/*
 * A RecyclerView adapter that shows HomeIndexBean entries as equal-width cells, each with a
 * Glide-loaded image and a title. setItems must run before any cell appears. It stores the list,
 * works out the shared cell width from the screen width and the item count, and refreshes the
 * view. Each bind applies that width, fills the views and sets a click listener. The listener
 * first navigates through HomeIndexNavigator and then logs an analytics event named after the
 * item's title.
 */
package com.valdavel.starcard.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valdavel.analysis.AnalysisTracker;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.DisplayUtils;
import com.valdavel.starcard.R;
import com.valdavel.starcard.beans.HomeIndexBean;
import com.valdavel.starcard.datetime.HomeIndexNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StarHomeTopAdapter extends RecyclerView.Adapter<StarHomeTopAdapter.TopViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until setItems supplies data. setItems replaces this
     * reference with the caller's list; it does not copy it.
     */
    private List<HomeIndexBean> items = new ArrayList<>();

    private Context context;

    private LayoutInflater inflater;

    /**
     * Pixel width shared by every cell; it stays 0 until setItems has run.
     */
    private int itemWidth;

    public StarHomeTopAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public TopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopViewHolder(inflater.inflate(R.layout.item_star_home_top, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TopViewHolder holder, int position) {
        // The width is applied on every bind because the inflated layout's params do not carry
        // itemWidth. The cast relies on onCreateViewHolder inflating the view with the
        // RecyclerView as its parent.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        params.width = itemWidth;
        holder.itemView.setLayoutParams(params);
        final HomeIndexBean item = items.get(position);
        Glide.with(context)
                .load(item.getImage())
                .into(holder.mIvImage);
        holder.mTvTitle.setText(item.getTitle());
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this bind's item, and rebinding a recycled holder replaces
                // the listener, so a click acts on the item the holder currently shows.
                HomeIndexNavigator.handleHomeIndexClick(context, item);
                Map<String, String> map = new HashMap<>();
                // The empty-string prefix turns a null title into the text "null" rather than
                // putting a null value in the map.
                map.put("Name", "" + item.getTitle());
                AnalysisTracker.trackEvent(map, "StarCardAPP_Home_MenuBar");
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 设置条目
     */
    public void setItems(List<HomeIndexBean> items) {
        // 数据安全
        if (CollectionUtils.isEmpty(items)) {
            // Null or empty input is ignored, so the previous list and width stay in place.
            return;
        }
        //设置item宽度
        itemWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(28)) / items.size();
        this.items = items;
        notifyDataSetChanged();
    }

    class TopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_image)
        ImageView mIvImage;
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills mIvImage and mTvTitle through the ViewBinding class. The fields are
            // package-private so that class can assign them.
            ButterKnife.bind(this, itemView);
        }
    }
}
