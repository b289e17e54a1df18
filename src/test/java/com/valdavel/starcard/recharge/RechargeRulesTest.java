/*
 * Checks edge rules of the recharge screens against the stub server: the number check before and
 * after the carrier lookup, an entertainment order placed with no coupon, and the way a data
 * package size is shown. Each test logs in first, then reads its results from the screen or from
 * the server's order table.
 */
package com.valdavel.starcard.recharge;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valdavel.starcard.AppTestSupport;
import com.valdavel.starcard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static com.valdavel.starcard.recharge.RechargeSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** The rules the recharge jobs rest on: which numbers may be recharged, an order with no coupon, data sizes. */
@RunWith(RobolectricTestRunner.class)
public class RechargeRulesTest {

    @Before
    public void setUp() {
        login();
    }

    @Test
    public void anInvalidPhoneNumberIsRefused() {
        Activity center = open("/recharge/ui/RechargeCenterAc", "type", 6);
        EditText phone = center.findViewById(R.id.et_phone);
        // Kept to show by identity at the end that no order was created.
        Map<String, Object> before = lastOrder();

        // too short: refused before any lookup
        phone.setText("1380000");
        AppTestSupport.settle(500);
        // A refused number leaves a 0.00 total and a disabled confirm button.
        assertEquals("请输入正确的手机号码", text(center, R.id.tv_phone_desc));
        assertEquals("0.00", text(center, R.id.tv_total_price));
        assertFalse(center.findViewById(R.id.bt_confirm).isEnabled());

        // eleven digits, but no mobile number: the lookup refuses it and nothing is chosen
        phone.setText("10000000000");
        AppTestSupport.settle(1000);
        assertEquals("请输入正确的手机号码", text(center, R.id.tv_phone_desc));
        assertEquals("0.00", text(center, R.id.tv_total_price));
        assertFalse(center.findViewById(R.id.bt_confirm).isEnabled());
        // No new order row and no started screen: the refused number got no further than the
        // center.
        assertSame(before, lastOrder());
        assertNull(started(center));
    }

    @Test
    public void choosingNoCouponOrdersAtTheFullPrice() {
        // the seed coupons unused, whatever earlier orders in this run took
        for (Map<String, Object> c : AppTestSupport.server().data.table("coupons")) {
            // remove returns the old value, so only coupons tied to an order get status 0 back,
            // and the rest stay as they were.
            if (c.remove("orderSeq") != null) {
                c.put("status", 0);
            }
        }
        // The order screen is opened by its own route with the product id 401 as a string,
        // skipping the center list.
        ARouter.getInstance().build("/recharge/ui/EntertainmentOrderActivity").withString("id", "401").navigation();
        Activity order = next();
        row(order.findViewById(R.id.entertainment_order_rv_amount), R.id.item_entertainment_tv_time, "季卡")
                .findViewById(R.id.item_entertainment_root).performClick();
        AppTestSupport.settle(1000);

        order.findViewById(R.id.rl_coupon).performClick();
        Activity select = AppTestSupport.follow(order);
        AppTestSupport.settle(1000);
        // Choosing no coupon brings back the count of usable coupons, 2, in place of a discount.
        select.findViewById(R.id.tv_no_use).performClick();
        AppTestSupport.settle(500);
        assertEquals("2张可用", text(order, R.id.tv_coupon));

        ((EditText) order.findViewById(R.id.entertainment_order_et)).setText("13800000002");
        order.findViewById(R.id.entertainment_order_bt).performClick();
        AppTestSupport.settle(1500);
        Map<String, Object> placed = lastOrder();
        assertEquals(58.0, ((Number) placed.get("payFee")).doubleValue(), 0.001);
        // With no coupon the order sends an empty couponId, not a missing one, and pays the full
        // 58.
        assertEquals("", placed.get("couponId"));
    }

    @Test
    public void theDataTileShowsThe1024MbPackageAsOne() {
        Activity center = open("/recharge/ui/RechargeCenterAc", "type", 7);
        ((EditText) center.findViewById(R.id.et_phone)).setText("13800000002");
        AppTestSupport.settle(1000);
        // The row call fails if no tile shows 1.00, so it checks that 1024 MB is shown as 1024 /
        // 1024 = 1.00.
        row(center.findViewById(R.id.recyclerView), R.id.tv_title, "1.00");
    }
}
