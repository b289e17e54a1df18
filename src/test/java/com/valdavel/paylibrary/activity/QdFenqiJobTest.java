/*
 * Tests paying an order in instalments. After login, the cashier for the 1200 order is opened and
 * the credit row is chosen. The agreement dialog is accepted, and the plan screen it leads to is
 * followed and checked for its terms, totals and 12-row schedule. The plan is then paid with the
 * pay password, and the test confirms that the order is paid, a 12-term loan is recorded and the
 * credit quota has dropped by the order amount.
 */
package com.valdavel.paylibrary.activity;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.valdavel.paylibrary.R;
import com.valdavel.starcard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.valdavel.paylibrary.PayTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Paying an order in instalments: the agreement, the terms, the schedule and its totals, the credit taken. */
@RunWith(RobolectricTestRunner.class)
public class QdFenqiJobTest {

    @Test
    public void anInstalmentPlanShowsItsScheduleAndTotalsAndPaysOnCredit() throws Exception {
        login();
        Activity cashier = openCashier(caller(), "O20240601000006");
        // The credit row is found by its shown available quota of ￥3000.00.
        tapRow(cashier.findViewById(R.id.recycler_view), R.id.item_pay, "可用额度￥3000.00");
        cashier.findViewById(R.id.tv_commit).performClick();
        settle();

        // the agreement not yet signed is offered first
        Dialog agreement = latestDialog();
        assertTrue(textsOf(agreement.getWindow().getDecorView()).containsAll(
                Arrays.asList("《个人信息授权补充协议》", "《借款服务补充协议》")));
        ((AlertDialog) agreement).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        Activity plan = AppTestSupport.follow(cashier);
        assertEquals(QdFenqiActivity.class, plan.getClass());
        settle();
        assertTrue(AppTestSupport.texts(plan).containsAll(Arrays.asList("1200.00",
                "不分期 ￥1200.00", "￥410.20×3期", "￥209.60×6期", "￥109.00×12期")));

        // 12 terms of 100 + 0.65% interest + 0.1% fee, less the 10-yuan interest coupon
        tapRow(plan.findViewById(R.id.rv), R.id.rl_fenqi, "￥109.00×12期");
        List<String> shown = AppTestSupport.texts(plan);
        // Worked: 1200 / 12 gives 100 principal a term. Interest is 0.65% of 1200, or 7.80 a term
        // and 93.60 over 12. The fee is 0.1% of 1200, or 1.20 a term and 14.40 over 12. So 1200 +
        // 93.60 + 14.40 − 10 = 1298.00, and 100 + 7.80 + 1.20 = 109.00 a term. The eight texts are
        // taken in display order starting at "总利息".
        assertEquals(Arrays.asList("总利息", "93.60", "总费用", "14.40", "应还总额", "1298.00", "减免利息", "10.00"),
                shown.subList(shown.indexOf("总利息"), shown.indexOf("总利息") + 8));
        RecyclerView schedule = plan.findViewById(R.id.rv_detail);
        assertEquals(12, schedule.getChildCount());
        // The figures fit the 10.00 coupon coming off the first term's 7.80 interest (109.0 − 7.8
        // = 101.2) and its remaining 2.20 off the second term (109.0 − 2.2 = 106.8). The twelfth
        // row shows only 109.0.
        assertEquals("[1期, 101.2元, 109.0元]", without(1, textsOf(schedule.getChildAt(0))));
        assertEquals("[2期, 106.8元, 109.0元]", without(1, textsOf(schedule.getChildAt(1))));
        assertEquals("[12期, 109.0元]", without(1, textsOf(schedule.getChildAt(11))));

        AppTestSupport.openClickGuard();
        plan.findViewById(R.id.tv_pay_confirm).performClick();
        typePassword("123456");
        // Waits for the cashier, not the plan screen, to finish; the plan screen must have
        // finished by then too.
        settleUntil(cashier::isFinishing, 5000);
        assertTrue(plan.isFinishing());
        assertEquals("success", org.robolectric.Shadows.shadowOf(cashier).getResultIntent().getStringExtra("key_pay_result"));
        assertEquals(2, orderStatus("O20240601000006"));
        Map<String, Object> loan = row("loans", "orderSeq", "O20240601000006");
        assertEquals(12, ((Number) loan.get("term")).intValue());
        assertEquals(1298.0, ((Number) loan.get("totalAmt")).doubleValue(), 0.001);
        // The credit account's available quota drops from 3000 by the order's 1200 to 1800.
        assertEquals(1800.0, ((Number) row("creditAccounts", "domain", "MSXF").get("availableQuota")).doubleValue(), 0.001);
    }

    /** The row's texts less the one at the index (the due date). */
    private static String without(int index, List<String> texts) {
        // Removes the entry from the list it is given; textsOf builds a new list on each call, so
        // nothing else sees the change.
        texts.remove(index);
        return texts.toString();
    }
}
