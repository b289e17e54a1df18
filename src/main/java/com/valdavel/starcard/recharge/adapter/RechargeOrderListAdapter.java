/*
 * Lists recharge orders. Each row shows the account, a face value or data amount picked by cpid,
 * the paid fee, and a status with its colour. Which action views a row shows depends on the order
 * bean. Binding puts the row's bean on every clickable view as a tag, so the holder's click
 * handler can act without a position. The row or its tag view opens the order detail through the
 * recharge router, and the pay view starts payment. The delete view asks for confirmation, then
 * removes the order from the list and sends a delete request for its sequence number.
 */
package com.valdavel.starcard.recharge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.basiclibrary.utils.AlertDialogUtils;
import com.valdavel.basiclibrary.utils.DrawableUtils;
import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.componentservice.routerproxy.RouterProxy;
import com.valdavel.componentservice.routerproxy.routes.PayRouter;
import com.valdavel.componentservice.routerproxy.routes.RechargeRouter;
import com.valdavel.componentservice.service.pay.PayInfo;
import com.valdavel.starcard.R;
import com.valdavel.starcard.recharge.api.RechargeRequests;
import com.valdavel.starcard.recharge.bean.ItemListBean;
import com.valdavel.starcard.recharge.bean.ItemStatusBean;
import com.valdavel.starcard.recharge.bean.RechargeOrderBean;
import com.valdavel.starcard.recharge.util.RechargeUtils;

import java.util.List;

public class RechargeOrderListAdapter extends RecyclerView.Adapter {

