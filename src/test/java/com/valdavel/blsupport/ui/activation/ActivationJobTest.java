/*
 * Activates the session's one not-activated card through the inactivated list, the code check and
 * the password screen, then checks the server's card row and the success screen. The repository
 * call at the start fetches the cards as the app would and keeps those with the inactivated
 * status. For a fresh CardSession that is exactly its inactive card. The password rule is tried
 * first with a password the screen refuses, and the server row is checked in between to show that
 * nothing changed.
 */
package com.valdavel.blsupport.ui.activation;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.valdavel.basiclibrary.bean.CardManagerBean;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.data.SupportRepository;
import com.valdavel.blsupport.ui.CardSession;
import com.valdavel.blsupport.ui.activation.success.ActivationCardSuccessActivity;
import com.valdavel.blsupport.ui.inactivated.InactivatedCardActivity;
import com.valdavel.blsupport.ui.setting.SettingPwdActivity;
import com.valdavel.componentservice.routerproxy.routes.SupportRouter;
import com.valdavel.starcard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivationJobTest {

    @Test
    public void anInactiveCardIsActivatedWithItsCodeAndANewPassword() {
        CardSession s = CardSession.login();
        // the cards the server reports as not activated, as the app lists them
        ArrayList<CardManagerBean> waiting = new ArrayList<>();
        for (CardManagerBean card : SupportRepository.getInstance().getCardManagerList(new TreeMap<String, Object>()).blockingGet()) {
            if (card.getStatus() == CardManagerBean.STATUS_INACTIVATED) {
                waiting.add(card);
            }
        }
        // CardSession adds exactly one card with status 0, so exactly one must come back as not
        // activated.
        assertEquals(1, waiting.size());
        SupportRouter.openInactivated(waiting);
        Activity list = CardSession.next();
        assertEquals(InactivatedCardActivity.class, list.getClass());
        RecyclerView rows = list.findViewById(R.id.listview);
        // Row 0 is the only row: the inactive card.
        rows.getChildAt(0).findViewById(R.id.btn_activation).performClick();

        Activity verify = CardSession.next();
        assertEquals(ActivationCardNumberActivity.class, verify.getClass());
        verify.findViewById(R.id.btn_send).performClick();
        AppTestSupport.settle(800);
        ((EditText) verify.findViewById(R.id.edit_code)).setText(s.server.lastCode(s.phone));
        verify.findViewById(R.id.btn_confirm).performClick();
        AppTestSupport.settle(800);

        Activity setting = CardSession.next();
        assertEquals(SettingPwdActivity.class, setting.getClass());
        // digits only: refused before anything is sent
        enter(setting, "12345678");
        AppTestSupport.settle(500);
        assertEquals(setting.getString(R.string.blsupport_password_rule), ShadowToast.getTextOfLatestToast());
        // The status stays 0 after the refusal, so the rule was applied before any activation
        // request.
        assertEquals(0, ((Number) s.card(s.inactive).get("status")).intValue());

        enter(setting, "star2024");
        AppTestSupport.settle(1000);
        assertEquals(1, ((Number) s.card(s.inactive).get("status")).intValue());
        // Activating also closes the inactivated list that started the flow.
        assertTrue(list.isFinishing());
        Activity success = CardSession.next();
        assertEquals(ActivationCardSuccessActivity.class, success.getClass());
        ImageView badge = success.findViewById(R.id.img_version);
        // The inactive card was created with membershipId "3", and the badge must be the v3
        // drawable.
        assertEquals(R.drawable.support_activition_v3, shadowOf(badge.getDrawable()).getCreatedFromResId());
        assertTrue(s.hasPassword(s.inactive, "star2024"));
    }

    /**
     * Both fields get the same text, so a refusal comes from the password rule, not from a
     * mismatch.
     */
    static void enter(Activity setting, String password) {
        ((EditText) setting.findViewById(R.id.edit_pwd)).setText(password);
        ((EditText) setting.findViewById(R.id.edit_pwd_again)).setText(password);
        setting.findViewById(R.id.btn_confirm).performClick();
    }
}
