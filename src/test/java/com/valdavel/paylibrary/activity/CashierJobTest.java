/*
 * Runs the cashier against the stub server for a logged-in user. Each test opens it from a caller
 * activity for a stub order number, picks a pay channel by row label and commits. It then checks
 * the screen, the result handed back to the caller, the wallet balance and order status kept by
 * the server, and what the pay callback heard. The listener is registered before each test and
 * unregistered after it, so heard holds only the current test's outcomes.
 */
package com.valdavel.paylibrary.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.valdavel.paylibrary.PayResultListener;
import com.valdavel.paylibrary.R;
import com.valdavel.paylibrary.bean.PayResultConverter;
import com.valdavel.paylibrary.utils.PayUtils;
import com.valdavel.starcard.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static com.valdavel.paylibrary.PayTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cashier: paying an order by channel, leaving it, and the orders it refuses. */
@RunWith(RobolectricTestRunner.class)
public class CashierJobTest {

    /**
     * Outcomes delivered to the pay callback, in arrival order.
     */
    private final List<PayResultConverter> heard = new ArrayList<>();
    /**
     * Kept as one instance so the object registered is the same one later unregistered.
     */
    private final PayResultListener listener = heard::add;

    @Before
    public void loggedIn() throws Exception {
        login();
        // as the recharge order screens listen for the outcome
        PayUtils.registerPayCallBack(listener);
    }

    @After
    public void stopListening() {
        PayUtils.unRegisterPayCallBack(listener);
    }

    @Test
    public void theWalletPaysWithThePayPasswordAndTheCallerHearsSuccess() {
        // The wallet should lose exactly the 100.00 order amount; the order moves to status 2 and
        // a success result naming the order reaches both the result intent and the callback.
        double before = balance();
        Activity cashier = openCashier(caller(), "O20240601000004");
        List<String> shown = AppTestSupport.texts(cashier);
        assertTrue(shown.toString(), shown.contains("￥100.00") && shown.contains("13800000002 话费100元")
                && shown.contains("钱包余额") && shown.contains("支付宝") && shown.contains("支付剩余时间"));

        tapRow(cashier.findViewById(R.id.recycler_view), R.id.item_pay, "钱包余额");
        cashier.findViewById(R.id.tv_commit).performClick();
        typePassword("123456");
        // Password entry goes straight on to payment; up to five seconds are allowed for the
        // cashier to finish.
        settleUntil(cashier::isFinishing, 5000);

        assertEquals(before - 100, balance(), 0.001);
        assertEquals(2, orderStatus("O20240601000004"));
        assertEquals(Activity.RESULT_OK, shadowOf(cashier).getResultCode());
        Intent result = shadowOf(cashier).getResultIntent();
        assertEquals("success", result.getStringExtra("key_pay_result"));
        assertEquals("O20240601000004", result.getStringExtra("order_id_ori"));
        assertEquals(1, heard.size());
        assertEquals("success", heard.get(0).getResultStatus());
        assertEquals("O20240601000004", heard.get(0).getExtraData().getOrderId());
    }

    @Test
    public void leavingAsksFirstAndThenReportsTheCancel() {
        Activity cashier = openCashier(caller(), "O20240601000001");
        // Back does not leave at once: it asks first and the cashier stays open.
        cashier.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = latestDialog();
        assertEquals("您的支付尚未完成，是否离开", message(ask));
        assertFalse(cashier.isFinishing());

        ((AlertDialog) ask).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming leaves with a cashier_cancel result while the order stays at status 1.
        settle();
        assertTrue(cashier.isFinishing());
        assertEquals("cashier_cancel", shadowOf(cashier).getResultIntent().getStringExtra("key_pay_result"));
        assertEquals(1, orderStatus("O20240601000001"));
    }

