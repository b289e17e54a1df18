/*
 * Shows a sheet pinned to the bottom of the screen, built from an H5BottomInfo: an optional HTML
 * title, a list of HTML item rows and an optional cancel row. newInstance stores the info as JSON
 * in the fragment arguments, onCreate parses it back, and onCreateDialog builds the window and
 * wires row clicks to the OnBottomDialogItemClickListener. Each click reports the row position and
 * item id, and rows flagged dismiss also close the sheet. onDismiss then tells the listener
 * whether a flagged row closed the sheet or some other action did.
 */
package com.valdavel.blsupport.h5program;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdavel.basiclibrary.R;
import com.valdavel.basiclibrary.adapter.BaseViewHolder;
import com.valdavel.basiclibrary.adapter.QuickAdapter;
import com.valdavel.basiclibrary.utils.DisplayUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;

import java.util.List;

//客户端底部通用弹窗
public class H5BottomDialog extends DialogFragment {

    /**
     * Argument key under which newInstance stores the info as a JSON string and onCreate reads it
     * back.
     */
    private static final String INFO = "info";
    private static final String CALLBACK = "callback";

    private H5BottomInfo mH5BottomInfo;
    private BottomDialogAdapter mAdapter;
    private OnBottomDialogItemClickListener mListener;
    /**
     * Set just before a dismiss caused by a row whose dismiss flag is true, so onDismiss can
     * report isCancle as false; every other way of closing leaves it false.
     */
    private  boolean mIsAutoClose = false ;

    /**
     * Returns null for null info, so callers must check the result before showing it. The info
     * travels as JSON in the arguments Bundle, which the fragment keeps across recreation. The
     * listener is held only in a field, so a recreated instance has none.
     */
    public static H5BottomDialog newInstance(H5BottomInfo info, OnBottomDialogItemClickListener listener) {
        if (info == null){
            return null;
        }
        H5BottomDialog dialog = new H5BottomDialog();
        Bundle bundle = new Bundle();
        bundle.putString(INFO, JSON.toJSONString(info));
        dialog.setArguments(bundle);
        dialog.setOnBottomDialogItemClickListener(listener);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance and parses that JSON into mH5BottomInfo, which
        // onCreateDialog reads next.
        mH5BottomInfo = JSON.parseObject(getArguments().getString(INFO), H5BottomInfo.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.common_layout_bottom_dialog, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //去除window的默认背景颜色
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //去除window有可能带来的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Pins the window to the bottom of the screen at full width and content height. Together
        // with the cleared background and padding, this lets the layout span edge to edge.
        WindowManager.LayoutParams wp = window.getAttributes();
        wp.gravity = Gravity.BOTTOM;
        wp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.pay_popwindow_anim);
        window.setAttributes(wp);

        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // The cancel row and its divider are shown only when noCancel is false. Tapping the row
        // cancels the dialog, which reaches onDismiss with mIsAutoClose still false.
        if (!mH5BottomInfo.isNoCancel()) {
            ViewUtils.show(tvCancel);
            ViewUtils.show(view.findViewById(R.id.line));
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
        }

        String title = mH5BottomInfo.getTitle();
        // The title is shown only when it is non-empty, and it is rendered as HTML, so markup such
        // as <b> is styled rather than printed.
        if (!TextUtils.isEmpty(title)) {
            ViewUtils.show(tvTitle);
            tvTitle.setText(Html.fromHtml(title));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new BottomDialogAdapter();
        mAdapter.setData(mH5BottomInfo.getContent());
        recyclerView.setAdapter(mAdapter);
        // Row clicks act only while a listener is set; with mListener null, even a row flagged
        // dismiss leaves the sheet open.
        mAdapter.setOnItemClickListener(new QuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position, View childView) {
                // Clicks that ViewUtils.isFastDoubleClick(200) rejects are dropped, so a quick
                // double tap reports the row once.
                if(ViewUtils.isFastDoubleClick(200)){
                    return;
                }
                if (mListener != null) {
                    mListener.onClick(position, ((H5BottomItemInfo) item).getId());
                    if (((H5BottomItemInfo) item).isDismiss()) {
                        // The flag must be set before dismiss(), because dismissing leads to
                        // onDismiss, which reads it to report isCancle as false.
                        mIsAutoClose = true;
                        dismiss();
                    }
                }
            }
        });
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reports isCancle as true after the cancel row, an outside touch or any other close, and
        // as false after an auto-closing row. mListener is then cleared, so the callback fires at
        // most once per listener.
        if (mListener != null) {
            mListener.onDismiss(!mIsAutoClose);
        }
        mListener = null ;
    }

    //自定义RecyclerView能适应最大高度
    public static class MaxHeightRecyclerView extends RecyclerView {
        private int mMaxHeight;

        public MaxHeightRecyclerView(Context context) {
            this(context, null);
        }

        public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            // Caps the list at the screen height divided by 1.8, truncated: on a 1920-pixel
            // screen, 1920 / 1.8 = 1066.67, which gives 1066. The cap is computed once, at
            // construction.
            mMaxHeight = (int) (DisplayUtils.getScreenHeight() / 1.8);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            try {
                // Replaces whatever height the parent offered with AT_MOST mMaxHeight. A short
                // list therefore wraps its rows, and a long one stops at the cap and scrolls.
                heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onMeasure(widthSpec, heightSpec);
        }
    }

    public void setOnBottomDialogItemClickListener(OnBottomDialogItemClickListener listener) {
        this.mListener = listener;
    }

    public static class H5BottomInfo {
        boolean noCancel;//是否无取消按钮
        boolean shadow;//是否有遮罩
        String title;
        List<H5BottomItemInfo> content;

        public boolean isNoCancel() {
            return noCancel;
        }

        public void setNoCancel(boolean noCancel) {
            this.noCancel = noCancel;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isShadow() {
            return shadow;
        }

        public void setShadow(boolean shadow) {
            this.shadow = shadow;
        }

        public List<H5BottomItemInfo> getContent() {
            return content;
        }

        public void setContent(List<H5BottomItemInfo> content) {
            this.content = content;
        }
    }

    /**
     * One row: id is passed back through onClick, text is rendered as HTML, and dismiss decides
     * whether a click also closes the sheet.
     */
    public static class H5BottomItemInfo {
        String id;
        String text;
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

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }

    public static class BottomDialogAdapter extends QuickAdapter<H5BottomDialog.H5BottomItemInfo> {

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.common_item_bottom_dialog;
        }

        @Override
        public void convert(BaseViewHolder holder, H5BottomItemInfo data, int position) {
            TextView textView = holder.getView(R.id.tv_content, TextView.class);
            textView.setText(Html.fromHtml(data.getText()));
            // The divider under each row is hidden only on the last row: with three items,
            // positions 0 and 1 show it and position 2 does not.
            ViewUtils.setVisible(holder.getView(R.id.line), position != mDatas.size() - 1);
        }

    }


    //回调
    public interface OnBottomDialogItemClickListener{
        void onClick(int position, String id);

        /**
         * isCancle is true unless the sheet closed because a row flagged dismiss was clicked.
         */
        void onDismiss(boolean isCancle);
    }

}
