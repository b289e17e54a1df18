package com.valdavel.paylibrary.activity;

import android.app.Activity;
import android.content.Intent;

import com.valdavel.componentservice.routerproxy.routes.PayRouter;
import com.valdavel.componentservice.service.pay.PayInfo;
import com.valdavel.starcard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CashierJobTest {

    @Test
    public void payWithWallet() throws Exception {
        com.valdavel.paylibrary.PayTestSupport.login();
        Activity caller = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        PayRouter.startPay(caller, new PayInfo.Builder("O20240601000001", "27"));
        AppTestSupport.settle(1500);
        Intent next = shadowOf(caller).getNextStartedActivityForResult() == null ? null : shadowOf(caller).peekNextStartedActivity();
        System.out.println("NEXT " + next);
        Activity cashier = AppTestSupport.follow(caller);
        assertNotNull(cashier);
        AppTestSupport.settle(1500);
        System.out.println("TEXTS " + AppTestSupport.texts(cashier));
    }
}