    @Test
    public void theWalletRefusesAWrongPasswordAndAnOrderBeyondTheBalance() {
        double before = balance();
        Activity cashier = openCashier(caller(), "O20240601000001");
        tapRow(cashier.findViewById(R.id.recycler_view), R.id.item_pay, "钱包余额");
        cashier.findViewById(R.id.tv_commit).performClick();
        typePassword("654321");
        // A wrong password keeps the cashier open with its error text; balance, order status and
        // callback are all untouched.
        settleUntil(() -> AppTestSupport.texts(cashier).contains("支付密码错误，请重新输入"), 5000);
        assertTrue(AppTestSupport.texts(cashier).contains("支付密码错误，请重新输入"));
        assertFalse(cashier.isFinishing());
        assertEquals(before, balance(), 0.001);
        assertEquals(1, orderStatus("O20240601000001"));
        assertTrue(heard.isEmpty());

        // 600 yuan against a wallet of at most 500: the wallet row is drawn unusable and not chosen
        Activity big = openCashier(caller(), "O20240601000005");
        RecyclerView list = big.findViewById(R.id.recycler_view);
        View walletRow = null;
        // The last row whose texts include the wallet label is taken as the wallet row.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textsOf(list.getChildAt(i)).contains("钱包余额")) {
                walletRow = list.getChildAt(i);
            }
        }
        assertEquals(View.GONE, walletRow.findViewById(R.id.cb_pay_way).getVisibility());
        assertEquals(View.VISIBLE, walletRow.findViewById(R.id.iv_uncheck).getVisibility());
        assertFalse(walletRow.findViewById(R.id.item_pay).isEnabled());
    }

    @Test
    public void alipayAndWechatEndUnpaidWithTheirMessages() {
        Activity cashier = openCashier(caller(), "O20240601000001");
        RecyclerView list = cashier.findViewById(R.id.recycler_view);

        // no Alipay app and no network: the SDK answers, the order stays unpaid
        tapRow(list, R.id.item_pay, "支付宝");
        // Choosing Alipay changes the payable amount shown to 99.50.
        assertEquals("￥99.50", ((android.widget.TextView) cashier.findViewById(R.id.tv_pay_money)).getText().toString());
        cashier.findViewById(R.id.tv_commit).performClick();
        // The SDK's answer can be slow, hence the 30-second limit; it arrives as a fail outcome
        // with a toast, while the cashier stays open and the order unpaid.
        settleUntil(() -> !heard.isEmpty(), 30000);
        assertEquals("fail", heard.get(0).getResultStatus());
        assertTrue(ShadowToast.showedToast("支付失败"));
        assertFalse(cashier.isFinishing());
        assertEquals(1, orderStatus("O20240601000001"));

        // no WeChat app: refused before any order is made
        tapRow(list, R.id.item_pay, "微信支付");
        AppTestSupport.openClickGuard();
        cashier.findViewById(R.id.tv_commit).performClick();
        settle();
        // With no WeChat app, commit is refused with a toast and the order status is unchanged.
        assertTrue(ShadowToast.showedToast("未安装微信,请安装或更换支付方式"));
        assertFalse(cashier.isFinishing());
        assertEquals(1, orderStatus("O20240601000001"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aDefaultRowAfterAPayRowZeroIsTheOnlyOneChecked() {
        // the next channel list starts with the wallet row, no header, and Alipay is the default
        String path = "/counter/v1/counter/queryPayChannels";
        StubServer server = AppTestSupport.server();
        StubServer.Handler query = ReflectionHelpers.<Map<String, StubServer.Handler>>getField(server, "routes").get(path);
        // The wrapper puts the original handler back on its first call, so only the next channel
        // query is altered: its first row is dropped and only the alipay row is flagged default.
        server.route(path, call -> {
            server.route(path, query);
            Map<String, Object> out = (Map<String, Object>) query.handle(call);
            List<Map<String, Object>> rows = (List<Map<String, Object>>) out.get("payChannelList");
            rows.remove(0);
            for (Map<String, Object> r : rows) {
                r.put("defaultChannel", "alipay".equals(r.get("code")));
            }
            return out;
        });
        Activity cashier = openCashier(caller(), "O20240601000001");
        RecyclerView list = cashier.findViewById(R.id.recycler_view);
        List<String> checked = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a checkbox are skipped; the first text of each checked row names its
            // channel.
            View box = list.getChildAt(i).findViewById(R.id.cb_pay_way);
            if (box != null && ((android.widget.CheckBox) box).isChecked()) {
                checked.add(textsOf(list.getChildAt(i)).get(0));
            }
        }
        assertEquals(Arrays.asList("支付宝"), checked);
    }

    @Test
    public void anExpiredOrderOpensACashierThatOnlySaysWhy() {
        Activity caller = caller();
        Activity cashier = openCashier(caller, "O20240601000002");
        // An expired order still opens NewCashierActivity, but commit only shows the timeout
        // toast; no payment row is written and the order stays at status 10.
        assertEquals(NewCashierActivity.class, cashier.getClass());
        cashier.findViewById(R.id.tv_commit).performClick();
        settle();
        assertTrue(ShadowToast.showedToast("订单已超时，请重新下单"));
        assertNull(row("payments", "orderSeq", "O20240601000002"));
        assertEquals(10, orderStatus("O20240601000002"));
    }
}
