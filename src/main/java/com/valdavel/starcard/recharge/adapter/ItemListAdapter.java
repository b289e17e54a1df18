/*
 * Lists recharge orders. Each row shows status, account, fees and level, plus buttons whose
 * visibility follows the order's state. onBindViewHolder fills the text from an ItemListBean and
 * tags four clickable views with that bean. onClick reads the tag and, by the clicked view's id,
 * asks to confirm deletion, starts payment or opens the order detail. The context is cast to
 * Activity for payment and to BaseActivity for deletion, so the adapter must be built with such an
 * activity.
 */
package com.valdavel.starcard.recharge.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.utils.AlertDialogUtils;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.basiclibrary.utils.DrawableUtils;
import com.valdavel.basiclibrary.utils.StringUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.componentservice.routerproxy.RouterProxy;
import com.valdavel.componentservice.routerproxy.routes.PayRouter;
import com.valdavel.componentservice.routerproxy.routes.RechargeRouter;
import com.valdavel.componentservice.service.pay.PayInfo;
import com.valdavel.starcard.R;
import com.valdavel.starcard.recharge.api.RechargeRequests;
import com.valdavel.starcard.recharge.bean.ItemListBean;
import com.valdavel.starcard.recharge.bean.ItemStatusBean;

import java.util.ArrayList;
import java.util.List;

public class ItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Owned by the adapter: setItems copies entries in rather than keeping the caller's list, so
     * removing a deleted order here leaves the caller's list unchanged.
     */
    private List<ItemListBean> items;
    private View headerView;

    public ItemListAdapter(Context context, View headerView) {
        this.context = context;
        this.headerView = headerView;
        items = new ArrayList<>();
    }

    public void setItems(List<ItemListBean> items) {
        // The argument must not be null: addAll would throw after clear had already emptied the
        // list.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recharge_list, parent, false);
        return new ItemListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemListHolder mHolder = (ItemListHolder) holder;
        ItemListBean item = items.get(position);
        // Holders are reused, so status and every button's visibility are set on each bind;
        // otherwise a row could keep a button from the order it showed before.
        bindOrderStatus(mHolder, item);
        // Each line fills a string resource used as a format pattern; the name line, for example,
        // takes the account name, then the account, as its two arguments.
        mHolder.mTvName.setText(String.format(ViewUtils.getString(R.string.entertainment_list_name), item.getAccountName(), item.getAccount()));
        mHolder.mTvSub.setText(String.format(ViewUtils.getString(R.string.entertainment_list_price), item.getOrderFee()));
        mHolder.mTvPrice.setText(String.format(ViewUtils.getString(R.string.entertainment_order_all), item.getPayFee()));
        mHolder.mTvLevel.setText(String.format(ViewUtils.getString(R.string.entertainment_list_level), item.getType()));
        // The level line hides when the type is empty, though its text is still set above.
        mHolder.mTvLevel.setVisibility(StringUtils.isNotEmpty(item.getType()) ? View.VISIBLE : View.GONE);
        // The same bean goes on all four clickable views, so onClick learns the action from the
        // view id and the order from the tag.
        mHolder.mTvLook.setTag(item);
        mHolder.mTvDelete.setTag(item);
        mHolder.mTvPay.setTag(item);
        mHolder.mRlRoot.setTag(item);
    }

    /**
     * Takes status text and colour from the item's status bean, then picks the buttons. Delete
     * shows when canDelete is true and pay when canPay is true. Look shows exactly when pay is
     * hidden, so one of pay and look is visible on each row.
     */
    private void bindOrderStatus(ItemListHolder holder, ItemListBean item) {
        ViewUtils.resetView(holder.mTvDelete);
        ViewUtils.resetView(holder.mTvPay);
        ViewUtils.resetView(holder.mTvLook);
        // getStatusBean must return a bean here, or the next line throws.
        ItemStatusBean bean = item.getStatusBean();
        holder.mTvStatus.setText(bean.getStatusStr());
        holder.mTvStatus.setTextColor(bean.getStatusColor());
        holder.mTvDelete.setVisibility(item.canDelete() ? View.VISIBLE : View.GONE);
        holder.mTvPay.setVisibility(item.canPay() ? View.VISIBLE : View.GONE);
        holder.mTvLook.setVisibility(item.canPay() ? View.GONE : View.VISIBLE);
        holder.mTvLook.setBackground(DrawableUtils.createRoundedBackground(2, R.color.color_AAAAAA_100));
    }


    @Override
    public int getItemCount() {
        return CollectionUtils.size(items);
    }

    @Override
    public void onClick(View v) {
        // A tap for which ViewUtils.isFastClick returns true is ignored.
        if (ViewUtils.isFastClick()) {
            return;
        }
        if (v.getTag() instanceof ItemListBean) {
            ItemListBean item = (ItemListBean) v.getTag();
            if (item == null) {
                return;
            }
            // Ids other than these four fall through and do nothing.
            switch (v.getId()) {
                case R.id.btn_delete:
                    confirmDelete(item);
                    break;
                case R.id.tv_pay:
                    // context must be an Activity here, or the cast throws ClassCastException;
                    // payment is keyed by the order's seq.
                    PayRouter.startPay((Activity) context, new PayInfo.Builder(item.getSeq(), "27"));
                    break;
                case R.id.tv_v1:
                // Tapping the look button and tapping the row both open the detail for the order's
                // seq.
                case R.id.rootView:
                    RechargeRouter rechargeRouter = RouterProxy.getRouter(RechargeRouter.class);
                    rechargeRouter.openEntertainmentDetail(item.getSeq());
                    break;
            }
        }
    }

    /**
     * Shows a confirm dialog with cancel and confirm labels. The callback passed in drops the item
     * from the list, redraws, and only then sends the delete request for its seq. The row is
     * therefore gone before the server answers.
     */
    private void confirmDelete(final ItemListBean item) {
        AlertDialogUtils.showConfirmWithLabels(context, "确认要删除这个订单?", "取消", "确认", new AlertDialogUtils.ActionCallback() {
            @Override
            public void execute() {
                // List.remove(Object) matches by equals, so if equal beans repeat, only the first
                // one goes.
                items.remove(item);
                notifyDataSetChanged();
                // context must be a BaseActivity here, or the cast throws ClassCastException.
                RechargeRequests.deleteOrder((BaseActivity) context, item.getSeq());
            }
        });
    }


    class ItemListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_delete)
        TextView mTvDelete;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_goods_type)
        TextView mTvSub;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_pay)
        TextView mTvPay;
        @BindView(R.id.tv_v1)
        TextView mTvLook;
        @BindView(R.id.tv_goods_level)
        TextView mTvLevel;
        @BindView(R.id.rootView)
        RelativeLayout mRlRoot;

        ItemListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // All four clickable views share the adapter as listener; onClick tells them apart by
            // view id.
            mTvLook.setOnClickListener(ItemListAdapter.this);
            mTvDelete.setOnClickListener(ItemListAdapter.this);
            mTvPay.setOnClickListener(ItemListAdapter.this);
            mRlRoot.setOnClickListener(ItemListAdapter.this);
        }
    }
}
