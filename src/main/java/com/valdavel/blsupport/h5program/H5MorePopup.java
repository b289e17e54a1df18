/*
 * Builds a small popup menu from a MorePopupInfo, with each row showing HTML text and an optional
 * remote icon. getInstance inflates the layout, sets up a non-focusable, wrap-content PopupWindow,
 * fills a RecyclerView through MorePopupAdapter and routes row clicks to the
 * OnMorePopupItemClickListener. The caller still has to show the returned popup. When the popup
 * closes, the anchor view is hidden 200 ms later.
 */
package com.valdavel.blsupport.h5program;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valdavel.basiclibrary.R;
import com.valdavel.basiclibrary.adapter.BaseViewHolder;
import com.valdavel.basiclibrary.adapter.QuickAdapter;
import com.valdavel.basiclibrary.utils.ThreadUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;

import java.util.List;

//客户端弹窗
public class H5MorePopup extends PopupWindow {
    public H5MorePopup(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * popupInfo must be non-null because its content is read directly. The anchor is used only to
     * hide it after dismissal, not to position the popup.
     */
    public static H5MorePopup getInstance(Context context, final View anchor, @NonNull MorePopupInfo popupInfo, OnMorePopupItemClickListener listener) {
        View v = LayoutInflater.from(context).inflate(R.layout.common_layout_more_popup, null);
        // Passing false for focusable keeps key focus with the underlying window while the popup
        // is up.
        final H5MorePopup morePopup = new H5MorePopup(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        morePopup.setAnimationStyle(R.style.pop_anim_style_home);
        // Outside touches close the popup, and the fully transparent background drawable leaves
        // only the inflated layout visible.
        morePopup.setOutsideTouchable(true);
        morePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        morePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //延时200毫秒隐藏anchor
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 200 ms after dismissal through ThreadUtils.postDelayed, so the
                        // anchor stays visible for that long after the popup has closed.
                        ViewUtils.hide(anchor);
                    }
                }, 200);

            }
        });
        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        MorePopupAdapter adapter = new MorePopupAdapter(context);
        adapter.setData(popupInfo.getContent());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new QuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position, View childView) {
                // Taps rejected by ViewUtils.isFastDoubleClick(200) are ignored. With no listener,
                // a click does nothing, and the row's dismiss flag is not honoured either.
                if (ViewUtils.isFastDoubleClick(200)) {
                    return;
                }
                if (listener != null) {
                    listener.onClick(position, ((MorePopupItemInfo) item).getId());
                    if (((MorePopupItemInfo) item).isDismiss()) {
                        // Only rows whose dismiss flag is true close the popup, and only after the
                        // listener has been told; other rows leave it open for further picks.
                        morePopup.dismiss();
                    }
                }
            }
        });
        return morePopup;
    }

    /**
     * shadow, noPopup and img are carried with the data but not read by getInstance; only content
     * is used here.
     */
    public static class MorePopupInfo {

        boolean shadow;//是否有遮罩
        boolean noPopup;//是否无popup
        String img;
        List<MorePopupItemInfo> content;

        public boolean isNoPopup() {
            return noPopup;
        }

        public void setNoPopup(boolean noPopup) {
            this.noPopup = noPopup;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public boolean isShadow() {
            return shadow;
        }

        public void setShadow(boolean shadow) {
            this.shadow = shadow;
        }

        public List<MorePopupItemInfo> getContent() {
            return content;
        }

        public void setContent(List<MorePopupItemInfo> content) {
            this.content = content;
        }
    }

    /**
     * One menu row: id goes back through onClick, text is rendered as HTML, icon is an image URL
     * loaded with Glide, and dismiss decides whether a click closes the popup.
     */
    public static class MorePopupItemInfo {
        String id;
        String text;
        String icon;
        boolean dismiss;//点击后是否关闭popup

        public boolean isDismiss() {
            return dismiss;
        }

        public void setDismiss(boolean dismiss) {
            this.dismiss = dismiss;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }


    public static class MorePopupAdapter extends QuickAdapter<MorePopupItemInfo> {
        /**
         * Context handed to Glide for icon loads.
         */
        private Context mContext;

        public MorePopupAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.common_item_more_popup;
        }

        @Override
        public void convert(BaseViewHolder holder, MorePopupItemInfo data, int position) {
            TextView textView = holder.getView(R.id.tv_content, TextView.class);
            textView.setText(Html.fromHtml(data.getText()));
            ImageView ivIcon = holder.getView(R.id.iv_icon, ImageView.class);
            // Both branches set visibility because rows are recycled: a row without an icon must
            // hide an image view that may still show an earlier row's icon.
            if (TextUtils.isEmpty(data.getIcon())) {
                ViewUtils.hide(ivIcon);
            } else {
                ViewUtils.show(ivIcon);
                Glide.with(mContext).load(data.getIcon()).into(ivIcon);
            }
            // The divider is shown under every row except the last; in a two-item list only
            // position 0 shows it.
            ViewUtils.setVisible(holder.getView(R.id.line), position != mDatas.size() - 1);
        }
    }

    //回调
    public interface OnMorePopupItemClickListener {
        /**
         * Receives the clicked row's position and that item's id.
         */
        void onClick(int position, String id);
    }
}
