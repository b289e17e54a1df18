/*
 * Shows a mixed list of home entries in a RecyclerView. Entries flagged isBottomTitle become
 * header rows, and the rest become items with an icon, title and subtitle. The view type is
 * computed per position from the current list, so creation, binding and the full-span step all
 * agree on which rows are headers. Tapping an item hands the entry to HomeIndexNavigator and
 * records an analytics event carrying its title.
 */
package com.valdavel.starcard.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valdavel.analysis.AnalysisTracker;
import com.valdavel.starcard.R;
import com.valdavel.starcard.beans.HomeIndexBean;
import com.valdavel.starcard.datetime.HomeIndexNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StarHomeBottomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Starts empty so that counting and binding work before setItems is called.
     */
    private List<HomeIndexBean> items = new ArrayList<>();
    private static final int VIEW_TYPE_TAG = 1;
    private static final int VIEW_TYPE_ITEM = 2;
    private Context context;
    private LayoutInflater inflater;

    public StarHomeBottomAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Under a staggered grid, header rows are stretched across every column when attached.
        // With other layout managers the params are of another type and nothing changes.
        int position = holder.getLayoutPosition();
        if (getItemViewType(position) == VIEW_TYPE_TAG) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than the header type gets the item layout.
        if (viewType == VIEW_TYPE_TAG) {
            View tagView = inflater.inflate(R.layout.item_star_home_bottom_tag, parent, false);
            return new TagViewHolder(tagView);
        }
        View itemView = inflater.inflate(R.layout.item_star_home_bottom, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_TAG) {
            ((TagViewHolder) holder).mTvtag.setText(items.get(position).getTitle());
        } else {
            bindItemViewHolder((ItemViewHolder) holder, position);
        }
    }

    private void bindItemViewHolder(ItemViewHolder holder, int position) {
        HomeIndexBean item = items.get(position);
        holder.mDesc.setText("" + item.getSubTitle());
        holder.mTitle.setText(item.getTitle());
        // Glide loads the image asynchronously and ties the request to the given context.
        Glide.with(context)
                .load(item.getImage())
                .into(holder.mIcon);
        // A new listener is set on each bind, so a recycled row opens the entry it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeIndexNavigator.handleHomeIndexClick(context, item);
                // The event is tracked under the name StarCardAPP_Home_Right, with the entry's
                // title as the Name value.
                Map map = new HashMap();
                map.put("Name", "" + item.getTitle());
                AnalysisTracker.track(map, "StarCardAPP_Home_Right");
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry's flag alone decides its row type; the list order decides where the headers
        // fall.
        if (items.get(position).isBottomTitle()) {
            return VIEW_TYPE_TAG;
        }
        return VIEW_TYPE_ITEM;
    }

    /**
     * The list is kept as passed in, so later changes to it need another notify call to show up.
     */
    public void setItems(List<HomeIndexBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bottom_icon)
        ImageView mIcon;
        @BindView(R.id.tv_bottom_title)
        TextView mTitle;
        @BindView(R.id.tv_bottom_desc)
        TextView mDesc;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tag)
        TextView mTvtag;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
