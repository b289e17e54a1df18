/*
 * Covers adding a card to the signed-in user in three ways: from the card manager, with a wrong
 * card password, and by creating a card from the user's not-activated one. Each test starts its
 * own CardSession, so the spare and inactive cards it works on belong to no other test. Each
 * routes to its starting screen and follows started screens with CardSession.next. Results are
 * read from the server's card rows, and whether the screens are finishing shows which flows
 * closed.
 */
package com.valdavel.blsupport.ui.binding;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.ui.binding.select.BindingCardSelectActivity;
import com.valdavel.blsupport.ui.setting.SettingPwdActivity;
import com.valdavel.blsupport.ui.unactive.UnActiveDialogFragment;
import com.valdavel.blsupport.ui.CardSession;
import com.valdavel.blsupport.widgets.LoginRelativeLayout;
import com.valdavel.componentservice.routerproxy.routes.SupportRouter;
import com.valdavel.framework.ui.FrameworkLoadingActivity;
import com.valdavel.starcard.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BindingJobTest {

    @Test
    public void aCardAddedFromTheCardManagerIsBoundAndListed() {
        CardSession s = CardSession.login();
        SupportRouter.openManager();
        Activity manager = CardSession.next();
        AppTestSupport.settle(500);
        manager.findViewById(R.id.btn_add_card).performClick();
        Activity binding = CardSession.next();
        assertEquals(BindingCardActivity.class, binding.getClass());

        // The spare card has no holder and the card password bind2468, so this bind is accepted.
        submit(binding, s.spare, "bind2468");
        AppTestSupport.settle(1000);
        assertEquals(s.userId, s.card(s.spare).get("userId"));
        // The manager stays open under the binding screen, and cardRow below scrolls its list to
        // find the new card.
        assertTrue(binding.isFinishing());
        // the card manager heard of it and lists the new card
        assertNotNull(CardSession.cardRow(manager, s.spare));
    }

    @Test
    public void aWrongCardPasswordIsRefused() {
        CardSession s = CardSession.login();
        SupportRouter.openBinding("-1", s.phone);
        Activity binding = CardSession.next();
        submit(binding, s.spare, "bind1357");
        AppTestSupport.settle(1000);
        // The owner stays the empty string that CardSession gave the spare card, so nothing was
        // bound.
        assertEquals("", s.card(s.spare).get("userId"));
        assertFalse(binding.isFinishing());

        // the server's message shows without a spinner and closes by itself after a moment
        Activity message = CardSession.next();
        assertEquals(FrameworkLoadingActivity.class, message.getClass());
        assertEquals(Collections.singletonList("卡号或密码错误"), AppTestSupport.texts(message));
        ViewGroup page = (ViewGroup) ((ViewGroup) message.findViewById(android.R.id.content)).getChildAt(0);
        // The spinner view is still in the layout but hidden, so only the message shows.
        assertTrue(page.getChildAt(0) instanceof ProgressBar && !page.getChildAt(0).isShown());
        assertFalse(message.isFinishing());
        // One second of main-looper time is enough for the message screen to close itself.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(message.isFinishing());
    }

    @Test
    public void creatingACardPicksOneNotYetActivatedAndSetsItsPassword() {
        CardSession s = CardSession.login();
        String key = SharedPrefsHelper.getToken();
        SupportRouter.openBindingSelect(key, s.phone);
        Activity select = CardSession.next();
        assertEquals(BindingCardSelectActivity.class, select.getClass());
        select.findViewById(R.id.btn_create).performClick();
        AppTestSupport.settle(800);

        // the cards waiting for activation are offered; the first is picked
        UnActiveDialogFragment offer = (UnActiveDialogFragment) ((AppCompatActivity) select)
                .getSupportFragmentManager().findFragmentByTag("UnActiveDialogFragment");
        RecyclerView list = offer.getView().findViewById(R.id.listview);
        // Only the session's one not-activated card is offered.
        assertEquals(1, list.getAdapter().getItemCount());
        offer.getView().findViewById(R.id.btn_active).performClick();

        Activity setting = CardSession.next();
        assertEquals(SettingPwdActivity.class, setting.getClass());
        ((EditText) setting.findViewById(R.id.edit_pwd)).setText("card8888");
        ((EditText) setting.findViewById(R.id.edit_pwd_again)).setText("card8888");
        setting.findViewById(R.id.btn_confirm).performClick();
        AppTestSupport.settle(1000);
        // Creating a card activates the picked inactive card: its status becomes 1, and the server
        // holds the MD5 of the new password.
        assertEquals(1, ((Number) s.card(s.inactive).get("status")).intValue());
        assertTrue(s.hasPassword(s.inactive, "card8888"));
        assertTrue(setting.isFinishing());
        // Both the password screen and the select screen close after success.
        assertTrue(select.isFinishing());
    }

    static void submit(Activity binding, String cardNum, String password) {
        ((LoginRelativeLayout) binding.findViewById(R.id.cardcode)).getEditText().setText(cardNum);
        // The card number and password widgets are LoginRelativeLayouts, so the helper fills their
        // inner EditTexts.
        EditText pwd = ((LoginRelativeLayout) binding.findViewById(R.id.psw)).getEditText();
        pwd.setText(password);
        AppTestSupport.tap(binding.findViewById(R.id.btn_binding));
    }
}
