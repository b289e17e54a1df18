/*
 * Logs in a session with cards and opens the manager screen to get a host activity. It then shows
 * LoginCardInfoDialog, finds the row of the session's second active card, taps it and confirms.
 * The switch must reach the listener, the stored user, the CARDNUM config and the dialog's own
 * closing, while the token stays with the same user.
 */
package com.valdavel.blsupport.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valdavel.basiclibrary.bean.UserInfo;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.ui.CardSession;
import com.valdavel.componentservice.routerproxy.routes.SupportRouter;
import com.valdavel.starcard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginCardInfoDialogJobTest {

    @Test
    public void aTappedActiveCardBecomesTheCardInUse() {
        CardSession s = CardSession.login();
        SupportRouter.openManager();
        Activity host = CardSession.next();
        // Gives the manager screen time to start before it hosts the dialog.
        AppTestSupport.settle(500);

        LoginCardInfoDialog dialog = new LoginCardInfoDialog(host);
        final AtomicReference<UserInfo> switched = new AtomicReference<>();
        dialog.setCardSwitchListener(switched::set);
        dialog.show();
        // Gives the card list time to load and lay out its rows before they are read.
        AppTestSupport.settle(800);
        Dialog shown = ShadowDialog.getLatestDialog();
        RecyclerView list = shown.findViewById(R.id.recyclerView);
        List<String> numbers = new ArrayList<>();
        View target = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            String num = ((TextView) list.getChildAt(i).findViewById(R.id.tv_num)).getText().toString();
            numbers.add(num);
            if (num.equals(s.active2)) {
                target = list.getChildAt(i);
            }
        }
        // only the active cards, the one in use checked
        assertEquals(2, numbers.size());
        assertFalse(numbers.contains(s.inactive));

        // The click selects the row; tv_sure then confirms the choice, and settle(1000) lets the
        // switch finish.
        target.performClick();
        AppTestSupport.settle(0);
        shown.findViewById(R.id.tv_sure).performClick();
        AppTestSupport.settle(1000);

        assertEquals(s.active2, switched.get().getCardNum());
        assertEquals(s.active2, s.user().get("cardNum"));
        // Switching cards keeps the token tied to the same user id.
        assertEquals(s.userId, s.tokenUser());
        assertEquals(s.active2, ConfigManager.getInstance().getConfig("CARDNUM", "").getValue());
        assertTrue(!shown.isShowing());
    }
}
