/*
 * Pay result screen reached through its route path, with orderNo and orderType declared for
 * injection from the route's extras. Its only behaviour is the order-detail link, which opens the
 * ticket order detail for order types 5 and 11 and does nothing for other types.
 */
package com.valdavel.paylibrary.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.valdavel.basiclibrary.base.BaseActivity;
import com.valdavel.componentservice.routerproxy.routes.AppRouteProxy;
import com.valdavel.paylibrary.R;
import com.valdavel.paylibrary.R2;

@Route(path = "/paylibrary/com/valdavel/paylibrary/activity/PayResultActivity")
public class PayResultActivity extends BaseActivity {
    @BindView(R2.id.tv_result)
    TextView mTvResult;
    @BindView(R2.id.order_detail)
    TextView mOrderDetail;

    @Autowired(name = "orderNo")
    String orderNo;
    @Autowired(name = "orderType")
    String orderType;

    @Override
    protected void onCreateView() {
        setContentView(R.layout.paylib_activity_pay_result);
    }

    @Override
    protected boolean initData() {
        return false;
    }

    @Override
    protected void initView() {

    }


    @Override
    protected boolean isCountFragment() {
        return false;
    }


    /**
     * 按订单类型跳转订单详情
     */
    @OnClick(R2.id.order_detail)
    public void onViewClicked() {
        // orderType is parsed as an integer on each comparison, so it must hold a number. For
        // example, "11" fails the first test and matches the second, while "3" matches neither and
        // nothing opens.
        if(Integer.parseInt(orderType)==5){
            AppRouteProxy.openOrderTicketDetail(orderNo);

        }else if(Integer.parseInt(orderType)==11){
            AppRouteProxy.openOrderTicketDetail(orderNo);
        }
    }

}