    private List<ItemListBean> items;
    private Context            context;
    private View               headerView;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOrderHolder((OrderHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderHolder(parent, viewType);
    }

    public void setItems(List<ItemListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends into the list that setItems supplied, so setItems must have been given a modifiable,
     * non-null list first.
     */
    public void addItems(List<ItemListBean> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    public RechargeOrderListAdapter(Context context, View headerView) {
        this.context = context;
        this.headerView = headerView;
    }

    public OrderHolder createOrderHolder(ViewGroup parent, int viewType) {
        OrderHolder orderHolder;

        // Every row uses the same layout; viewType is not consulted.
        View inflate = View.inflate(parent.getContext(), R.layout.charge_item_order_list, null);
        orderHolder = new OrderHolder(inflate);


        return orderHolder;
    }

    private void removeOrder(RechargeOrderBean orderBean) {
        int i = removeOrderIndex(orderBean);

        if (i != -1) {
            notifyItemRemoved(i);
        }
    }

    /**
     * Returns the removed bean's position plus one, or -1 when the bean is not in the list. For
     * example, a bean at index 2 is removed and 3 is returned, and removeOrder then reports a
     * removal at 3.
     */
    private int removeOrderIndex(RechargeOrderBean orderBean) {
        int index = items.indexOf(orderBean);
        if (index != -1) {
            items.remove(orderBean);

            return ++index;
        }

        return index;

    }


    public void bindOrderHolder(OrderHolder holder, int position) {
        ItemListBean orderBean = items.get(position);

        holder.tvName.setText("手机号码: " + orderBean.getAccount());



        // For cpid 6 the order fee is shown as a face value. For cpid 7 the fee is parsed as a
        // number and scaled by 1024 twice before RechargeUtils.formatFlowSize formats it, so "1.5"
        // becomes 1572864.0. Any other cpid leaves whatever text the recycled holder had.
        if (orderBean.getCpid()==6){
            holder.tvGoodsType.setText("面值: ¥" + orderBean.getOrderFee());
        }else if (orderBean.getCpid()==7){
            // A null or non-numeric fee throws here and stops the bind.
            double parseDouble = Double.parseDouble(orderBean.getOrderFee());
            double value = parseDouble * 1024 * 1024;
            holder.tvGoodsType.setText("流量: " + RechargeUtils.formatFlowSize(value));
        }


        holder.tvPrice.setText("¥" + orderBean.getPayFee());


        // The action views are reset before updateStatus decides their visibility. ivCashBack is
        // reset only here, because updateStatus never touches it.
        ViewUtils.resetView(holder.btnDelete);
        ViewUtils.resetView(holder.tvPay);
        ViewUtils.resetView(holder.tvV1);
        ViewUtils.resetView(holder.ivCashBack);

        updateStatus(holder, orderBean);

        // Each clickable view carries the bean, which OrderHolder.onClick casts back to
        // ItemListBean.
        holder.tvPay.setTag(orderBean);
        holder.rootView.setTag(orderBean);
        holder.tvV1.setTag(orderBean);
        holder.btnDelete.setTag(orderBean);
    }

    private void updateStatus(OrderHolder holder, ItemListBean orderBean) {
        //删除按钮

        ViewUtils.resetView(holder.btnDelete);
        ViewUtils.resetView(holder.tvPay);
        ViewUtils.resetView(holder.tvV1);

        // The status bean supplies both the label and its text colour, so it must not be null for
        // any listed order.
        ItemStatusBean statusBean = orderBean.getStatusBean();
        holder.tvStatus.setText(statusBean.getStatusStr());
        holder.tvStatus.setTextColor(statusBean.getStatusColor());


        // The delete view depends only on canDelete. tvPay and tvV1 are opposites, so exactly one
        // of them is visible for each order.
        holder.btnDelete.setVisibility(orderBean.canDelete() ? View.VISIBLE : View.GONE);
        //支付按钮
        holder.tvPay.setVisibility(orderBean.canPay() ? View.VISIBLE : View.GONE);
        holder.tvV1.setVisibility(orderBean.canPay() ? View.GONE : View.VISIBLE);


        applyTagStyle(holder.tvV1);


    }

    private void applyTagStyle(TextView textView) {
        textView.setBackground(DrawableUtils.createCornerDrawable(2, R.color.color_AAAAAA_100));
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty rather than throwing.
        return items == null ? 0 : items.size();
    }

    private void confirmDelete(ItemListBean bean) {
        // On confirm, the bean is removed from the local list and the list is redrawn before the
        // delete request is sent with its sequence number. The context must be a BaseActivity
        // here, because it is cast without a check.
        AlertDialogUtils.showConfirmWithLabels(context, "确认要删除这个订单?", "取消", "确认", new AlertDialogUtils.ActionCallback() {
            @Override
            public void execute() {
                items.remove(bean);
                notifyDataSetChanged();
                //删除服务器数据
                RechargeRequests.deleteOrder((BaseActivity) context, bean.getSeq());
            }
        });
    }

    public void setKeyword(String keyword) {

    }



    /**
     * One click handler serves all four tagged views and chooses the action by view id.
     */
    class OrderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.btn_delete)
        ImageView      btnDelete;
        @BindView(R.id.tv_status)
        TextView       tvStatus;
        @BindView(R.id.tv_name)
        TextView       tvName;
        @BindView(R.id.tv_goods_type)
        TextView       tvGoodsType;
        @BindView(R.id.tv_price)
        TextView       tvPrice;
        @BindView(R.id.tv_pay)
        TextView       tvPay;
        @BindView(R.id.tv_v1)
        TextView       tvV1;
        @BindView(R.id.rootView)
        RelativeLayout rootView;
        @BindView(R.id.iv_cashBack)
        ImageView      ivCashBack;

        public OrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvV1.setOnClickListener(this);
            tvPay.setOnClickListener(this);
            rootView.setOnClickListener(this);
            btnDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Clicks that ViewUtils.isFastClick reports are dropped before any action runs.
            if (ViewUtils.isFastClick()) return;
            ItemListBean tag = (ItemListBean) view.getTag();
            int id = view.getId();
            if (id == R.id.btn_delete) {
                confirmDelete(tag);
            } else if (id == R.id.rootView || id==R.id.tv_v1) {
                RechargeRouter rechargeRouter = RouterProxy.getRouter(RechargeRouter.class);
                rechargeRouter.openEntertainmentDetail(tag.getSeq());
            } else if (id == R.id.tv_pay) {
                // Payment starts only when the context is a BaseActivity; otherwise the click does
                // nothing.
                if (context instanceof BaseActivity) {
                    PayRouter.startPay((BaseActivity) context, new PayInfo.Builder(tag.getSeq(), "16"));
                }

            }


        }
    }
}
