/*
 * Tests the card manager screen. After login it is opened through SupportRouter, settled so its
 * lists load, and its card rows are found with CardSession.cardRow. Switching to an activated card
 * moves the user record, the CARDNUM config and that row's button label to the new card, while the
 * token still belongs to the same user id. Tapping the switch button on a card that is not
 * activated leaves all three on the first card.
 */
package com.valdavel.blsupport.ui.manager;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.ui.CardSession;
import com.valdavel.componentservice.routerproxy.routes.SupportRouter;
import com.valdavel.starcard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CardManagerJobTest {

    @Test
    public void listsTheCardsAndSwitchesToAnother() {
        CardSession s = CardSession.login();
        SupportRouter.openManager();
        Activity manager = CardSession.next();
        assertEquals(CardManagerActivity.class, manager.getClass());
        AppTestSupport.settle(800);
        // The card in use, active1, must appear among the texts shown on the screen.
        assertTrue(AppTestSupport.texts(manager).contains(s.active1));
        View row = CardSession.cardRow(manager, s.active2);
        assertNotNull(row);
        // the privileges of the card in use
        RecyclerView privileges = manager.findViewById(R.id.rv_privileges);
        // The privileges list must hold at least one item for the card in use.
        assertTrue(privileges.getAdapter().getItemCount() > 0);

        row.findViewById(R.id.btn_switch).performClick();
        AppTestSupport.settle(800);
        // After the switch, the card number must agree in three places: the user record, the
        // token's user (still the same id) and the CARDNUM config.
        assertEquals(s.active2, s.user().get("cardNum"));
        assertEquals(s.userId, s.tokenUser());
        assertEquals(s.active2, ConfigManager.getInstance().getConfig("CARDNUM", "").getValue());
        // The row is looked up again rather than reused, because the list may be redrawn after the
        // switch.
        assertEquals("当前卡", ((TextView) CardSession.cardRow(manager, s.active2).findViewById(R.id.btn_switch)).getText().toString());
    }

    @Test
    public void aCardNotActivatedIsNotSwitchedTo() {
        CardSession s = CardSession.login();
        SupportRouter.openManager();
        Activity manager = CardSession.next();
        AppTestSupport.settle(800);
        // The inactive card's switch tap must change nothing; the checks below look for active1
        // everywhere.
        CardSession.cardRow(manager, s.inactive).findViewById(R.id.btn_switch).performClick();
        AppTestSupport.settle(800);
        assertEquals(s.active1, s.user().get("cardNum"));
        assertEquals(s.userId, s.tokenUser());
        assertEquals(s.active1, ConfigManager.getInstance().getConfig("CARDNUM", "").getValue());
    }

}
