/*
 * Runs each recharge flow under Robolectric against the server from AppTestSupport. A test opens a
 * screen with RechargeSession's open(), fills and taps its views, and then reads the order maps
 * the server recorded through lastOrder() or order(). RechargeSession, imported statically,
 * supplies login, screen navigation (open, next, started), row lookup and order creation, and
 * tests also change those maps to set an order's status before its screen reads it. Every test
 * starts logged in through setUp, and confirm() checks both sides of a purchase: a new order at
 * the server and the cashier as the next screen.
 */
package com.valdavel.starcard.recharge;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.paylibrary.activity.NewCashierActivity;
import com.valdavel.paylibrary.bean.ExtraData;
import com.valdavel.paylibrary.bean.PayResultConverter;
import com.valdavel.starcard.AppTestSupport;
import com.valdavel.starcard.R;
import com.valdavel.starcard.coupon.activity.CouponSelectActivity;
import com.valdavel.starcard.pay.HomePayUtils;
import com.valdavel.starcard.recharge.event.VirtualRechargeEvent;
import com.valdavel.starcard.recharge.ui.EntertainmentDetailActivity;
import com.valdavel.starcard.recharge.ui.EntertainmentSuccessActivity;
import com.valdavel.starcard.recharge.ui.OilCardOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static com.valdavel.starcard.recharge.RechargeSession.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The recharge jobs, each from its route through the order at the server to the cashier. */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {

    @Before
    public void setUp() {
        login();
    }

    private static Map<String, Object> confirm(Activity screen, int button) {
        // The reference comparison with the order before the tap proves the tap created a new
        // order rather than leaving the old one last.
        Map<String, Object> before = lastOrder();
        AppTestSupport.tap(screen.findViewById(button));
        // 1.5 s covers the order request and the cashier's start.
        AppTestSupport.settle(1500);
        Map<String, Object> order = lastOrder();
        assertTrue("an order was created", order != before);
        // started(screen) names the activity this screen launched, which must be the cashier.
        assertEquals(NewCashierActivity.class.getName(), started(screen));
        return order;
    }

    @Test
    public void phoneCreditOf100ForAnotherNumberReachesTheCashier() {
        // The "type" extra picks the recharge kind: 6 here, 7 in the data package test.
        Activity center = open("/recharge/ui/RechargeCenterAc", "type", 6);
        ((EditText) center.findViewById(R.id.et_phone)).setText("13800000002");
        // Settling lets the number lookup answer, which fills tv_phone_desc with the carrier.
        AppTestSupport.settle(1000);
        assertTrue(text(center, R.id.tv_phone_desc).contains("北京移动"));
        row(center.findViewById(R.id.recyclerView), R.id.tv_title, "100元").performClick();
        AppTestSupport.settle(300);
        // The 100 row is charged 99.50, and confirm() finds both figures in the stored order.
        assertEquals("99.50", text(center, R.id.tv_total_price));

        Map<String, Object> order = confirm(center, R.id.bt_confirm);
        assertEquals("13800000002", order.get("account"));
        // orderFee is stored as a string and payFee as a number, hence the different comparisons.
        assertEquals("100", order.get("orderFee"));
        assertEquals(99.5, ((Number) order.get("payFee")).doubleValue(), 0.001);
    }

    @Test
    public void anEmptyReplyToTheNumberLookupShowsTheNumberWarning() {
        Activity center = open("/recharge/ui/RechargeCenterAc", "type", 6);
        // the next lookup of a number gets an empty body from the server
        String path = "/virtualplatform/remote/mobile/getMobileInfo";
        StubServer server = AppTestSupport.server();
        // The route map is a private field of StubServer, so reflection fetches the current
        // handler for this path to restore it later.
        StubServer.Handler read = ReflectionHelpers.<Map<String, StubServer.Handler>>getField(server, "routes").get(path);
        // The handler puts the saved one back on its first call, so only one lookup gets an empty
        // body and later lookups are served normally.
        server.route(path, call -> {
            server.route(path, read);
            return new StubServer.Html("");
        });
        ((EditText) center.findViewById(R.id.et_phone)).setText("13800000002");
        // Up to 50 rounds of 100 ms until the warning appears, so a slow reply does not fail the
        // test early.
        for (int i = 0; i < 50 && text(center, R.id.tv_phone_desc).isEmpty(); i++) {
            AppTestSupport.settle(100);
        }
        assertEquals("请输入正确的手机号码", text(center, R.id.tv_phone_desc));
    }

    @Test
    public void dataPackageReachesTheCashier() {
        Activity center = open("/recharge/ui/RechargeCenterAc", "type", 7);
        ((EditText) center.findViewById(R.id.et_phone)).setText("13800000002");
        AppTestSupport.settle(1000);
        // the first package and its first offer for the number are chosen
        assertEquals("27.00", text(center, R.id.tv_total_price));

        Map<String, Object> order = confirm(center, R.id.bt_confirm);
        // voucherType carries the type the center was opened with.
        assertEquals(7, ((Number) order.get("voucherType")).intValue());
        assertEquals("1024", order.get("orderFee"));
        assertEquals(27.0, ((Number) order.get("payFee")).doubleValue(), 0.001);
    }

    @Test
    public void entertainmentWithAChosenCouponOrdersAtTheReducedPrice() {
        Activity center = open("/recharge/ui/EntertainmentCenterActivity", "x", 0);
        // row() finds the list item whose given text view shows the text; the click goes to that
        // item's root view.
        row(center.findViewById(R.id.entertainment_center_rv), R.id.item_entertainment_tv, "视频会员")
                .findViewById(R.id.item_entertainment_root).performClick();
        // next() from RechargeSession returns the built screen, unlike WebPageJobTest's next(),
        // which returns the intent.
        Activity order = next();
        ((EditText) order.findViewById(R.id.entertainment_order_et)).setText("13800000002");
        row(order.findViewById(R.id.entertainment_order_rv_amount), R.id.item_entertainment_tv_time, "季卡")
                .findViewById(R.id.item_entertainment_root).performClick();
        AppTestSupport.settle(1000);
        // Before the user chooses, the order already carries a coupon worth 5.
        assertEquals("-¥ 5", text(order, R.id.tv_coupon));

        // the user picks the other usable coupon
        order.findViewById(R.id.rl_coupon).performClick();
        // follow() builds the screen the order screen launched.
        Activity select = AppTestSupport.follow(order);
        assertEquals(CouponSelectActivity.class, select.getClass());
        AppTestSupport.settle(1000);
        row(select.findViewById(R.id.rv_coupon), R.id.tv_coupon_name, "充值通用券").findViewById(R.id.rl_coupon).performClick();
        AppTestSupport.settle(500);
        // Choosing a coupon finishes the select screen and hands the choice back, so the order now
        // shows 2 off.
        assertTrue(select.isFinishing());
        assertEquals("-¥ 2", text(order, R.id.tv_coupon));

        Map<String, Object> placed = confirm(order, R.id.entertainment_order_bt);
        // Worked: product fee 58 minus the 2 coupon gives payFee 56, and couponId names the chosen
        // coupon.
        assertEquals(58.0, ((Number) placed.get("productFee")).doubleValue(), 0.001);
        assertEquals(56.0, ((Number) placed.get("payFee")).doubleValue(), 0.001);
        assertEquals("8002", placed.get("couponId"));
    }

    @Test
    public void oilCardFromTheSavedAccountReachesTheCashier() {
        Activity center = open("/recharge/ui/OilCardCenterActivity", "x", 0);
        row(center.findViewById(R.id.oil_center_rv), R.id.item_oil_center_name, "中石化加油卡")
                .findViewById(R.id.item_oil_center_root).performClick();
        Activity history = next();
        // The history screen fills in the saved card number.
        assertEquals("1000113200001234567", text(history, R.id.oil_history_et));
        AppTestSupport.tap(history.findViewById(R.id.oil_history_bt));
        Activity order = next();
        assertEquals(OilCardOrderActivity.class, order.getClass());
        // The holder's name arrives masked.
        assertEquals("林*", text(order, R.id.oil_order_name));

        Map<String, Object> placed = confirm(order, R.id.oil_order_bt);
        assertEquals("1000113200001234567", placed.get("account"));
        assertEquals(98.0, ((Number) placed.get("payFee")).doubleValue(), 0.001);
    }

    @Test
    public void orderListsShowTheOrdersAndTheDetailCancelsOne() throws Exception {
        // createOrder returns the order's seq, which order() uses as its key.
        String unpaid = createOrder("{\"pid\":401,\"sid\":4011,\"cid\":4,\"accountNo\":\"13800000003\"}");
        String done = createOrder("{\"pid\":601,\"soldId\":\"1002\",\"voucherType\":6,\"accountNo\":\"13900000005\"}");
        // Status 4 marks this order as done, which is what gives its row a delete button.
        order(done).put("status", 4);
        // ListHost holds the orders pager: tab 0 lists phone orders, tab 1 entertainment and oil
        // orders.
        Activity host = Robolectric.buildActivity(RechargeSession.ListHost.class).setup().get();
        AppTestSupport.settle(1500);

        // phone orders: a done order can be deleted
        RecyclerView phones = host.findViewById(R.id.xRecyclerView);
        row(phones, R.id.tv_name, "手机号码: 13900000005").findViewById(R.id.btn_delete).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle(1000);
        assertEquals(Boolean.TRUE, order(done).get("deleted"));

        // entertainment and oil orders: the unpaid one opens its detail, which cancels it
        ((ViewPager) host.findViewById(R.id.goods_list_vp)).setCurrentItem(1);
        // idleFor runs the pager's page change on the main looper before the tab's list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppTestSupport.settle(1500);
        RecyclerView items = host.findViewById(R.id.recharge_item_list_rv);
        row(items, R.id.tv_name, "13800000003").findViewById(R.id.rootView).performClick();
        Activity detail = next();
        assertEquals(EntertainmentDetailActivity.class, detail.getClass());
        assertTrue(AppTestSupport.texts(detail).contains("13800000003"));
        detail.findViewById(R.id.item_detail_cancel).performClick();
        AppTestSupport.settle(500);
        // The cancel dialog is a framework DialogFragment found by its tag; its first reason is
        // chosen, then tv_btn2 confirms.
        Dialog dialog = ((android.app.DialogFragment) detail.getFragmentManager().findFragmentByTag("OrderCancelDialog")).getDialog();
        ((RecyclerView) dialog.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.tv).performClick();
        dialog.findViewById(R.id.tv_btn2).performClick();
        AppTestSupport.settle(1500);
        // The server stores status 9 for the cancelled order, and the detail shows the cancelled
        // label.
        assertEquals(9, ((Number) order(unpaid).get("status")).intValue());
        assertTrue(AppTestSupport.texts(detail).contains("已取消"));
    }

    /** After a second page was loaded, coming back to the entertainment tab shows the newest orders again. */
    @Test
    public void theEntertainmentTabShowsItsFirstPageAgainOnReturn() throws Exception {
        for (int i = 0; i < 21; i++) {
            // i from 0 to 20 appends 10 to 30, giving accounts 13800001010 through 13800001030;
            // the sleep gives each a distinct creation time, so newest-first order is fixed.
            createOrder("{\"pid\":401,\"sid\":4011,\"cid\":4,\"accountNo\":\"138000010" + (10 + i) + "\"}");
            Thread.sleep(2); // each order its own creation time
        }
        Activity host = Robolectric.buildActivity(RechargeSession.ListHost.class).setup().get();
        ViewPager pager = host.findViewById(R.id.goods_list_vp);
        RecyclerView items = host.findViewById(R.id.recharge_item_list_rv);
        showTab(pager, 1);
        // The newest order, 1030, is on the first page.
        row(items, R.id.tv_name, "13800001030");
        // the user scrolls to the end of the first page, which loads the second
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        AppTestSupport.settle(300);
        // Reports the scroll as idle, as the end of a fling would, so the list's load-more check
        // runs.
        items.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        AppTestSupport.settle(1500);
        // The oldest order, 1010, only arrives with the second page.
        row(items, R.id.tv_name, "13800001010");

        // Leaving tab 1 and returning reloads its first page, so after scrolling to the top, 1030
        // is listed again.
        showTab(pager, 0);
        showTab(pager, 1);
        items.scrollToPosition(0);
        AppTestSupport.settle(300);
        row(items, R.id.tv_name, "13800001030");
    }

    /**
     * Switches tab, runs the pager's pending main-looper work, then settles for the tab's list
     * request.
     */
    private static void showTab(ViewPager pager, int tab) {
        pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppTestSupport.settle(1500);
    }

    @Test
    public void aPaidRechargeOpensTheSuccessPageWithItsGold() throws Exception {
        String seq = createOrder("{\"pid\":401,\"sid\":4012,\"cid\":4,\"accountNo\":\"13800000004\"}");
        order(seq).put("status", 2); // paid at the cashier
        List<VirtualRechargeEvent> events = new ArrayList<>();
        // Subscribing before the dispatch ensures the one event posted is collected.
        Rx2Bus.getInstance().toObservable(VirtualRechargeEvent.class).subscribe(events::add);
        ExtraData extra = new ExtraData();
        extra.setOrderId(seq);
        // Order type 27 leads the result to the entertainment success screen.
        extra.setOrderType("27");
        // Built with null input and filled through setters with a success status and the order's
        // id.
        PayResultConverter result = new PayResultConverter(null);
        result.setResultStatus("success");
        result.setExtraData(extra);

        // Dispatch posts one VirtualRechargeEvent and starts the success screen.
        HomePayUtils.dispatchPayResult(result);
        assertEquals(1, events.size());
        Activity success = next();
        assertEquals(EntertainmentSuccessActivity.class, success.getClass());
        // giveGold 58 comes from the server's stored order, and the dialog's coin text ends with
        // the same 58.
        assertEquals(58L, ((Number) order(seq).get("giveGold")).longValue());
        assertNotNull(((FragmentActivity) success).getSupportFragmentManager().findFragmentByTag("mRechargeSuccessDialog"));
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_coin)).getText().toString().endsWith("58"));
    }
}
